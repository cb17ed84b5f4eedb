/*
 * Binds one received intimacy-friend application from an IntimacyFriendApplyBean into a recycler
 * row: avatar, nickname, description, intimacy type, creation time and a status-dependent action
 * area. When the bean asks for a highlight, the row is tinted, and two delayed main-thread tasks
 * later reset the background through HighlightClearRunnable and clear the bean's flag. Agree and
 * ignore taps go to an optional RalrirelFriendActionListener registered through setListener. Every
 * field is read through the nullable bean, so missing values fall into the default branches.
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
import com.daltavia.business.moment.R
import com.daltavia.business.moment.bean.IntimacyFriendApplyBean
import lib.core.business.common.image.ImageLoader
import router.Router
import lib.core.base.ui.widget.recycler.adapter.BaseItemType
import java.text.SimpleDateFormat
import java.util.Date

class RalrirelFriendReceivedType(
    context: Context,
    val applyBean: IntimacyFriendApplyBean?
) : BaseItemType<Any, RecyclerView.ViewHolder>(applyBean) {
    /**
     * The click lambdas set in onBindViewHolder read this field at tap time, so a listener set
     * after binding still gets taps; while it is null, taps do nothing.
     */
    private var listener: RalrirelFriendActionListener? = null

    override fun getLayoutId() = R.layout.item_member_ralrirel_friend_received

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rlContent = holder.itemView.findViewById<RelativeLayout>(R.id.rl_content)
        if (applyBean?.showHighlight == true) {
            rlContent?.setBackgroundColor(Color.parseColor(""))
            // Handler() uses the binding thread's looper, so both delayed tasks run on the UI
            // thread; the background clear comes after 3000 ms.
            Handler().postDelayed(
                HighlightClearRunnable(rlContent),
                3000L
            )

            // The flag is dropped after only 300 ms so that any rebind from then on takes the else
            // branch; e.g. a rebind at 500 ms draws the normal background while the 3000 ms clear
            // is still pending.
            Handler().postDelayed({
                applyBean?.showHighlight = false
            },300)
        } else {
            rlContent?.setBackgroundColor(Color.parseColor(""))
        }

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

        // A missing bean or status maps to -1 and takes the second text; only status 4 and above
        // take the first.
        val intimacyDescStr = if ((applyBean?.status ?: -1) > 3) {

            ""
        } else {
            ""


        }
        holder.itemView.findViewById<TextView>(R.id.tv_intimacy_desc).text = intimacyDescStr

        holder.itemView.findViewById<TextView>(R.id.tv_intimacy_type).apply {
            // Types outside 1..4, or null, leave this view's color and text as an earlier bind of
            // the recycled row set them.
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

        // created_at holds seconds and Date takes milliseconds, hence the factor of 1000; e.g.
        // 1500 becomes 1500000 ms, and null becomes time zero.
        holder.itemView.findViewById<TextView>(R.id.tv_time).text =
            SimpleDateFormat("").format(Date((applyBean?.created_at ?: 0L) * 1000))

        val tvAgree = holder.itemView.findViewById<TextView>(R.id.tv_agree)
        val tvIgnore = holder.itemView.findViewById<TextView>(R.id.tv_ignore)
        val tvIgnoredLogo = holder.itemView.findViewById<TextView>(R.id.tv_ignored)

        when {
            // Only status 0 and 4 show the agree and ignore buttons, each setting its own ignore
            // label; every other status, null included, hides them and shows a status label
            // instead.
            applyBean?.status == 0 || applyBean?.status == 4 -> {
                if (applyBean?.status == 0) {
                    tvIgnore.text = ""
                }
                if (applyBean?.status == 4) {
                    tvIgnore.text = ""

                }
                tvAgree.visibility = View.VISIBLE
                tvIgnore.visibility = View.VISIBLE
                tvIgnoredLogo.visibility = View.GONE
            }
            else -> {
                tvAgree.visibility = View.GONE
                tvIgnore.visibility = View.GONE
                tvIgnoredLogo.visibility = View.VISIBLE
                tvIgnoredLogo.text = when (applyBean?.status) {
                    1 -> ""
                    2 -> ""
                    3 -> ""
                    4 -> ""
                    5 -> ""
                    6 -> ""
                    else -> ""
                }
            }
        }

        // The bean passed on is the one this item type was built with, not one looked up by
        // position.
        tvAgree.setOnClickListener {
            listener?.onAgree(applyBean)
        }
        tvIgnore.setOnClickListener {
            listener?.onIgnore(applyBean)
        }
    }

    fun getListener(): RalrirelFriendActionListener? = listener

    fun setListener(listener: RalrirelFriendActionListener) {
        this.listener = listener
    }

    interface RalrirelFriendActionListener {
        fun onAgree(applyBean: IntimacyFriendApplyBean?)

        fun onIgnore(applyBean: IntimacyFriendApplyBean?)
    }
}
