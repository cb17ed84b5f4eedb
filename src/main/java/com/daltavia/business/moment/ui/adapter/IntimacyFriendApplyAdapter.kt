/*
 * Binds one intimacy-relationship application, held in the constructor's bean, into a RecyclerView
 * row of item_intimacy_friend. bindView fills the avatar, nickname, relationship label and colour,
 * date and action area from the bean's intimacy_type, status and created_at. Agree and ignore taps
 * go to the listener given through setListener. The bean's showHighlight flag is state shared
 * across binds: a bind with it set greys the row for a moment and then clears the flag on the
 * bean. Set the listener before the row can be tapped, because taps with no listener do nothing.
 */
package com.daltavia.business.moment.ui.adapter

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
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
 * 亲密关系申请适配器
 */
class IntimacyFriendApplyAdapter(private val context: Context, private val applyBean: IntimacyFriendApplyBean?) : AdapterItem<Any?, RecyclerView.ViewHolder>(applyBean) {
    /**
     * Receives the agree and ignore callbacks. It is null until setListener is called, and the
     * click handlers use a safe call, so taps made before then are dropped.
     */
    private var listener: OnIntimacyActionListener? = null


    fun setListener(listener: OnIntimacyActionListener) {
        this.listener = listener
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {

        val itemView = holder.itemView

        // The row container is found by id and may be null, hence the safe calls on it below.
        val layout = itemView.findViewById<RelativeLayout>(ResourceIds.layout)
        // 新申请短暂高亮显示
        if (applyBean?.showHighlight == true) {
            layout?.setBackgroundColor(Color.parseColor("#F5F5F5"))
            Handler().postDelayed({
                layout?.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }, 3000)

            // Clearing the flag on the shared bean, not on the view, makes the highlight happen
            // once per bean rather than once per bind.
            Handler().postDelayed({
                applyBean?.showHighlight = false
            }, 300)

        } else {
            layout?.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }

        ImageLoader.loadImage(
            itemView.findViewById<ImageView>(ResourceIds.avatar_iv),
            applyBean?.user?.avatar_url,
            isCircle = true
        )
        // Opens the member info route with the applicant's user id, which is null when the bean or
        // its user is null.
        itemView.findViewById<ImageView>(ResourceIds.avatar_iv)?.setOnClickListener {
            Router2.build3("/member/info")
                .addParameter("id", applyBean?.user?.id)
                .execute()
        }
        itemView.findViewById<TextView>(ResourceIds.name_tv).text = applyBean?.user?.nickname

        val intimacy_title_tv = itemView.findViewById<TextView>(ResourceIds.intimacy_title_tv)
        val intimacy_type_tv = itemView.findViewById<TextView>(ResourceIds.intimacy_type_tv)
        val intimacy_action_tv = itemView.findViewById<TextView>(ResourceIds.intimacy_action_tv)
        // Type 5 gets a fixed title and label and hides intimacy_action_tv. Types 1 to 4 each pick
        // a label and colour below, and any other value sets neither the text nor the colour of
        // the type view.
        if (applyBean?.intimacy_type == 5) {
            intimacy_title_tv.text = "申请和你"
            intimacy_type_tv.setTextColor(Color.parseColor("#FE5688"))
            intimacy_type_tv.text = "牵手"
            intimacy_action_tv.visibility = View.GONE
        } else {
            intimacy_action_tv.visibility = View.VISIBLE
            // Status 0 to 3, or a null status (taken as -1), gives the first title; status 4 and
            // above gives the second.
            intimacy_title_tv.text = if ((applyBean?.status ?: -1) <= 3) "想和你成为" else "想和你解除"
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
        // The pattern shows only month and day, formatted in the device's default locale and time
        // zone.
        val simpleDateFormat = SimpleDateFormat("MM-dd")

        // created_at is in seconds and is scaled to milliseconds, and a null bean or time gives 0,
        // the epoch date. For example, 86400 becomes 86,400,000 ms, which shows as 01-02 in a UTC
        // zone.
        itemView.findViewById<TextView>(ResourceIds.time_tv).text = simpleDateFormat.format(Date(((applyBean?.created_at
                ?: 0L) * 1000)))

        val intimacy_agree_btn = itemView.findViewById<TextView>(ResourceIds.intimacy_agree_btn)
        val intimacy_ignore_btn = itemView.findViewById<TextView>(ResourceIds.intimacy_ignore_btn)
        val status_info_tv = itemView.findViewById<TextView>(ResourceIds.status_info_tv)

        // Only status 0 and 4 show the two buttons. Any other status, including null, hides them
        // and shows a fixed text instead, which is blank for values with no match, such as 7.
        if ((applyBean?.status != 0 && applyBean?.status != 4)) {
            intimacy_agree_btn.visibility = View.GONE
            intimacy_ignore_btn.visibility = View.GONE
            status_info_tv.visibility = View.VISIBLE
            status_info_tv.text = when (applyBean?.status) {
                1 -> "已同意"
                2 -> "已拒绝"
                3 -> "已忽略"
                5 -> "已解除"
                6 -> "已拒绝解除"
                else -> ""
            }
        } else {
            // Both pending states show the same two buttons, but the second button's text differs
            // between status 0 and status 4.
            if (applyBean?.status == 0) {
                intimacy_ignore_btn.text = "忽略"
            } else if (applyBean?.status == 4) {
                intimacy_ignore_btn.text = "拒绝"
            }
            intimacy_agree_btn.visibility = View.VISIBLE
            intimacy_ignore_btn.visibility = View.VISIBLE
            status_info_tv.visibility = View.GONE
        }

        // The handlers are set again on every bind and pass the bean as it is, which may be null.
        intimacy_agree_btn.setOnClickListener {
            listener?.onAgree(applyBean)
        }

        intimacy_ignore_btn.setOnClickListener {
            listener?.onIgnore(applyBean)
        }
    }

    override fun getItemLayoutRes(): Int {
        return LayoutIds.item_intimacy_friend
    }

    interface OnIntimacyActionListener {
        fun onAgree(applyBean: IntimacyFriendApplyBean?)
        fun onIgnore(applyBean: IntimacyFriendApplyBean?)
    }
}
