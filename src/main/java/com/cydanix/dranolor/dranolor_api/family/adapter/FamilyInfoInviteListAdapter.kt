/*
 * Shows members who can be invited into a family, one row each, with avatar, nickname, wealth
 * level, rank icon, and either an invite action or a pending label. updateMembers replaces or
 * appends rows. onBindViewHolder chooses between the action and the pending label from request_id
 * and sends taps to the InviteListListener. markRequested switches a member to pending once an
 * invite has gone out. The avatar effect path found during bind is kept on the avatar view's tag,
 * so attach can replay the effect and detach can stop it.
 */
package com.cydanix.dranolor.dranolor_api.family.adapter

import app.gift2.FenraRiaUtil
import app.util.dpToPx
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitAvatarView
import level.LevelIconProvider

class FamilyInfoInviteListAdapter :
    RecyclerView.Adapter<FamilyInfoInviteListAdapter.FamilyInviteListViewHolder>() {
    private var listener: InviteListListener? = null
    /**
     * Rows in display order. getMembers hands out this same list, not a copy.
     */
    private val members = mutableListOf<Member>()

    /**
     * Both callbacks receive the bound Member. onActionClick is wired only while the member has no
     * request.
     */
    interface InviteListListener {
        fun onItemClick(member: Member)

        fun onActionClick(member: Member)
    }

    fun setListener(listener: InviteListListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FamilyInviteListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(ResourceIds2.familyInviteListItem, parent, false)
        return FamilyInviteListViewHolder(view)
    }

    override fun onBindViewHolder(holder: FamilyInviteListViewHolder, position: Int) {
        // The listeners set below capture this member, so every bind replaces them on a recycled
        // holder.
        val member: Member = members[position]

        holder.avatarView?.apply {
            setPadding(0.dpToPx(), 0.dpToPx())
        }
        holder.avatarView?.setMargin(10.dpToPx(), 0)
        holder.avatarView?.showStaticAvatarAsDefault(true)
        val svgaPath = FenraRiaUtil.resolveSvgaPath(
            holder.itemView.context,
            member.brand?.svga_name
        )
        holder.avatarView?.showAvatarWithPath(member.avatar_url, svgaPath)
        // Cached so the effect can be restored when the view is re-attached
        holder.avatarView?.tag = svgaPath
        holder.avatarView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener?.onItemClick(member)
            }
        })

        holder.nicknameView?.text = member.nickname
        // Missing wealth info makes both values 0, so the row shows "Lv.0" and the icon for rank
        // 0.
        val level: Int = member.wealth_info?.wealth_lv ?: 0
        val rank: Int = member.wealth_info?.wealth_class ?: 0
        holder.levelView.text = "Lv.${level}"
        holder.rankIcon.setImageResource(
            LevelIconProvider.getLevelIcon(rank)
        )
        // A missing request_id counts as 0. Any positive value means an invite is already out, so
        // the action is hidden and the pending label is shown. For example, 0 shows the action and
        // 1 shows pending.
        val requestId: Int = member.request_id ?: 0
        if (requestId > 0) {
            holder.actionView?.visibility = View.GONE
            holder.pendingView?.visibility = View.VISIBLE
        } else {
            holder.actionView?.visibility = View.VISIBLE
            holder.pendingView?.visibility = View.GONE
            // The listener is set only in this branch. In the pending branch the action view is
            // GONE, so a listener left over from an earlier bind cannot be tapped.
            holder.actionView?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    listener?.onActionClick(member)
                }
            })
        }
    }

    override fun getItemCount(): Int = members.size

    /**
     * A null list changes nothing. With reload true the list is replaced. With reload false the
     * new items are appended, so 20 rows plus a page of 20 gives 40. Either way every row is
     * redrawn.
     */
    fun updateMembers(list: List<Member>?, reload: Boolean) {
        list ?: return
        if (reload) {
            members.clear()
        }
        members.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself. Edits made through it do not reach the RecyclerView until
     * some notify call runs.
     */
    fun getMembers(): MutableList<Member> = members

    override fun onViewAttachedToWindow(holder: FamilyInviteListViewHolder) {
        super.onViewAttachedToWindow(holder)
        // NO_POSITION (-1) fails the range check, so holders not tied to an item are skipped.
        val index = holder.adapterPosition
        if (index in 0 until members.size) {
            val member = members[index]
            val tag = holder.avatarView?.tag as? String
            // Reuses the path cached on the tag at bind time rather than resolving it again.
            holder.avatarView?.showAvatarWithPath(member.avatar_url, tag)
        }
    }

    override fun onViewDetachedFromWindow(holder: FamilyInviteListViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val index = holder.adapterPosition
        if (index in 0 until members.size) {
            // Stops the avatar effect only while the holder still maps to a row. The attach
            // callback restarts it.
            holder.avatarView?.stopAvatarEffect()
        }
    }

    class FamilyInviteListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarView: UiKitAvatarView =
            view.findViewById(DranoLorApiConstants.familyMemberAvatar)
        val nicknameView: TextView =
            view.findViewById(DranoLorApiConstants.familyMemberNickname)
        val levelView: TextView =
            view.findViewById(DranoLorApiConstants.familyMemberWealthLevel)
        val rankIcon: ImageView =
            view.findViewById(DranoLorApiConstants.familyMemberWealthIcon)
        val actionView: TextView =
            view.findViewById(DranoLorApiConstants.familyInviteAction)
        val pendingView: TextView =
            view.findViewById(DranoLorApiConstants.familyInvitePending)
    }

    /**
     * Finds the first member whose id equals memberId and sets its request_id to 1. That is enough
     * for bind to show it as pending, and only that row is redrawn. An unknown id changes nothing.
     */
    fun markRequested(memberId: String?) {
        for (member in members) {
            if (member.id == memberId) {
                member.request_id = 1
                notifyItemChanged(members.indexOf(member))
                break
            }
        }
    }
}
