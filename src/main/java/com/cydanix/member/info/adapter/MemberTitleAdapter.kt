/*
 * Shows member title items, loading each item's decorate URL into an icon and its source_desc into
 * text. It tints the row whose id equals selectedId. updateItems swaps both the list and the
 * selection and redraws every row.
 */
package com.cydanix.member.info.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.MemberTitleItem
import image.loadUrl
import member.route.LayoutIds
import member.route.MemberInfoIds

class MemberTitleAdapter : RecyclerView.Adapter<MemberTitleAdapter.TitleViewHolder>() {
    var items = arrayListOf<MemberTitleItem>()
    var selectedId = -1
    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        val titleItem = items[position]
        loadUrl(holder.icon, titleItem.decorate)
        holder.descText.text = titleItem.source_desc
        holder.container.setBackgroundColor(
            if (titleItem.id != null && selectedId == titleItem.id) Color.parseColor("#1AFFBE00") else Color.TRANSPARENT
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.memberTitleItem, parent, false)
        return TitleViewHolder(view)
    }

    /**
     * A null list leaves the adapter empty. Items are copied into the adapter's own list, so later
     * changes to the caller's list are not seen until the next call.
     */
    fun updateItems(list: List<MemberTitleItem>?, selectedId: Int) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }

        this.selectedId = selectedId
        notifyDataSetChanged()
    }


    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder and reused on every bind.
         */
        val icon: ImageView = itemView.findViewById<ImageView>(MemberInfoIds.titleIcon)
        val descText: TextView = itemView.findViewById<TextView>(MemberInfoIds.titleDesc)
        val container: ViewGroup = itemView.findViewById<ViewGroup>(MemberInfoIds.titleContainer)
    }
}
