/*
 * Binds one intimacy application, seen from the sender's side, into the same item_intimacy_friend
 * row layout used for received applications. bindView fills the avatar, nickname, relationship
 * label, colour and date from intimacy_type, status and created_at, much like the received-side
 * binding but with its own title texts. The agree and ignore buttons are always hidden and the
 * class holds no listener, so only the avatar responds to taps. Here status decides only the
 * status text and whether that text is shown.
 */
package com.daltavia.business.moment.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AdapterItem
import com.daltavia.business.moment.bean.IntimacyFriendApplyBean
import app.image2.ImageLoader
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.router.Router2
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 亲密关系申请状态列表
 */
class IntimacyFriendStatusAdapter(private val context: Context, private val applyBean: IntimacyFriendApplyBean?) : AdapterItem<Any?, RecyclerView.ViewHolder>(applyBean) {

    override fun getItemLayoutRes(): Int {
        return LayoutIds.item_intimacy_friend
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {

        val itemView = holder.itemView

        ImageLoader.loadImage(
            itemView.findViewById<ImageView>(ResourceIds.avatar_iv),
            applyBean?.user?.avatar_url,
            isCircle = true
        )
        // Opens member info with the other user's id, which is null when the bean or its user is
        // null.
        itemView.findViewById<ImageView>(ResourceIds.avatar_iv)?.setOnClickListener {
            Router2.build3("/member/info")
                .addParameter("id", applyBean?.user?.id)
                .execute()
        }
        itemView.findViewById<TextView>(ResourceIds.name_tv).text = applyBean?.user?.nickname

        val intimacy_title_tv = itemView.findViewById<TextView>(ResourceIds.intimacy_title_tv)
        val intimacy_type_tv = itemView.findViewById<TextView>(ResourceIds.intimacy_type_tv)
        val intimacy_action_tv = itemView.findViewById<TextView>(ResourceIds.intimacy_action_tv)
        // Type 5 has its own title and hides intimacy_action_tv. Types 1 to 4 set a label and
        // colour, and any other value sets neither.
        if (applyBean?.intimacy_type == 5) {
            intimacy_title_tv.text = "申请和TA"
            intimacy_type_tv.setTextColor(Color.parseColor("#FE5688"))
            intimacy_type_tv.text = "牵手"
            intimacy_action_tv.visibility = View.GONE
        } else {
            intimacy_action_tv.visibility = View.VISIBLE
            // Status up to 3, or null (taken as -1), chooses the first title; status 4 and above
            // chooses the second.
            intimacy_title_tv.text = if ((applyBean?.status ?: -1) <= 3) "邀请和TA成为" else "想和TA解除"
            if (applyBean?.intimacy_type == 1) {
                intimacy_type_tv.setTextColor(Color.parseColor("#FE5688"))
                intimacy_type_tv.text = "CP"
            } else if (applyBean?.intimacy_type == 2) {
                intimacy_type_tv.setTextColor(Color.parseColor("#9129F0"))
                intimacy_type_tv.text = "闺蜜"
            } else if (applyBean?.intimacy_type == 3) {
                intimacy_type_tv.setTextColor(Color.parseColor("#3DA6F1"))
                intimacy_type_tv.text = "铁铁"
            } else if (applyBean?.intimacy_type == 4) {
                intimacy_type_tv.setTextColor(Color.parseColor("#FFA102"))
                intimacy_type_tv.text = "知己"
            }
        }
        val simpleDateFormat = SimpleDateFormat("MM-dd")

        // Seconds are scaled to milliseconds; a null bean or time gives 0, the epoch date, shown
        // as month and day in the default time zone.
        itemView.findViewById<TextView>(ResourceIds.time_tv).text = simpleDateFormat.format(Date(((applyBean?.created_at
                ?: 0L) * 1000)))

        // These are looked up as plain View because only their visibility is changed, and both are
        // hidden on every bind.
        val intimacy_agree_btn = itemView.findViewById<View>(ResourceIds.intimacy_agree_btn)
        val intimacy_ignore_btn = itemView.findViewById<View>(ResourceIds.intimacy_ignore_btn)
        val status_info_tv = itemView.findViewById<TextView>(ResourceIds.status_info_tv)

        intimacy_agree_btn.visibility = View.GONE
        intimacy_ignore_btn.visibility = View.GONE
        // Status 1 and any value with no match give blank text, while 4, 5 and 6 each have their
        // own message.
        status_info_tv.text = when (applyBean?.status) {
            1 -> {
                ""
            }
            4 -> {
                "申请解除中..."
            }
            5 -> {
                "对方已同意"
            }
            6 -> {
                "对方拒绝解除"
            }
            else -> ""
        }

        // The text shows only for status 4 or above, so status 1's blank text and a null status
        // (-1) stay hidden, while an unlisted status such as 7 would show as blank.
        if ((applyBean?.status ?: -1) >= 4) {
            status_info_tv.visibility = View.VISIBLE
        } else {
            status_info_tv.visibility = View.GONE
        }

    }

}
