/*
 * Shows family shop commodities as fixed-size grid cells and reports taps back to the owner.
 * setData replaces the whole backing list and redraws every row. onBindViewHolder reads the item
 * at each position, loads its icon and two text fields, and wires a click that hands that item to
 * the listener set through setOnItemClickListener. The listener is read when the tap happens, so
 * setting it after binding still works.
 */
package com.cydanix.dranolor.dranolor_api.family.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import image.loadImage
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyShopCommodityBean
import com.daltavia.core.common.listeners.NoDoubleClickListener

class FamilyShopListAdapter(
    private val itemWith: Int,
    private val itemHeight: Int
) : RecyclerView.Adapter<FamilyShopListAdapter.FamilyShopCommodityViewHolder>() {
    /**
     * Owned by the adapter; callers never hold it, so the list only changes through setData.
     */
    private val items = mutableListOf<FamilyShopCommodityBean>()
    private var itemClickListener: ((FamilyShopCommodityBean?) -> Unit)? = null

    fun setOnItemClickListener(listener: ((FamilyShopCommodityBean?) -> Unit)?) {
        itemClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<FamilyShopCommodityBean>?) {
        // Clearing first means a null list empties the shop rather than keeping the old items.
        this.items.clear()
        list?.let { this.items.addAll(it) }
        // A full refresh is used because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: FamilyShopCommodityViewHolder, position: Int) {
        with(holder) {
            // Every cell gets the size passed to the constructor, overriding the size given by the
            // inflated layout.
            containerLayout.layoutParams.width = itemWith
            containerLayout.layoutParams.height = itemHeight
            // getOrNull gives null for a position outside the list, and the views then get null
            // values instead of an exception being thrown.
            val data = items.getOrNull(position)

            iconView.loadImage(data?.icon)
            costView.text = data?.name
            nameView.text = "${data?.cost}"
            // The listener is read inside the callback, so a listener set or cleared after binding
            // is the one that runs.
            itemView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    itemClickListener?.invoke(data)
                }
            })
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FamilyShopCommodityViewHolder {
        return FamilyShopCommodityViewHolder(
            LayoutInflater.from(parent.context).inflate(
                ResourceIds2.layoutFamilyShopItem, parent, false
            )
        )
    }

    /**
     * Views are looked up once per holder and reused across rebinds.
     */
    class FamilyShopCommodityViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val containerLayout: ConstraintLayout =
            v.findViewById(DranoLorApiConstants.shopItemContainer)
        val iconView: ImageView = v.findViewById(DranoLorApiConstants.shopItemIcon)
        val costView: TextView = v.findViewById(DranoLorApiConstants.shopItemCost)
        val nameView: TextView = v.findViewById(DranoLorApiConstants.shopItemName)
    }
}
