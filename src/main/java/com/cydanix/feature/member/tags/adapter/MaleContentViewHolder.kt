/*
 * Holds a content row of the grouped tag list and caches the nested RecyclerView that shows one
 * group's chips.
 */
package com.cydanix.feature.member.tags.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.member.tags.ViewIds

class MaleContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val recyclerView = itemView.findViewById<RecyclerView>(ViewIds.recyclerView)
}
