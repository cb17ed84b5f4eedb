/*
 * Shows a list of pending playmate applications, each row with avatar, nickname, apply time and
 * agree and ignore buttons. Callers fill the rows through setMembers and drop handled ones with
 * removeMember, and both redraw the whole list. onBindViewHolder passes each row to bindItem,
 * which fills the views from the Member at that position and routes taps to the single
 * MemberActionListener. When the current user is flagged young, agree and ignore show only a toast
 * and never reach the listener.
 */
package com.daltavia.feature.moment.friend.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitCustomButton
import app.coroutine2.Globals.ToastUtils
import app.image2.ImageLoader
import resources2.IdRes2
import resources2.LayoutRes2
import resources2.WidgetRes
import session.UserSession
import app.util.TimeFormatter
import app.util.dpToPx

class NewFriendApplyPlaymateListAdapter : RecyclerView.Adapter<NewFriendApplyPlaymateListAdapter.NewFriendApplyFriendListViewHolder>() {

    /**
     * Backing list read by getItemCount and bindItem; only setMembers and removeMember change it,
     * and outside code can read it but not replace it.
     */
    var members = ArrayList<Member>()
        private set

    var listener: MemberActionListener? = null

    fun setMembers(
        members: List<Member>?,
        clean: Boolean
    ) {
        // A null or empty list returns before anything else, so even with clean set the rows
        // already shown stay.
        if (members.isNullOrEmpty()) {
            return
        }
        // With clean the new members replace the list; otherwise they are appended after the
        // existing ones, with no check for duplicate ids.
        if (clean) this.members.clear()
        this.members.addAll(members)
        notifyDataSetChanged()
    }

    fun removeMember(userId: String, type: Int?) {
        // Only the first member whose id matches is removed; an unknown id leaves the list and the
        // view untouched.
        val member = members?.find { it.id == userId }
        member ?: return
        members.remove(member)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = members.size

    override fun onBindViewHolder(holder: NewFriendApplyFriendListViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: NewFriendApplyFriendListViewHolder, position: Int) {
        // Rows are recycled, so every view and listener below is set again on each bind rather
        // than once in the holder.
        val member: Member? = members?.get(position)
        // avatar_url is used when it is non-null, otherwise avatar; the placeholder shows until
        // the load completes.
        ImageLoader.loadUrl(
            holder.avatarView,
            member?.avatar_url ?: member?.avatar,
            IdRes2.avatarPlaceholder,
            true
        )
        holder.nicknameView.text = member?.nickname
        holder.timeView.text = formatTime(member?.apply_at)
        holder.avatarView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                listener?.onItemClick(member)
            }
        })
        holder.agreeButton?.setContentPadding(12.dpToPx(),5.dpToPx(),12.dpToPx(),5.dpToPx())
        holder.ignoreButton?.setContentPadding(12.dpToPx(),5.dpToPx(),12.dpToPx(),5.dpToPx())
        holder.tipView?.text = "申请加你为玩伴"
        holder.agreeButton?.visibility = View.VISIBLE
        holder.ignoreButton?.visibility = View.VISIBLE

        holder.agreeButton?.setContentText(
            "同意",
            14f,
            Color.parseColor("#FFFFFF")
        )?.setCustomBackground(15.dpToPx().toFloat(), Color.parseColor("#078CFF"))
        holder.ignoreButton?.setContentText(
            "忽略",
            14f,
            Color.parseColor("#078CFF")
        )?.setCustomBackground(15.dpToPx().toFloat(), Color.parseColor("#FFFFFF"))
            ?.setBorder(15.dpToPx().toFloat(), Color.parseColor("#078CFF"),1.dpToPx())
        // Each tap re-reads the session, so a change to the young flag applies to rows already on
        // screen.
        holder.agreeButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (UserSession.getCurrentMember().is_young == true) {
                    ToastUtils.showToastWithDefaults("已开启未成年人模式，不能同意")
                } else {
                    listener?.onAgreeClick(member)
                }
            }
        })
        holder.ignoreButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (UserSession.getCurrentMember().is_young == true) {
                    ToastUtils.showToastWithDefaults("已开启未成年人模式，不能拒绝")
                } else {
                    listener?.onIgnoreClick(member)
                }
            }
        })

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewFriendApplyFriendListViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(LayoutRes2.itemNewFriendApply, parent, false)
            .let {
                NewFriendApplyFriendListViewHolder(it)
            }

    class NewFriendApplyFriendListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(WidgetRes.avatar)
        val nicknameView: TextView = itemView.findViewById(WidgetRes.nickname)
        val timeView: TextView = itemView.findViewById(WidgetRes.applyTime)
        /**
         * Buttons and tip are nullable, so a layout lacking them still binds; bindItem reaches
         * them only through ?. calls.
         */
        val agreeButton: UiKitCustomButton? = itemView.findViewById(WidgetRes.agreeButton)
        val ignoreButton: UiKitCustomButton? = itemView.findViewById(WidgetRes.ignoreButton)
        val tipView: TextView? = itemView.findViewById(WidgetRes.tip)
    }

    /**
     * apply_at is treated as seconds and passed on as a millisecond string: 5 gives "5000", and
     * null becomes 0 and gives "0".
     */
    fun formatTime(createAt: Long?): String = TimeFormatter.formatSmart((((createAt ?: 0L) * 1000).toString()))

    interface MemberActionListener {
        fun onItemClick(member: Member?)
        fun onAgreeClick(member: Member?)
        fun onIgnoreClick(member: Member?)
    }

}
