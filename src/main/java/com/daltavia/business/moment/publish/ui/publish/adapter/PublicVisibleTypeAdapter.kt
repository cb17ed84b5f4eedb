/*
 * Lists members, each with a circular avatar, a nickname and a check icon driven by avatar_check.
 * Tapping a row passes that member to TypeListener. The adapter keeps no selection state of its
 * own, so the caller must change avatar_check and refresh for the icon to follow.
 */
package com.daltavia.business.moment.publish.ui.publish.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.databinding.VisibleTypeAdapterItemBinding
import image.loadImage

class PublicVisibleTypeAdapter(
    var members: List<Member>?,
    var context: Context?,
    var typeListener: TypeListener?
) :
    RecyclerView.Adapter<PublicVisibleTypeAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(val binding: VisibleTypeAdapterItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface TypeListener {
        fun onTypeSelected(member: Member?)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            VisibleTypeAdapterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return members?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        holder.binding.image2.loadImage(members?.get(position)?.avatar_url, isCircle = true)
        holder.binding.text1.text = members?.get(position)?.nickname

        // A null member or a null avatar_check shows the unchecked icon.
        val visible = members?.get(position)?.avatar_check ?: false
        if (visible) {
            holder.binding.image1?.setImageResource(R.drawable.icon_checked)
        } else {
            holder.binding.image1?.setImageResource(R.drawable.icon_unchecked)

        }

        // Only the member is reported; the icon keeps its state until the data changes and the row
        // is bound again.
        holder.itemView.setOnClickListener {
            typeListener?.onTypeSelected(members?.get(position))
        }
    }
}
