/*
 * Shows the members who asked to join, one row each, with avatar, nickname, wealth level, rank
 * icon, and accept and reject buttons. setData fills the list. onBindViewHolder draws each row and
 * sends taps to the one OnApplyJoinActionListener. removeMember drops a row by id after the caller
 * has handled the request. The avatar effect path found during bind is stored on the avatar view's
 * tag. onViewAttachedToWindow uses it to replay the effect, and onViewDetachedFromWindow stops the
 * effect, both only when the holder still maps to a row.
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

class FamilyInfoApplyJoinAdapter :
    RecyclerView.Adapter<FamilyInfoApplyJoinAdapter.FamilyApplyJoinViewHolder>() {
    /**
     * Backing list for the rows. An index in this list is the adapter position used by bind,
     * removal, attach and detach.
     */
    private val members: MutableList<Member> = ArrayList()
    /**
     * Single receiver for row taps. It stays null until setListener is called, and taps made
     * before then do nothing.
     */
    private var listener: OnApplyJoinActionListener? = null

    /**
     * Each callback gets the Member bound to the tapped row, not a position, so it still points at
     * the right person after other rows are removed.
     */
    interface OnApplyJoinActionListener {
        fun onItemClick(member: Member)

        fun onAcceptClick(member: Member)

        fun onRejectClick(member: Member)
    }

    fun setListener(listener: OnApplyJoinActionListener) {
        this.listener = listener
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the whole list is replaced and
     * every row is redrawn.
     */
    fun setData(list: List<Member>?) {
        list ?: return
        members.clear()
        members.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Finds the first member whose id equals requestId; if none matches, nothing changes. The
     * index is read before removal so notifyItemRemoved names the row that went away. For example,
     * removing the member at index 2 of 5 leaves 4 rows and animates row 2 out.
     */
    fun removeMember(isAccept: Boolean, requestId: String?) {
        members.find { it.id == requestId }?.let {
            val index = members.indexOf(it)
            members.remove(it)
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FamilyApplyJoinViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(ResourceIds2.familyApplyJoinItem, parent, false)
        return FamilyApplyJoinViewHolder(view)
    }

    override fun onBindViewHolder(holder: FamilyApplyJoinViewHolder, position: Int) {
        // The click listeners below capture this member, so a recycled holder gets fresh listeners
        // on every bind.
        val member: Member = members[position]

        holder.avatarView?.apply {
            setPadding(0.dpToPx(), 0.dpToPx())
        }
        holder.avatarView?.setMargin(10.dpToPx(), 0)
        holder.avatarView?.showStaticAvatarAsDefault(true)
        // svga_name is null when the member has no brand, and that null goes to the resolver as it
        // is.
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
        // Missing wealth info makes both values 0, so such a row shows "Lv.0" and the icon for
        // rank 0.
        val level: Int = member.wealth_info?.wealth_lv ?: 0
        val rank: Int = member.wealth_info?.wealth_class ?: 0
        holder.levelView.text = "Lv.${level}"
        holder.rankIcon.setImageResource(
            LevelIconProvider.getLevelIcon(rank)
        )


        holder.acceptView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener?.onAcceptClick(member)
            }
        })
        holder.rejectView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                listener?.onRejectClick(member)
            }
        })
    }

    override fun getItemCount(): Int = members.size

    override fun onViewAttachedToWindow(holder: FamilyApplyJoinViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder is not tied to an
        // item. The range check skips such holders so the list is never indexed out of bounds.
        val index = holder.adapterPosition
        if (index in 0 until members.size) {
            val member = members[index]
            val tag = holder.avatarView?.tag as? String
            // Replays the avatar with the path stored on the tag during bind, without resolving it
            // again.
            holder.avatarView?.showAvatarWithPath(member.avatar_url, tag)
        }
    }

    override fun onViewDetachedFromWindow(holder: FamilyApplyJoinViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val index = holder.adapterPosition
        if (index in 0 until members.size) {
            // Stops the avatar effect only for holders that still map to a row.
            // onViewAttachedToWindow starts it again.
            holder.avatarView?.stopAvatarEffect()
        }
    }

    class FamilyApplyJoinViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarView: UiKitAvatarView =
            view.findViewById(DranoLorApiConstants.familyMemberAvatar)
        val nicknameView: TextView =
            view.findViewById(DranoLorApiConstants.familyMemberNickname)
        val levelView: TextView =
            view.findViewById(DranoLorApiConstants.familyMemberWealthLevel)
        val rankIcon: ImageView =
            view.findViewById(DranoLorApiConstants.familyMemberWealthIcon)
        val acceptView: TextView =
            view.findViewById(DranoLorApiConstants.familyApplyAccept)
        val rejectView: TextView =
            view.findViewById(DranoLorApiConstants.familyApplyReject)
    }
}
