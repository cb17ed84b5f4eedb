/*
 * Holds the title TextView, looked up once from the item view. titleView is null when the layout
 * has no view with that id.
 */
package com.cydanix.feature.member.tags.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.member.tags.ViewIds

class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val titleView: TextView? = itemView.findViewById(ViewIds.titleText)
}
