/*
 * Shows a nullable list of InterestTag as RecyclerView rows, one TextView per tag holding its
 * tag_name, in one color for selected tags and another for the rest. Rows read the list by index
 * each time they are bound.
 */
package com.cydanix.member.info.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.member.info.R
import com.daltavia.core.common.bean.member.InterestTag

class MoreTagsAdapter(
    var context: Context,
    var tags: ArrayList<InterestTag>?
) :
    RecyclerView.Adapter<MoreTagsAdapter.MoreTagsItemHolder>() {

    override fun onBindViewHolder(holder: MoreTagsItemHolder, position: Int) {
        val tag: InterestTag? = tags?.get(position)

        holder.tagText.text = tag?.tag_name
        // A null tag or an unselected one gets the second color, because only an explicit true
        // counts.
        if (tag?.selected == true) {
            holder.tagText.setTextColor(Color.parseColor("#5ED2FF"))
        } else {
            holder.tagText.setTextColor(Color.parseColor("#303030"))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreTagsItemHolder {
        return MoreTagsItemHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_member_more_tags, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never reached while tags is null.
        return tags?.size ?: 0
    }

    class MoreTagsItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once when the holder is created, then reused each time it is bound.
         */
        var tagText: TextView = itemView.findViewById(R.id.tv_more_tag)
    }


}
