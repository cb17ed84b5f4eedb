/*
 * Shows a list of Gift objects as selectable keepsake cards in a RecyclerView, with at most one
 * marked selected. setData copies the incoming items into the adapter's own list and preselects
 * one. onBindViewHolder styles each row from its Gift's selected flag. A click moves the
 * selection, redraws every row and then notifies itemSelectListener. Selection lives on the Gift
 * objects themselves, so getSelectedGift reads back the same flags the click handler and setData
 * write.
 */
package com.cydanix.keepsake.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.hide
import com.cydanix.keepsake.KeepsakeDrawables
import com.cydanix.keepsake.LayoutIds
import com.cydanix.keepsake.ViewIds
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener

class SwitchKeepsakeAdapter : RecyclerView.Adapter<SwitchKeepsakeAdapter.ViewHolder>() {

    /**
     * setData clears and refills this list, so the list is owned here, but the Gift references are
     * shared with the caller and their selected flag is changed in place.
     */
    var gifts = ArrayList<Gift>()
        private set

    /**
     * Invoked with the clicked Gift only after the selection flags are updated and the list is
     * refreshed.
     */
    var itemSelectListener: ((gift: Gift) -> Unit)? = null

    override fun getItemCount(): Int {
        return gifts.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val gift = gifts[position]
        // Both branches set every colour and background, because a recycled holder would otherwise
        // keep the previous row's styling.
        if (gift.selected) {
            holder.container.setBackgroundResource(KeepsakeDrawables.bg_keepsake_selected)
            holder.name.setTextColor(Color.parseColor("#4D5AD5"))
            holder.price.setTextColor(Color.parseColor("#994D5AD5"))
        } else {
            holder.container.setBackgroundResource(KeepsakeDrawables.bg_keepsake_normal)
            holder.name.setTextColor(Color.parseColor("#D9000000"))
            holder.price.setTextColor(Color.parseColor("#999999"))
        }
        ImageLoader.loadUrl(holder.icon, gift.icon_url)
        holder.name.text = gift.name
        // For cost_type 0 and 1 the price gets a unit label appended; any other value shows the
        // bare number.
        holder.price.text = when (gift.cost_type) {
            0 -> "${gift.price}金币"
            1 -> "${gift.price}小猪券"
            else -> gift.price.toString()
        }

        val extra = gift.extra
        // The badge shows only when extra exists and keepsake_status is 2; otherwise it is hidden
        // so a recycled view drops an old badge.
        if (extra != null && extra.keepsake_status == 2) {
            holder.status.setBackgroundResource(KeepsakeDrawables.bg_keepsake_owned)
            holder.status.text = "已拥有"
            holder.status.show()
        } else {
            holder.status.hide()
        }
        holder.extraView.hide()

        // The listener captures the position from this bind; each rebind replaces it.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Clearing every other flag leaves only the clicked index selected, and the full
                // refresh reverts the previous row's styling.
                gifts.forEachIndexed { index, g ->
                    g.selected = index == position
                }
                notifyDataSetChanged()
                itemSelectListener?.invoke(gift)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_switch_keepsake, parent, false)
        return ViewHolder(view)
    }

    /**
     * Returns null when the list is empty.
     */
    fun getSelectedGift(): Gift? {
        return gifts.find { it.selected }
    }

    fun setData(gifts: List<Gift>) {
        this.gifts.clear()
        this.gifts.addAll(gifts)
        // Preselect the keepsake in use, otherwise the first one
        val selectedIndex = this.gifts.indexOfFirst { it.extra?.is_using == true }
        // For example, with three gifts where only index 2 is in use, selectedIndex is 2 and only
        // that gift is selected. With none in use it is -1 and index 0 wins. Empty input selects
        // nothing.
        this.gifts.forEachIndexed { index, gift ->
            gift.selected = if (selectedIndex >= 0) {
                index == selectedIndex
            } else {
                index == 0
            }
        }
        notifyDataSetChanged()
    }


    /**
     * Looks up the six child views once per holder, so binding never repeats findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: FrameLayout = itemView.findViewById(ViewIds.fl_container)
        val icon: ImageView = itemView.findViewById(ViewIds.iv_icon)
        val name: TextView = itemView.findViewById(ViewIds.tv_name)
        val price: TextView = itemView.findViewById(ViewIds.tv_price)
        val status: TextView = itemView.findViewById(ViewIds.tv_status)
        val extraView: TextView = itemView.findViewById(ViewIds.tv_extra)
    }
}
