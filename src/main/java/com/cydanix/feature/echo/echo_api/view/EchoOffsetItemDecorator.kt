/*
 * An item decoration that gives each RecyclerView item a left inset from a fixed nine-entry dp
 * pattern, repeated by adapter position, so the items sit at staggered horizontal positions.
 */
package com.cydanix.feature.echo.echo_api.view

import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.common.ScreenUtils2 as DensityUtils

class EchoOffsetItemDecorator: RecyclerView.ItemDecoration() {

    val offsets: List<Int>

    private val baseLine = DensityUtils.dp(18f)
    private val leftBase = DensityUtils.dp(96f)
    private val rightBase = DensityUtils.dp(192f)
    private val leftPush1 = DensityUtils.dp(24f)
    private val rightPush1 = DensityUtils.dp(48f)
    private val leftPush2 = DensityUtils.dp(12f)
    init {
        val constraintSet = ConstraintSet()
        // Entries are chosen cyclically. For example, position 11 gives 11 % 9 = 2, which is
        // leftPush1 (24dp).
        offsets = listOf(leftBase, rightBase, leftPush1, rightPush1, leftBase, rightBase, leftPush2, rightBase, leftBase)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.let {
            val index = it.viewAdapterPosition
            // NO_POSITION (-1), such as for a removed item, leaves the rect untouched.
            if (index >= 0) {
                val offset = offsets[index % offsets.size]
                outRect.left = offset
            }
        }
    }
}
