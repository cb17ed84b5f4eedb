/*
 * Holds a row whose item view contains a nested RecyclerView, which is looked up once by its
 * shared id.
 */
package com.cydanix.feature.member.tags.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.member.tags.ViewIds

class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val recyclerView = itemView.findViewById<RecyclerView>(ViewIds.recyclerView)
}
