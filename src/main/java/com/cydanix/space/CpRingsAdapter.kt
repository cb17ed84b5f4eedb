/*
 * Shows a list of gifts as icon-and-name rows in a RecyclerView. setData replaces the whole list
 * and refreshes every row, and onBindViewHolder reads the item at the bound position from that
 * list.
 */
package com.cydanix.space

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.keepsake.LayoutIds
import com.cydanix.keepsake.ViewIds

class CpRingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the adapter's own list of items, so later adds or removals on the list passed to
     * setData do not reach it.
     */
    private val gifts = arrayListOf<Gift>()

    override fun getItemCount(): Int {
        return gifts.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates CpSpaceViewHolder.
        val holder = viewHolder as CpSpaceViewHolder
        val gift = gifts[position]
        ImageLoader.loadUrl(holder.iconView, gift.icon_url)
        holder.nameView.text = gift.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CpSpaceViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.CP_RINGS_ITEM, parent, false)
        )
    }

    fun setData(data: List<Gift>?) {
        gifts.clear()
        // Null or empty data leaves the list empty, so getItemCount returns 0.
        if (!data.isNullOrEmpty()) {
            gifts.addAll(data)
        }
        notifyDataSetChanged()
    }

    class CpSpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(ViewIds.ICON)
        val nameView: TextView = itemView.findViewById(ViewIds.NAME)
    }
}
