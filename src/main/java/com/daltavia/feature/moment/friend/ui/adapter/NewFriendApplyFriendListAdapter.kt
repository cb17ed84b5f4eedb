/*
 * Shows friend applications in a RecyclerView, one row per ApplyFriendBean held in the adapter's
 * own items list. updateItems fills or replaces that list and redraws everything, while
 * updateStatus changes one row's status and rebinds only that row. bindItem builds each row's name
 * line from the sender, the recommender and two remote config flags. It then uses apply_action and
 * status to choose which buttons show. Avatar, agree and ignore clicks go to the optional
 * listener, and agree and ignore are blocked with a toast while the current member is in young
 * mode.
 */
package com.daltavia.feature.moment.friend.ui.adapter

import session.UserSession
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitCustomButton
import com.daltavia.feature.moment.friend.bean.ApplyFriendBean
import app.coroutine2.Globals.ToastUtils
import app.coroutine2.Globals.AppContext
import app.config6.ConfigManager
import app.image2.ImageLoader
import resources2.FileDownloader
import resources2.LayoutRes
import resources2.WidgetRes
import app.util.TimeFormatter
import app.util.dpToPx

class NewFriendApplyFriendListAdapter : RecyclerView.Adapter<NewFriendApplyFriendListAdapter.NewFriendApplyFriendListViewHolder>() {

    /**
     * When null, the avatar, agree and ignore taps reach no one.
     */
    var listener: ApplyFriendListener? = null

    /**
     * Any change made to this list outside updateItems or updateStatus needs its own notify call
     * before the view shows it.
     */
    val items = ArrayList<ApplyFriendBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewFriendApplyFriendListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_new_friend_apply, parent, false)
        return NewFriendApplyFriendListViewHolder(view)
    }

    override fun onBindViewHolder(holder: NewFriendApplyFriendListViewHolder, position: Int) {
        bindItem(holder, position)
    }

    @SuppressLint("SetTextI18n")
    fun bindItem(holder: NewFriendApplyFriendListViewHolder, position: Int) {
        // Also rebinds every view and listener, because a recycled holder still carries the
        // previous row's text, visibility and click handlers.
        val bean = items[position]
        val applyFrom = bean.source
        val nicknameSource = bean.user
        val recomMember = bean.recommend_user

        ImageLoader.loadUrl(
            holder.avatar,
            nicknameSource?.avatar_url,
            FileDownloader.ic_default_avatar,
            true
        )

        // Default name line: only the sender's nickname when the recommender has no nickname. A
        // null sender nickname prints as "null" inside the string template.
        if (recomMember?.nickname.isNullOrEmpty()) {
            holder.nickname.text = nicknameSource?.nickname
        } else {
            holder.nickname.text =
                "${nicknameSource?.nickname} 通过 ${recomMember?.nickname}的推荐"
        }

        // The config is read once here and again for dPopup; a missing config leaves both flags
        // null, so the block below is skipped.
        val appConfiguration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val cPopup = appConfiguration?.recommend_function?.c_popup
        val dPopup = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.recommend_function?.d_popup

        // When either flag is true, the name line is rebuilt. With source 1 it gets the fixed
        // close-friend text whatever the recommender is. Otherwise it gets the same text the
        // default rule gives. Example: cPopup true and source 1 gives the close-friend text even
        // if a recommender is set.
        if ((cPopup == true || dPopup == true)) {
            if (applyFrom == 1) {
                holder.nickname.text = "${nicknameSource?.nickname} 通过密友推荐"
            } else {
                if (!recomMember?.nickname.isNullOrEmpty()) {
                    holder.nickname.text = "${nicknameSource?.nickname} 通过 ${recomMember?.nickname}的推荐"
                } else {
                    holder.nickname.text = "${nicknameSource?.nickname}"
                }
            }
        }
        // created_at is in seconds and is scaled to milliseconds before formatting.
        holder.createTime.text = formatCreateTime(bean.created_at)

        holder.avatar.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                listener?.onItemClick(bean)
            }
        })
        // Both buttons start hidden, so rows with apply_action 1 show no button at all.
        holder.agreeButton?.visibility = View.GONE
        holder.ignoreButton?.visibility = View.GONE
        // Padding is reset on every bind so both buttons keep the same size after recycling.
        holder.agreeButton?.setContentPadding(12.dpToPx(), 5.dpToPx(), 12.dpToPx(), 5.dpToPx())
        holder.ignoreButton?.setContentPadding(12.dpToPx(), 5.dpToPx(), 12.dpToPx(), 5.dpToPx())
        if (bean.apply_action == 1) {
            holder.statusText?.text = "已同意你的贴贴申请"
        } else {
            holder.statusText?.text = "申请加你为${AppContext.computeAppName()}密友"
            // Status 1 and 2 show only the ignore button, turned into a grey label with no border.
            // Any other status, including null, counts as pending.
            when (bean.status) {
                1 -> {
                    holder.ignoreButton?.visibility = View.VISIBLE
                    holder.ignoreButton?.setContentText("已同意", 14f, Color.parseColor("#989898"))
                        ?.setBorder(0f, 0, 0)
                    // 已处理的申请点击无操作
                    holder.ignoreButton?.setOnClickListener { }
                }

                2 -> {
                    holder.ignoreButton?.visibility = View.VISIBLE
                    // As in the status 1 branch, the border is cleared so a recycled ignore
                    // button does not keep the border set in the pending branch.
                    holder.ignoreButton?.setContentText("已忽略", 14f, Color.parseColor("#989898"))
                        ?.setBorder(0f, 0, 0)
                    // 已处理的申请点击无操作
                    holder.ignoreButton?.setOnClickListener { }
                }

                else -> {
                    // Pending rows show both buttons: agree filled blue, ignore white with a blue
                    // 1dp border.
                    holder.agreeButton?.visibility = View.VISIBLE
                    holder.ignoreButton?.visibility = View.VISIBLE
                    holder.agreeButton?.setContentText("同意", 14f, Color.parseColor("#FFFFFF"))
                        ?.setCustomBackground(15.dpToPx().toFloat(), Color.parseColor("#078CFF"))
                    holder.ignoreButton?.setContentText("忽略", 14f, Color.parseColor("#078CFF"))
                        ?.setCustomBackground(15.dpToPx().toFloat(), Color.parseColor("#FFFFFF"))
                        ?.setBorder(15.dpToPx().toFloat(), Color.parseColor("#078CFF"), 1.dpToPx())
                    holder.agreeButton?.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {

                            // The young-mode flag is read at tap time, not at bind time, so a
                            // change in mode applies to rows that are already drawn.
                            if (UserSession.getInstance().getCurrentMember().is_young == true) {
                                ToastUtils.show("已开启未成年人模式，不能同意贴贴")
                            } else {
                                listener?.onAgreeClick(bean)
                            }
                        }
                    })
                    holder.ignoreButton?.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            if (UserSession.getInstance().getCurrentMember().is_young == true) {
                                ToastUtils.show("已开启未成年人模式，不能忽略贴贴")
                            } else {
                                listener?.onIgnoreClick(bean)
                            }
                        }
                    })
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Only the first item whose id equals targetId is changed; if none matches, nothing happens. A
     * null targetId matches an item whose id is null.
     */
    fun updateStatus(targetId: String?, value: Int?) {
        val i = items.indexOfFirst { it?.id == targetId }
        if (i != -1) {
            items[i]?.status = value
            notifyItemChanged(i)
        }
    }

    fun updateItems(friends: List<ApplyFriendBean>?, clear: Boolean) {
        // A null or empty list returns early; with clear=true the old items are removed first.
        if (friends.isNullOrEmpty()) {
            if (clear) {
                items.clear()
                notifyDataSetChanged()
            }
            return
        }
        // With clear false the new page is appended after the existing items.
        if (clear) {
            items.clear()
        }
        items.addAll(friends)
        notifyDataSetChanged()
    }

    /**
     * Each callback receives the bean of the tapped row, captured when that row was bound.
     */
    interface ApplyFriendListener {
        fun onAgreeClick(bean: ApplyFriendBean)
        fun onIgnoreClick(bean: ApplyFriendBean)
        fun onItemClick(bean: ApplyFriendBean)
    }

    /**
     * Views are looked up once per holder; the two buttons and the status text are accessed with
     * safe calls in bindItem.
     */
    class NewFriendApplyFriendListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar = itemView.findViewById<ImageView>(WidgetRes.iv_avatar)
        val nickname = itemView.findViewById<TextView>(WidgetRes.tv_nickname)
        val createTime = itemView.findViewById<TextView>(WidgetRes.tv_create_time)
        val agreeButton = itemView.findViewById<UiKitCustomButton>(WidgetRes.btn_agree)
        val ignoreButton = itemView.findViewById<UiKitCustomButton>(WidgetRes.btn_ignore)
        val statusText = itemView.findViewById<TextView>(WidgetRes.tv_status)
    }

    fun formatCreateTime(createTime: Long?): String {
        // A null time is formatted as 0. The millisecond value is passed to the formatter as a
        // decimal string.
        return TimeFormatter.formatSmart(((createTime ?: 0) * 1000).toString())
    }
}
