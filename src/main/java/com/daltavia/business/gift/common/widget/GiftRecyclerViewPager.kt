package com.daltavia.business.gift.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The gift grid that pages sideways: a horizontal grid of two rows, four gifts a row, so one page
 * holds [PAGE_ITEM_COUNT] gifts (the count the sub panels page and draw dots by).
 */
class GiftRecyclerViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** Width of one gift cell: the pager's inner width shared by the columns of a page. */
    @get:JvmName("itemWidthProperty")
    val itemWidth: Int
        get() = (width - paddingLeft - paddingRight) / COLUMNS

    fun getItemWidth(): Int = itemWidth

    /**
     * The item count padded to whole pages, so the last page keeps the grid: 17 gifts give 24
     * slots; no gifts give 0.
     */
    fun paddedItemCount(dataSize: Int): Int =
        if (dataSize <= 0) 0 else (dataSize + PAGE_ITEM_COUNT - 1) / PAGE_ITEM_COUNT * PAGE_ITEM_COUNT

    companion object {
        const val COLUMNS = 4
        const val PAGE_ITEM_COUNT = 8
    }
}
