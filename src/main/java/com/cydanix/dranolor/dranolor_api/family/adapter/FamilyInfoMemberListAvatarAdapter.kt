/*
 * Shows family members as compact RecyclerView rows with only an avatar, which can play an effect,
 * and a role name. The members list comes in through the constructor and may be null, which is
 * treated as an empty list. onBindViewHolder stores the resolved effect path in the avatar's tag.
 * onViewAttachedToWindow replays the avatar from that tag, and onViewDetachedFromWindow stops the
 * effect. Avatar taps are forwarded to the MemberClickListener.
 */
package com.cydanix.dranolor.dranolor_api.family.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitAvatarView
import app.family.FamilyRoles
import app.gift2.FenraRiaUtil
import app.util.dpToPx

/**
 * members is a public var; assigning a new list does not notify the adapter by itself.
 */
class FamilyInfoMemberListAvatarAdapter(var members: List<Member>?)
    : RecyclerView.Adapter<FamilyInfoMemberListAvatarAdapter.FamilyMemberListAvatarViewHolder>() {

    override fun onViewAttachedToWindow(holder: FamilyMemberListAvatarViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.adapterPosition
        // A null list counts as size 0, so every position fails the check and nothing is replayed.
        if (position < 0 || position >= (members?.size ?: 0)) return
        val member = members?.get(position)
        val localSvgaPath = holder.avatarView?.tag as? String
        holder.avatarView?.showAvatarWithPath(member?.avatar_url, localSvgaPath)
    }

    override fun onViewDetachedFromWindow(holder: FamilyMemberListAvatarViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.adapterPosition
        if (position < 0 || position >= (members?.size ?: 0)) return
        // Stops the avatar effect while the row is off screen; attaching restarts it from the tag.
        holder.avatarView?.stopAvatarEffect()
    }

    /**
     * Visible within the module. It is read only when a tap happens, so setting it after binding
     * still takes effect.
     */
    internal var memberClickListener: MemberClickListener? = null

    fun setMemberClickListener(listener: MemberClickListener) {
        memberClickListener = listener
    }

    override fun onBindViewHolder(holder: FamilyMemberListAvatarViewHolder, position: Int) {
        // Returns early when the list is null, leaving the holder's views as they were.
        val member = members?.get(position) ?: return
        holder.avatarView?.setPadding(dpToPx(0), dpToPx(0))
        holder.avatarView?.setMargin(dpToPx(10), 0)
        holder.avatarView?.showStaticAvatarAsDefault(true)
        // The effect path comes from the member's brand svga_name and is shown together with the
        // avatar URL.
        val local = FenraRiaUtil.resolveSvgaPath(holder.itemView.context, member?.brand?.svga_name)
        holder.avatarView?.showAvatarWithPath(member?.avatar_url, local)
        // The effect path is kept on the view so it can be shown again when the view is reattached
        holder.avatarView?.tag = local

        // The handler captures this bind's member; rebinding the holder replaces the handler.
        holder.avatarView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                memberClickListener?.onMemberClick(member)
            }
        })
        // A missing role is looked up as 0.
        holder.familyRoleView?.text = FamilyRoles.getRoleName(member?.family_role ?: 0)
    }

    override fun getItemCount(): Int {
        return members?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyMemberListAvatarViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIds2.familyMemberAvatarItem, parent, false)
        return FamilyMemberListAvatarViewHolder(view)
    }

    /**
     * The casts are non-null, so the layout must contain both ids or holder creation fails.
     */
    class FamilyMemberListAvatarViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var avatarView: UiKitAvatarView? = v.findViewById<View>(DranoLorApiConstants.avatarId) as UiKitAvatarView
        var familyRoleView: TextView? = v.findViewById<View>(DranoLorApiConstants.familyRoleId) as TextView
    }

    interface MemberClickListener {
        fun onMemberClick(member: Member)
    }
}
