/*
 * Sets per-item spacing for a RecyclerView grid whose first child can be a full-width header. The
 * header gets no offset. Every other item gets vSpace below it unless it sits in the last row,
 * plus left and right spacing that depends on its column. The column gap is worked out once, from
 * the parent's width, on the first offset request.
 */
package com.daltavia.business.moment.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RalrirelGridItemDecoration(
    var hasHeader: Boolean,
    var spanCount: Int,
    var itemCount: Int,
    var itemWidth: Int,
    var vSpace: Int
) :
    RecyclerView.ItemDecoration() {
    /**
     * Example: itemCount 10 with a header and spanCount 3 gives (10 - 1 - 1) / 3 = 2, so rows 0
     * and 1 get bottom spacing and row 2 does not.
     */
    private var lastRowIndex: Int = (itemCount - (if (hasHeader) 1 else 0) - 1) / spanCount// 最后一行的行标[0,1,2,3,...]
    private var containerWidth = -1
    private var columnSpacing = 0// 左右图片之间的间隔（px）

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The parent width is known only after layout, so the gap is derived lazily. Example:
        // width 1080, spanCount 3 and itemWidth 300 give (360 - 300) / 2 = 30 px.
        if (containerWidth <= 0) {
            containerWidth = parent.width
            // 这里只考虑list左右间隔的情况，上下间隔通过outRect.bottom控制
            columnSpacing = ((containerWidth / spanCount.toFloat() - itemWidth) / (spanCount - 1)).toInt()
        }
        val position = parent.getChildLayoutPosition(view)// Item position
        if (hasHeader && position == 0) {// header全屏显示
            outRect.top = 0
            outRect.bottom = 0
            outRect.left = 0
            outRect.right = 0
            return
        }
        // Removing the header shift makes the first grid item index 0. Example: with a header and
        // spanCount 3, position 4 maps to column 0, row 1.
        val offset = if (hasHeader) 1 else 0
        // Item position 按列 分布
        val lie = (position - offset) % spanCount
        // Item position 按行 分布
        val hang = (position - offset) / spanCount
        val top = 0
        val left: Int
        val right: Int

        //上下间隔通过bottom控制
        //最后一行没有下方间隔
        if (hang != lastRowIndex) {
            outRect.top = top
            outRect.bottom = vSpace
        }
        //左右间隔
        if (lie == 0) {// 第一列
            // Edge columns get twice the gap on their outer side and none on their inner side.
            left = columnSpacing * 2
            right = 0
            outRect.left = left
            outRect.right = right
        } else if (lie == spanCount - 1) {// 最后一列
            left = 0
            right = columnSpacing * 2
            outRect.left = left
            outRect.right = right
        } else {// 中间
            right = columnSpacing
            left = right
            outRect.right = right
            outRect.left = left
        }
    }
}
