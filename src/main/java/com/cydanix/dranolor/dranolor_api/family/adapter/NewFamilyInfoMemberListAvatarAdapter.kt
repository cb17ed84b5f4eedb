/*
 * Shows family members as avatar cells, each with a role tag and nickname, and forwards avatar
 * taps. The list is given once at construction and is not replaced later. Binding shows the avatar
 * and stores the resolved animation path in the avatar view's tag. The attach and detach callbacks
 * then use that tag to restart the avatar display when a cell comes back on screen and to stop its
 * effect when it leaves, so bind must run before attach.
 */
package com.cydanix.dranolor.dranolor_api.family.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.family.FamilyRoles
import app.gift2.FenraRiaUtil
import app.util.dpToPx
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitAvatarView

class NewFamilyInfoMemberListAvatarAdapter(mDataList: List<Member>?) :
    RecyclerView.Adapter<NewFamilyInfoMemberListAvatarAdapter.MemberListHorizontalViewHolder>() {

    /**
     * This is the only data source, and getItemCount, binding and the attach and detach checks all
     * read it. A null list shows no cells.
     */
    private var members: List<Member>? = mDataList
    internal var memberClickListener: MemberClickListener? = null

    /**
     * Replays the avatar with the path that onBindViewHolder stored in the tag, so an effect
     * stopped on detach plays again when the cell is visible.
     */
    override fun onViewAttachedToWindow(holder: MemberListHorizontalViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.adapterPosition
        // adapterPosition is negative when the holder has no current position. It can also point
        // past a list that has shrunk, so both cases skip the replay.
        if (position >= 0 && position < (members?.size ?: 0)) {
            val member: Member? = members?.get(position)
            holder.avatarView.showAvatarWithPath(
                member?.avatar_url,
                holder.avatarView.tag as? String
            )
        }
    }

    override fun getItemCount(): Int {
        return members?.size ?: 0
    }

    fun setOnMemberClickListener(listener: MemberClickListener) {
        memberClickListener = listener
    }

    /**
     * Stops the effect only for holders whose position is still valid. This mirrors the check in
     * onViewAttachedToWindow.
     */
    override fun onViewDetachedFromWindow(holder: MemberListHorizontalViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val adapterPosition = holder.adapterPosition
        if (adapterPosition >= 0 && adapterPosition < (members?.size ?: 0)) {
            holder.avatarView.stopAvatarEffect()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MemberListHorizontalViewHolder, position: Int) {
        // A null member at a valid position leaves the holder's previous content in place, because
        // nothing is rebound.
        members?.get(position)?.let { member ->
            with(holder) {
                holder.avatarView.setPadding(0.dpToPx(), 0.dpToPx())
                holder.avatarView.setMargin(5.dpToPx(), 0)
                holder.avatarView.showStaticAvatarAsDefault(true)
                // The path comes from the member's brand; a member with no brand passes null to
                // the resolver.
                val svgaAnPath =
                    FenraRiaUtil.resolveSvgaPath(holder.itemView.context, member.brand?.svga_name)
                holder.avatarView.showAvatarWithPath(member.avatar_url, svgaAnPath)
                // The tag is the only hand-off between bind and the attach callback.
                holder.avatarView.tag = svgaAnPath
                avatarView.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        memberClickListener?.onMemberClick(member)
                    }
                })
                // A null family_role is looked up as role 0.
                roleView.text = FamilyRoles.getRoleName(member.family_role ?: 0)
                // Roles 4 and 6 get the highlighted tag style
                val isAdmin = member.family_role == 4
                // Example: role 5 and a null role both take the normal style. Only 4 and 6 reach
                // the else branch.
                if (!isAdmin && member.family_role != 6) {
                    roleView.setBackgroundResource(ResourceIds.roleTagBgNormal)
                    roleView.setTextColor(Color.parseColor("#0095FF"))
                } else {
                    roleView.setBackgroundResource(ResourceIds.roleTagBgHighlight)
                    roleView.setTextColor(Color.WHITE)
                }
                nicknameView.text = member.nickname
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MemberListHorizontalViewHolder {
        return MemberListHorizontalViewHolder(
            LayoutInflater.from(parent.context).inflate(
                ResourceIds2.layoutFamilyMemberAvatar,
                parent, false
            )
        )
    }

    /**
     * Receives the bound member, never null, because binding only happens for non-null members.
     */
    interface MemberClickListener {
        fun onMemberClick(member: Member)
    }

    /**
     * The ids come from DranoLorApiConstants and must match the views in the inflated member
     * avatar layout.
     */
    class MemberListHorizontalViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val avatarView: UiKitAvatarView = v.findViewById(DranoLorApiConstants.memberAvatarId)
        val roleView: TextView = v.findViewById(DranoLorApiConstants.memberRoleId)
        val nicknameView: TextView = v.findViewById(DranoLorApiConstants.memberNicknameId)
    }
}
