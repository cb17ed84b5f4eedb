/*
 * Adapter that lists GameItem or AreaItem rows, each with a name and a selected or unselected
 * icon, and keeps the chosen entries in selectedItems. setData fills datas and redraws.
 * onBindViewHolder picks bindGameItem or bindAreaItem by the item's runtime type. Each of those
 * sets the row and adds a click handler that toggles the entry, limited by maxSelect and
 * singleMode. Every toggle redraws the whole list, so all icons are drawn again from
 * selectedItems.
 */
package com.cydanix.dranolor.dranolor_api.fleet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coroutine2.Globals.ToastUtils
import com.cydanix.feature.config.bean.AreaItem
import com.cydanix.feature.config.bean.GameItem
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.LayoutResources

class PublicLiveFleetGameSelectAdapter<T>(
    val singleMode: Boolean = false,
    var maxSelect: Int = Int.MAX_VALUE
) : RecyclerView.Adapter<PublicLiveFleetGameSelectAdapter.FleetGameSelectViewHolder>() {

    /**
     * Callers read the selection here. Lookups use contains and remove, which rely on equals, and
     * setData never clears this list, so choices stay after the data is replaced.
     */
    val selectedItems: MutableList<T> = mutableListOf()
    val datas: MutableList<T> = mutableListOf()

    fun bindGameItem(data: T, holder: FleetGameSelectViewHolder, position: Int) {
        val item = data as? GameItem
        holder.nameView.text = item?.game_name
        holder.selectIcon.setImageResource(
            if (selectedItems.contains(data)) ResourceIds.iconSelected
            else ResourceIds.iconUnselected
        )

        holder.itemView.setOnClickListener {
            if (selectedItems.contains(data)) {
                selectedItems.remove(data)
            } else {
                // Only adding is limited; removing always works. Example: maxSelect 3 with three
                // chosen, so tapping a fourth row shows the toast and the selection stays the
                // same.
                if (selectedItems.size >= maxSelect) {
                    ToastUtils.show("最多选择${maxSelect}个")
                    return@setOnClickListener
                }
                // The earlier choice is dropped first, so the tapped item takes its place.
                if (singleMode) {
                    selectedItems.clear()
                }
                selectedItems.add(data)
            }
            // The whole list is redrawn because clearing in single mode can change the icon of
            // some other row.
            notifyDataSetChanged()
        }
    }

    fun bindAreaItem(data: T, holder: FleetGameSelectViewHolder, position: Int) {
        val item = data as? AreaItem
        holder.nameView.text = item?.area_name
        holder.selectIcon.setImageResource(
            if (selectedItems.contains(data)) ResourceIds.iconSelected
            else ResourceIds.iconUnselected
        )

        holder.itemView.setOnClickListener {
            if (selectedItems.contains(data)) {

                selectedItems.remove(data)
            } else {
                if (selectedItems.size >= maxSelect) {
                    ToastUtils.show("最多选择${maxSelect}个")
                    return@setOnClickListener
                }
                if (singleMode) {
                    selectedItems.clear()
                }
                selectedItems.add(data)
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: FleetGameSelectViewHolder, position: Int) {
        // Items that are neither GameItem nor AreaItem are not bound, so their rows are left as
        // they were.
        val item = datas[position] ?: return
        if (item is GameItem) {
            bindGameItem(item, holder, position)
        } else if (item is AreaItem) {
            bindAreaItem(item, holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FleetGameSelectViewHolder {
        return FleetGameSelectViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(LayoutResources.itemFleetGameSelect, parent, false)
        )
    }

    class FleetGameSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectIcon = itemView.findViewById<ImageView>(DranoLorApiConstants.selectIcon)
        val nameView = itemView.findViewById<TextView>(DranoLorApiConstants.nameText)
    }

    /**
     * The entries are copied into this adapter's own list, so later changes to the caller's list
     * don't show here until setData is called again.
     */
    fun setData(datas: List<T>) {
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }
}
