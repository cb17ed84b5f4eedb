/*
 * Binds a fixed list of tags into clickable chips, styling each by its selected flag and, when
 * unselected, by whether female is true. Clicks go to the single listener set through setListener,
 * along with the bound position and tag.
 */
package com.cydanix.feature.member.tags.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.member.tags.R
import com.cydanix.feature.member.tags.bean.UserTag
import com.cydanix.feature.member.tags.databinding.TagsItemContentBinding

class UserTagsInnerAdapter(private val tags: List<UserTag>,private val female : Boolean?) : RecyclerView.Adapter<UserTagsInnerAdapter.TagContentHolder>() {
    private var listener: OnTagClickListener? = null

    interface OnTagClickListener {
        fun onTagClick(position: Int, tag: UserTag?)
    }

    fun setListener(listener: OnTagClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagContentHolder {
        return TagContentHolder(
            TagsItemContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: TagContentHolder, position: Int) {

        val tag = tags[position]
        // The root view carries the bound position and tag as a Pair, replaced on every bind.
        holder.binding.root.tag = Pair(position,tag)
        holder.binding.tagText.text = tag.tag_name ?: ""
        if(tag.selected == true){
            holder.itemView.setBackgroundResource(R.drawable.tags_bg_selected);
            holder.binding.tagText.setTextColor(Color.WHITE);
        } else {
            // Unselected chips use the female background only when female is true; false and null
            // both get the normal style.
            if(female == true) {
                holder.itemView.setBackgroundResource(R.drawable.tags_female_bg_selected);
                holder.binding.tagText.setTextColor(Color.parseColor("#FF989898"));

            } else {
                holder.itemView.setBackgroundResource(R.drawable.tags_bg_normal);
                holder.binding.tagText.setTextColor(Color.parseColor("#303030"));
            }
        }

        // The listener is read at click time, so one set after binding still receives clicks; with
        // none set, a click does nothing.
        holder.itemView.setOnClickListener {
            listener?.onTagClick(position, tag)
        }
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    inner class TagContentHolder(val binding: TagsItemContentBinding) : RecyclerView.ViewHolder(binding.root)
}
