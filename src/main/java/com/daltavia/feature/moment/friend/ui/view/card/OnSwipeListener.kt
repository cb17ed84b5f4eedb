package com.daltavia.feature.moment.friend.ui.view.card

import androidx.recyclerview.widget.RecyclerView

/**
 * What the card stack reports: the top card being dragged (ratio -1..1, direction
 * [CardConfig.SWIPING_LEFT]/[CardConfig.SWIPING_RIGHT]), a card swiped away (dataList already
 * without it), and the last card gone.
 */
abstract class OnSwipeListener<T> {
    open fun onSwiping(holder: RecyclerView.ViewHolder?, ratio: Float, direction: Int) {}

    open fun onSwiped(holder: RecyclerView.ViewHolder?, dataList: ArrayList<T>, direction: Int) {}

    open fun onSwipedClear() {}
}
