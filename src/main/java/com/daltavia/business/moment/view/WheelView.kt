package com.daltavia.business.moment.view

import android.content.Context
import android.util.AttributeSet
import com.daltavia.core.uikit.view.wheel.UiKitWheelView

/**
 * The wheel of a CustomDialog: a list of strings with `offset` padding rows above and below, so
 * the positions it reports count those rows (the caller subtracts getOffset()).
 */
class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : UiKitWheelView(context, attrs) {

    abstract class WheelViewListener {
        abstract fun onSelected(selectedIndex: Int, item: String)

        open fun onScrollingStop() {}
    }

    private var offset = 1
    private var items: List<String> = emptyList()
    private var wheelListener: WheelViewListener? = null

    init {
        setOnWheelChangedListener { _, _, newIndex ->
            wheelListener?.onSelected(newIndex + offset, items.getOrNull(newIndex) ?: "")
            wheelListener?.onScrollingStop()
        }
    }

    fun setOffset(offset: Int) {
        this.offset = offset
        mItemCount = offset * 2 + 1
        requestLayout()
    }

    fun getOffset(): Int = offset

    fun setItems(items: List<String>) {
        this.items = items
        setEntries(items)
    }

    /** [shownCount] rows show at once. */
    fun setItems(items: List<String>, shownCount: Int) {
        mItemCount = shownCount
        setItems(items)
    }

    fun setSeletion(position: Int) {
        setCurrentIndex(position, false)
    }

    fun setOnWheelViewListener(listener: WheelViewListener?) {
        wheelListener = listener
    }
}
