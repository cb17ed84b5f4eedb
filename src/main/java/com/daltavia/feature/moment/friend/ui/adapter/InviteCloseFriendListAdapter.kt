/*
 * Lists close-friend members, newest first, with an optional trailing tip row that opens a web
 * page. setMembers stores the tip text and link, updates and sorts the shared members list, then
 * rebinds everything. getItemCount adds one row when the tip is non-empty, and getItemViewType
 * gives type 1 to the position just past the last member. onCreateViewHolder and onBindViewHolder
 * use that type to pick the tip layout there. Member rows show avatar, badge, nickname, score and
 * friendship days, and send taps to the listener.
 */
package com.daltavia.feature.moment.friend.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import app.router.Router2
import app.util.ParseUtils
import app.util.TimeFormatter
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import resources2.IdRes2
import resources2.LayoutRes2
import resources2.WidgetRes

class InviteCloseFriendListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    val members = arrayListOf<Member>()

    private var bottomTip: String? = null

    private var url: String? = null

    var listener: CloseFriendActionListener? = null

    /**
     * Turns a timestamp in seconds into a day-count label: the current time in seconds minus the
     * parsed value goes to TimeFormatter.secsToDays. For example, a friendAt of 86400 seconds
     * before now passes 86400. A null friendAt gives an empty string.
     */
    fun formatFriendDays(friendAt: String?): String {
        return if (friendAt == null) {
            ""
        } else {
            String.format(
                "成为密友%s天",
                TimeFormatter.secsToDays(System.currentTimeMillis() / 1000 - ParseUtils.parseLongOr(friendAt))
            )
        }
    }

    /**
     * For 3 members and a non-empty tip the count is 4, and position 3 becomes the tip row.
     */
    override fun getItemCount(): Int = if (bottomTip.isNullOrEmpty()) {
        members.size
    } else {
        members.size + 1
    }

    /**
     * Position members.size only exists when getItemCount added the tip row, so type 1 is never
     * requested without a tip.
     */
    override fun getItemViewType(position: Int): Int = if (position == members.size) {
        1
    } else {
        0
    }

    fun setMembers(
        newMembers: List<Member>?,
        clear: Boolean,
        bottomTip: String?,
        url: String?,
    ) {
        // bottomTip and url are replaced on every call, even when members are only being appended.
        this.bottomTip = bottomTip
        this.url = url

        if (clear) {
            members.clear()
        }

        // A null or empty list adds nothing, so with clear false the current members stay.
        if (newMembers.isNullOrEmpty()) {
            members.addAll(arrayListOf())
        } else {
            members.addAll(newMembers)
        }

        // Newest first by creation time
        if (members.size > 1) {
            members.sortWith(CreatedAtComparator())
        }

        notifyDataSetChanged()
    }

    fun bindBottomTip(holder: BottomTipHolder?) {
        if (holder == null)
            return

        holder.tipView.text = bottomTip

        holder.tipView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // A tap only navigates when url is an http or https address; otherwise, including
                // when url is null, the tap does nothing.
                url.takeIf { URLUtil.isNetworkUrl(it) }?.let {
                    Router2.build("/webview")
                        .addParameter("url", it)
                        .addParameter("show_title_bar", false)
                        .execute()
                }
            }
        })
    }

    fun bindMember(holder: CloseFriendListViewHolder?, position: Int) {
        if (holder == null) {
            return
        }

        val member = members[position]

        ImageLoader.loadUrl(holder.avatarView, member.avatar_url, IdRes2.avatarPlaceholder, true)

        ImageLoader.loadResource(
            holder.badgeView,
            IdRes2.closeFriendBadge
        )

        holder.nicknameView.text = member.nickname

        // A missing score is shown as 0.
        holder.scoreView.text = (member.intimacy_score ?: 0L).toString()

        // created_at feeds both the sort order and the friendship day count.
        holder.dateView.text = formatFriendDays(member.created_at)

        holder.avatarView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                listener?.onMemberClick(member)
            }
        })

        // The action view is optional in the layout, so the listener is attached only when it
        // exists.
        holder.actionView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                listener?.onMemberActionClick(member)
            }
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The as? casts turn a holder of the wrong type into null, which the bind methods then
            // ignore.
            0 -> bindMember(holder as? CloseFriendListViewHolder, position)
            1 -> bindBottomTip(holder as? BottomTipHolder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(
                LayoutRes2.closeFriendBottomTip,
                parent, false
            )
            BottomTipHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                LayoutRes2.closeFriendItem,
                parent, false
            )
            CloseFriendListViewHolder(view)
        }

    class BottomTipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tipView = itemView.findViewById<TextView>(WidgetRes.bottomTip)
    }

    interface CloseFriendActionListener {
        fun onMemberClick(member: Member)

        fun onMemberActionClick(member: Member)
    }

    class CloseFriendListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView = itemView.findViewById<ImageView>(WidgetRes.memberAvatar)
        val badgeView = itemView.findViewById<ImageView>(WidgetRes.memberBadge)
        val nicknameView = itemView.findViewById<TextView>(WidgetRes.memberNickname)
        val scoreView = itemView.findViewById<TextView>(WidgetRes.intimacyScore)
        val dateView = itemView.findViewById<TextView>(WidgetRes.friendDays)
        val actionView: View? = itemView.findViewById(WidgetRes.memberAction)
    }

    /**
     * A null memberId matches the first member whose member_id is also null. The list is rebound
     * even when nothing was removed.
     */
    fun removeMember(memberId: String?) {
        val removedPosition = members.indexOfFirst {
            memberId == it.member_id
        }

        removedPosition.takeIf {
            it != -1
        }?.also {
            members.removeAt(it)
        }

        notifyDataSetChanged()
    }
}
