/*
 * Shows a fixed list of user tags as colored chips, each drawn with the tag's name in white on the
 * tag's own color and no stroke. There is no click handling, and a null list shows no rows.
 */
package com.cydanix.feature.member.tags.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx
import com.cydanix.feature.member.tags.bean.UserTag
import com.cydanix.feature.member.tags.databinding.ColorTagsItemContentBinding

class ColorTagListAdapter(data: MutableList<UserTag>?) :
    RecyclerView.Adapter<ColorTagListAdapter.TagContentHolder>() {
    private val tags = data

    inner class TagContentHolder(val binding: ColorTagsItemContentBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: TagContentHolder, position: Int) {
        val tag = tags?.getOrNull(position)
        /**
         * Stores the position and the tag as a Pair on the root view; nothing in this adapter
         * reads it back.
         */
        holder.binding.root.tag = position to tag
        holder.binding.contentText.text = tag?.tag_name ?: ""
        /**
         * A missing color falls back to the fixed default hex, while a malformed color string
         * makes Color.parseColor throw.
         */
        holder.binding.contentText.setNormalBackgroundColor(Color.parseColor(tag?.tag_color?: "#EE7080"))
        holder.binding.contentText.setStateStrokeWidth(dpToPx(0), dpToPx(0),dpToPx(0))
        holder.binding.contentText.setTextColor(Color.WHITE)
    }


    override fun getItemCount(): Int {
        return tags?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagContentHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = ColorTagsItemContentBinding.inflate(inflater, parent, false)
        return TagContentHolder(root)
    }
}
