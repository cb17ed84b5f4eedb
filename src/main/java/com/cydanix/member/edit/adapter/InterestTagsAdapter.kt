/*
 * Renders interest tags in a RecyclerView, styling each one by its selected flag and reporting
 * taps to OnTagClickListener with the bound position and tag. Binding and counting read the passed
 * list directly, so callers change the tags and then notify the adapter themselves. A null list
 * shows nothing. The constructor flag shows the delete icon on every row or on none.
 */
package com.cydanix.member.edit.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.member.edit.R
import com.daltavia.core.common.bean.member.InterestTag

/**
 * 标签适配器
 */
class InterestTagsAdapter(
    private var context: Context,
    var tags: ArrayList<InterestTag>?,
    private var showDeleteButton: Boolean = false
) :
    RecyclerView.Adapter<InterestTagsAdapter.InterestTagHolder>() {

    private var listener: OnTagClickListener? = null

    fun setOnTagClickListener(listener: OnTagClickListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: InterestTagHolder, position: Int) {
        holder.tagText.text = tags?.get(position)?.tag_name
        // A selected tag gets the selected background with white text. An unselected or null entry
        // gets the normal background and a fixed text colour.
        if (tags?.get(position)?.selected == true) {
            holder.itemView.setBackgroundResource(R.drawable.bg_interest_tag_selected)
            holder.tagText.setTextColor(Color.WHITE)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_interest_tag_normal)
            holder.tagText.setTextColor(Color.parseColor("#303030"))
        }
        holder.itemView.setOnClickListener {
            // Checks the bound position against the list's current size, so a tap after the list
            // has shrunk reports nothing instead of indexing past its end.
            if (position >= 0 && position < (tags?.size ?: 0)) {
                listener?.onItemClick(position, tags?.get(position))
            }
        }
        holder.deleteIcon.visibility = if (showDeleteButton) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestTagHolder {
        return InterestTagHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_interest_tag_edit, parent, false
            )
        )
    }

    override fun getItemCount(): Int = tags?.size ?: 0

    class InterestTagHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagText: TextView = itemView.findViewById(R.id.text_interest_tag)
        val deleteIcon: ImageView = itemView.findViewById(R.id.image_delete_interest_tag)
    }

    interface OnTagClickListener {
        fun onItemClick(index: Int, tag: InterestTag?)
    }
}
