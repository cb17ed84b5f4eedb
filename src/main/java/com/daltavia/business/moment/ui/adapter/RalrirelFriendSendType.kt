/*
 * Binds an intimacy-friend application that the current user sent, using the same row layout as
 * RalrirelFriendReceivedType. It fills the avatar, nickname, description, intimacy type and time
 * fields the same way that type does. It has no highlight and no listener. The agree and ignore
 * buttons are always hidden, and only a status label may appear.
 */
package com.daltavia.business.moment.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.R
import com.daltavia.business.moment.bean.IntimacyFriendApplyBean
import lib.core.business.common.image.ImageLoader
import router.Router
import lib.core.base.ui.widget.recycler.adapter.BaseItemType
import java.text.SimpleDateFormat
import java.util.Date

class RalrirelFriendSendType(
    context: Context,
    val applyBean: IntimacyFriendApplyBean?
) : BaseItemType<Any, RecyclerView.ViewHolder>(applyBean) {

    /**
     * Because this layout is shared with the received row, it must keep every view id looked up
     * below.
     */
    override fun getLayoutId() = R.layout.item_member_ralrirel_friend_received

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ImageLoader.loadAvatar(
            holder.itemView.findViewById<ImageView>(R.id.iv_header),
            applyBean?.user?.avatar_url,
            isCircle = true
        )

        holder.itemView.findViewById<ImageView>(R.id.iv_header)?.setOnClickListener {
            val request = Router.build("/member/info")
            request.withParam(
                "",
                applyBean?.user?.id
            )
            request.start()
        }

        holder.itemView.findViewById<TextView>(R.id.tv_nickname).text = applyBean?.user?.nickname

        val intimacyDescStr = if ((applyBean?.status ?: -1) > 3) {

            ""
        } else {
            ""


        }
        holder.itemView.findViewById<TextView>(R.id.tv_intimacy_desc).text = intimacyDescStr

        // Types outside 1..4, or null, leave this view's color and text as an earlier bind of the
        // recycled row set them.
        holder.itemView.findViewById<TextView>(R.id.tv_intimacy_type).apply {
            when (applyBean?.intimacy_type) {
                1 -> {
                    setTextColor(Color.parseColor(""))
                    text = ""
                }
                2 -> {
                    setTextColor(Color.parseColor(""))
                    text = ""
                }
                3 -> {
                    setTextColor(Color.parseColor(""))
                    text = "铁铁"
                }
                4 -> {
                    setTextColor(Color.parseColor(""))
                    text = ""
                }
            }
        }

        // Seconds are converted to milliseconds for Date; e.g. 1500 becomes 1500000 ms, and a null
        // created_at becomes time zero.
        holder.itemView.findViewById<TextView>(R.id.tv_time).text =
            SimpleDateFormat("").format(Date((applyBean?.created_at ?: 0L) * 1000))

        val tvAgree = holder.itemView.findViewById<TextView>(R.id.tv_agree)
        val tvIgnore = holder.itemView.findViewById<TextView>(R.id.tv_ignore)
        val tvIgnoredLogo = holder.itemView.findViewById<TextView>(R.id.tv_ignored)

        // Both buttons are hidden on every bind because a sent application never offers actions
        // here.
        tvAgree.visibility = View.GONE
        tvIgnore.visibility = View.GONE
        tvIgnoredLogo.text = when (applyBean?.status) {
            1 -> ""
            2 -> ""
            3 -> ""
            4 -> ""
            5 -> ""
            6 -> "对方拒绝解除"
            else -> ""
        }
        // Only status 4 and above show the label; e.g. status 2 sets its text but keeps it hidden,
        // and a null status maps to -1 and hides it.
        if ((applyBean?.status ?: -1) >= 4) {
            tvIgnoredLogo.visibility = View.VISIBLE
        } else {
            tvIgnoredLogo.visibility = View.GONE
        }
    }
}
