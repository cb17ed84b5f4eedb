/*
 * Binds a list of members as selectable chips, each showing an avatar, a check mark when selected,
 * and either an owner label or a 1-based index. Selection is stored on each Member's isSelected
 * flag, so whoever holds the same list sees the changes. Every selection change or data
 * replacement rebinds the whole list and then calls the change listener. getSelectedMembers reads
 * the flags back.
 */
package com.daltavia.business.gift.view.panel.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.gift.view.panel.databinding.GiftPanelTopItemMemberBinding
import app.image2.ImageLoader
import fenraria.GiftLayoutRes

class GiftMembersAdapter(private var mContext: Context, var members: List<Member>?) : RecyclerView.Adapter<GiftMembersAdapter.GiftMemberViewHolder>() {
    private var multiSelect = true
    private var changeListener: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftMemberViewHolder {
        var view = LayoutInflater.from(mContext).inflate(GiftLayoutRes.giftPanelTopItemMember, parent, false)
        return GiftMemberViewHolder(view)
    }

    override fun onBindViewHolder(holder: GiftMemberViewHolder, position: Int) {
        // getOrNull turns a position outside the list into a null member. That member then shows
        // as not selected and not owner.
        var member = members?.getOrNull(position)
        val binding = holder.binding
        ImageLoader.loadImage(binding?.leftIcon, member?.avatar_url, isCircle = true)
        if (member?.isSelected == true) {
            holder.binding?.rightIcon?.visibility = View.VISIBLE
        } else {
            holder.binding?.rightIcon?.visibility = View.GONE
        }

        if (member?.isOwner == true) {
            holder.binding?.actionText?.text = "房主"
            holder.binding?.actionText?.setNormalBackgroundColor(Color.parseColor("#0096FF"))
            holder.binding?.actionText?.setPressedBackgroundColor(Color.parseColor("#0096FF"))
        } else {
            // Non-owners show their position plus one, so the first row shows "1".
            holder.binding?.actionText?.text = (position + 1).toString()
            holder.binding?.actionText?.setNormalBackgroundColor(Color.parseColor("#4B495C"))
            holder.binding?.actionText?.setPressedBackgroundColor(Color.parseColor("#4B495C"))
        }

        // The listener captures the member bound at this moment. The notifyDataSetChanged calls
        // below rebind every row, which refreshes these captures.
        holder.itemView.setOnClickListener {
            if (multiSelect) {
                // A null member changes nothing, but the list still refreshes and the listener
                // still fires.
                member?.isSelected = !(member?.isSelected ?: false)
                notifyDataSetChanged()
                changeListener?.invoke()
            } else {
                // Clearing every flag before marking the clicked member leaves at most one member
                // selected in single-select mode.
                val preMembers = members
                preMembers?.forEach {
                    it.isSelected = false
                }
                member?.isSelected = true
                notifyDataSetChanged()
                changeListener?.invoke()
            }

        }
    }

    override fun getItemCount(): Int {
        return members?.size ?: 0
    }

    fun setChangeListener(changeListener:(() -> Unit)){
        this.changeListener = changeListener
    }

    /**
     * Existing selections are left as they are. After switching to single-select, several members
     * can stay selected until the next click.
     */
    fun setMultiSelect(isMultiSelect: Boolean) {
        multiSelect = isMultiSelect
    }

    fun selectAll() {
        var preMembers = members
        preMembers?.forEach {
            it.isSelected = true
        }
        notifyDataSetChanged()
        changeListener?.invoke()
    }

    fun clearSelection() {
        var preMembers = members
        preMembers?.forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
        changeListener?.invoke()
    }

    /**
     * Returns null when there is no list, and an empty list when no member is selected.
     */
    fun getSelectedMembers(): List<Member>?{
        return members?.filter {
            return@filter it.isSelected
        }
    }

    /**
     * Selection is not reset here. Each incoming Member keeps whatever isSelected value it already
     * has.
     */
    fun setData(members: List<Member>?){
        this.members = members
        notifyDataSetChanged()
        changeListener?.invoke()
    }

    class GiftMemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned once in init from the inflated view, so after construction it is set despite
         * its nullable type.
         */
        var binding: GiftPanelTopItemMemberBinding? = null

        init {
            binding = GiftPanelTopItemMemberBinding.bind(itemView)
        }
    }
}
