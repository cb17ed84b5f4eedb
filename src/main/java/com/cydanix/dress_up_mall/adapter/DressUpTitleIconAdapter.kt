/*
 * Shows dress-up items as fixed-size icon tiles whose background colour cycles through three
 * colours by position, with no click handling. updateItems fills the list, onCreateViewHolder
 * inflates a tile, and onBindViewHolder sizes it, colours it and loads its icon.
 */
package com.cydanix.dress_up_mall.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dpToPx
import com.cydanix.dress_up_mall.bean.DressUpContentBean
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout
import app.image2.ImageLoader.loadUrlSimple
import resources3.LayoutIds
import resources3.ViewIds

/**
 * The defaults give 80 by 42 dp tiles, and every tile in one adapter gets the same size.
 */
class DressUpTitleIconAdapter(
    private val itemWidth: Int = 80.dpToPx(),
    private val itemHeight: Int = 42.dpToPx(),
) :
    RecyclerView.Adapter<DressUpTitleIconAdapter.ItemHolder>() {

    private var items = ArrayList<DressUpContentBean>()
    /**
     * Picked by position modulo 3 in onBindViewHolder.
     */
    private var backgroundColors = listOf("#FFF0F7", "#FFFAE1", "#E8F2FF")

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Same rules as DressUpTitleAdapter. A true update replaces the items, and a redraw happens
     * whenever the items are replaced or a non-null list is added.
     */
    fun updateItems(lists: List<DressUpContentBean>?, update: Boolean) {
        // A call with update=false and a null list leaves both the items and the display
        // unchanged.
        if (update) {
            items.clear()
        }
        if (lists != null) {
            items.addAll(lists)
        }
        if (update || lists != null) {
            notifyDataSetChanged()
        }
    }

    fun getItem(position: Int): DressUpContentBean {
        return items[position]
    }

    override fun onBindViewHolder(holder: ItemHolder, i: Int) {
        val item = getItem(i)
        // The size is written into the existing layout params on every bind, so recycled views get
        // it too.
        holder.container.layoutParams.width = itemWidth
        holder.container.layoutParams.height = itemHeight
        // Position 4 gives 4 % 3 = 1, so the tile uses #FFFAE1; the modulo keeps the index within
        // 0..2, matching the three colours, so the #FFF0F7 fallback is only reached if this list
        // is shortened.
        holder.container.setNormalBackgroundColor(
            Color.parseColor(
                backgroundColors.getOrNull(
                    i % 3
                ) ?: "#FFF0F7"
            )
        )
        // The pressed colour is set to the same value as the normal one, so pressing a tile shows
        // no colour change.
        holder.container.setPressedBackgroundColor(
            Color.parseColor(
                backgroundColors.getOrNull(
                    i % 3
                ) ?: "#FFF0F7"
            )
        )
        loadUrlSimple(holder.icon, item.icon_url)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.layoutTab, parent, false)
        return ItemHolder(view)
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container = itemView.findViewById<StateConstraintLayout>(ViewIds.iconItemContainer)
        val icon = itemView.findViewById<ImageView>(ViewIds.iconItemImage)
    }
}
