/*
 * Shared base for gift grid adapters. It holds the gift list, the selected gift and position, and
 * the item width, and for each position it decides whether the subclass draws a gift cell or a
 * blank cell. setData2 must supply the context and list before binding, because subclasses inflate
 * views with that context. Selection changes go through setSelectedGift, which redraws both the
 * old and the new cell.
 */
package com.daltavia.business.gift.view.panel.subpanel.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.gift.Gift
import com.daltavia.business.gift.common.panel.IGiftSubPanel
import feature.gift.GiftModule
import app.roommode.PageName
import app.text.isNullish

abstract class GiftBaseAdapter<T : RecyclerView.ViewHolder> : IGiftSubPanel.IAdapter<T>() {
    private val logTag: String = GiftBaseAdapter::class.java.simpleName
    @JvmField protected var context: Context? = null
    private var imageLoader: PageName? = null
    private var orientation: IGiftSubPanel.Orientation = IGiftSubPanel.Orientation.HORIZONTAL
    private var fixedItemCount = 0
    @JvmField protected val gifts = mutableListOf<Gift>()
    /**
     * Null until the first setSelectedGift call, so the first selection has no previous cell to
     * redraw.
     */
    private var selectedPosition: Int? = null
    @JvmField protected var selectedGift: Gift? = null
    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so horizontal items fill the parent width
     * until setItemWidth is called.
     */
    private var itemWidth = -1

    @JvmField protected var clickListener: IGiftSubPanel.GiftItemListener? = null

    abstract fun bindGiftItem(holder: T, position: Int)

    abstract fun bindBlankItem(holder: T)

    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth
    }

    fun getClickListener(): IGiftSubPanel.GiftItemListener? = this.clickListener

    fun getGifts() = gifts

    fun getContext() = this.context

    fun currentGift(): Gift? = this.selectedGift

    override fun getSelectedGift() = this.selectedGift

    override fun getSelectedPosition(): Int? = this.selectedPosition

    override fun setItemListener(listener: IGiftSubPanel.GiftItemListener?) {
        this.clickListener = listener
    }

    override fun setData2(
        context: Context?,
        gifts: List<Gift>?,
        imageLoader: PageName?,
        orientation: IGiftSubPanel.Orientation
    ) {
        GiftModule.giftModule.i(
            logTag,
            "setData::orientation=${orientation.name} size=${gifts?.size} "
        )
        this.context = context
        this.imageLoader = imageLoader
        // Clears the list and refills it from the argument, so later changes to the caller's list
        // do not show here. This method sends no change notification itself.
        this.gifts.clear()
        this.orientation = orientation
        if (gifts != null) {
            this.gifts.addAll(gifts)
        }
    }

    override fun setSelectedGift(gift: Gift?, position: Int) {
        selectedGift = gift
        // Redraws the previously selected cell first so its highlight is cleared, then redraws the
        // new one.
        selectedPosition?.let {
            notifyItemChanged(it)
        }
        selectedPosition = position
        notifyItemChanged(position)
    }

    /**
     * Changes only the stored gift and sends no notification, so visible cells keep their old
     * highlight until they are bound again.
     */
    override fun selectGift(gift: Gift?) {
        selectedGift = gift
    }

    /**
     * A positive fixedItemCount pads the grid: with 8 fixed and 5 gifts, positions 5 to 7 are
     * bound as blank cells.
     */
    override fun getItemCount() = if (fixedItemCount <= 0) gifts.size else fixedItemCount

    override fun onBindViewHolder(holder: T, position: Int) {
        if (orientation == IGiftSubPanel.Orientation.HORIZONTAL) {
            applyItemWidth(holder.itemView)
        }
        // A cell is blank when its position is past the list, or when the gift has no positive id
        // or has a nullish name.
        if (position >= gifts.size || gifts[position] == null || (gifts[position]?.id
                ?: 0) <= 0 || isNullish(gifts[position]?.name)
        ) {
            GiftModule.giftModule.d(
                logTag,
                "onBindViewHolder:: position=$position showBlankItem"
            )
            bindBlankItem(holder)
        } else {
            GiftModule.giftModule.d(
                logTag,
                "onBindViewHolder:: position=$position showItem"
            )
            bindGiftItem(holder, position)
        }
    }

    fun applyItemWidth(view: View) {
        val layoutParams = view.layoutParams ?: return
        layoutParams.width = itemWidth
        view.layoutParams = layoutParams
        GiftModule.giftModule.d(
            logTag,
            "onBindViewHolder :: itemWidth = $itemWidth"
        )
    }

    fun setFixedItemCount(count: Int) {
        this.fixedItemCount = count
    }
}
