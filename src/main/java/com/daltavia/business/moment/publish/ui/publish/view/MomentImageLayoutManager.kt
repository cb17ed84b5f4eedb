/*
 * Arranges a RecyclerView's images into fixed tiles whose pattern depends only on itemCount, from
 * one left-aligned square up to a plain three-column grid for nine or more items. onMeasure sets
 * the view's height from the count, and onLayoutChildren reads the resulting width back and cuts
 * it into tiles, so the two height and width formulas must change together. Each tile is given an
 * exact size by setChildLayoutSize, then attached, measured and placed at a running
 * xOffset/yOffset. Tiles sit imagePadding in from the outer edges and 2 * imagePadding apart, so n
 * tiles in a row are each (width - 2 * n * imagePadding) / n wide.
 */
package com.daltavia.business.moment.publish.ui.publish.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.log4.Logger2
import app.util.dpToPx

/**
 * Lays out the selected images as a fixed grid whose arrangement depends on the number of items.
 */
class MomentImageLayoutManager: RecyclerView.LayoutManager() {

    /**
     * Tag passed to every Logger2 call here; simpleName gives the class name without its package.
     */
    private val logTag = MomentImageLayoutManager::class.java.simpleName
    /**
     * Inset from every outer edge and half the gap between neighbouring tiles, computed once per
     * instance and mixed directly with pixel widths in all the arithmetic below.
     */
    private val imagePadding = 2.dpToPx()

    /**
     * Required by RecyclerView.LayoutManager; the WRAP_CONTENT sizes never reach a measure pass
     * here, because setChildLayoutSize overwrites them before each child is measured.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // Only counts 1, 2, 3 and 5 need a height other than the full width.
    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        // Only the size of widthSpec is read; its mode and the whole heightSpec are ignored, so
        // the height comes purely from itemCount and the width.
        val width = View.MeasureSpec.getSize(widthSpec)
        val height = when (itemCount) {
            0 -> 0
            // One square at 160/280 of the inner width plus top and bottom inset: with width 1080
            // and imagePadding 4, 1072 * 160 / 280 = 612, giving height 620.
            1 -> (width - 2 * imagePadding) * 160 / 280 + 2 * imagePadding
            // One row of two halves plus the two insets: (1080 - 16) / 2 + 8 = 540 in the same
            // example.
            2 -> (width - 4 * imagePadding) / 2 + 2 * imagePadding
            // The big tile of the three-item layout spans two thirds plus the gap between them,
            // hence two thirds of the inner width plus four paddings: 1056 * 2 / 3 + 16 = 720.
            3 -> (width - 6 * imagePadding) * 2 / 3 + 4 * imagePadding
            // A row of halves over a row of thirds, plus top inset, one 2 * imagePadding row gap
            // and bottom inset: 532 + 352 + 16 = 900.
            5 -> (width - 4 * imagePadding) / 2 + (width - 6 * imagePadding) / 3 + 4 * imagePadding
            else -> width
        }
        Logger2.info(logTag, "onMeasure::width=$width,height=$height")
        // The width recorded here is what onLayoutChildren later reads as width, so every tile
        // size derives from this spec size.
        setMeasuredDimension(width, height)
    }

    /**
     * Rebuilds all children on each pass; each branch below hard-codes where every position goes
     * for that count.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Pre-layout passes produce no placement; these returns happen before
        // detachAndScrapAttachedViews, so on these paths existing children are left untouched.
        if (itemCount == 0 || state?.isPreLayout == true || recycler == null) return
        // Moves the current children into the recycler's scrap so getViewForPosition can hand the
        // same views back for their positions, and each position is added exactly once below.
        detachAndScrapAttachedViews(recycler)

        // The view's width as measured, normally the value onMeasure just set; all tile sizes
        // below derive from MAX_WIDTH.
        val MAX_WIDTH = width
        val MAX_HEIGHT = height

        // Every layout starts one imagePadding in from the top-left corner; after a tile, xOffset
        // moves by its width plus 2 * imagePadding, and a row break resets xOffset to imagePadding
        // and moves yOffset down by the row height plus 2 * imagePadding.
        var xOffset = imagePadding
        var yOffset = imagePadding

        Logger2.info(logTag, "onLayoutChildren::itemCount=$itemCount,state=${state?.isPreLayout},recycler=$recycler，MAX_WIDTH=$MAX_WIDTH,MAX_HEIGHT=$MAX_HEIGHT")

        // The conditions are disjoint and cover every positive count, so exactly one pattern is
        // laid out; zero never gets here because of the early return.
        when {
            // The single square is narrower than the row (612 of 1080 in the running example), so
            // it sits left-aligned with empty space on its right.
            itemCount == 1 -> {
                val itemWidth = (MAX_WIDTH - 2 * imagePadding) * 160 / 280
                val itemHeight = itemWidth
                // Each tile repeats the same order: fix its size, attach it, measure it, then
                // place it. Setting the size must come before measuring, since the measure reads
                // the layout params.
                var view = recycler.getViewForPosition(0)
                setChildLayoutSize(view, itemWidth, itemHeight)
                addView(view)
                // With zero used space and exact sizes in the params, measureChildWithMargins
                // measures the child at exactly the tile size, after accounting for decoration
                // insets and margins.
                measureChildWithMargins(view, 0, 0)
                // Places the view so that it plus its decoration insets fills this rectangle at
                // the current offsets.
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth, yOffset + itemHeight)
                Logger2.info(logTag, "onLayoutChildren::1::position::${0}::xOffset=$xOffset,yOffset=$yOffset,itemWidth=$itemWidth")
            }
            // Two equal squares side by side: 532 each at x = 4 and x = 4 + 532 + 8 = 544, the
            // second ending at 1076.
            itemCount == 2 -> {
                val itemWidth = (MAX_WIDTH - 4 * imagePadding) / 2
                val itemHeight = itemWidth
                for (i in 0 until itemCount) {
                    var view = recycler.getViewForPosition(i)
                    setChildLayoutSize(view, itemWidth, itemHeight)
                    addView(view)
                    measureChildWithMargins(view, 0, 0)
                    layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth, yOffset + itemHeight)
                    Logger2.info(logTag, "onLayoutChildren::2::position::$i::xOffset=$xOffset,yOffset=$yOffset,itemWidth=$itemWidth")
                    xOffset += imagePadding * 2 + itemWidth
                }
            }
            // A big square on the left spans two small rows, with two small squares stacked in the
            // right column.
            itemCount == 3 -> {
                // Two third-columns plus the gap between them: 352 * 2 + 8 = 712 with width 1080,
                // so its bottom at 4 + 712 = 716 lines up with the second small tile ending at 364
                // + 352 = 716.
                var itemWidth1 = (MAX_WIDTH - 6 * imagePadding) / 3 * 2 + imagePadding * 2
                val itemHeight1 = itemWidth1
                var view = recycler.getViewForPosition(0)
                setChildLayoutSize(view, itemWidth1, itemHeight1)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth1, yOffset + itemHeight1)
                Logger2.info(logTag, "onLayoutChildren::3::position::0::xOffset=$xOffset,yOffset=$yOffset,itemWidth1=$itemWidth1")
                // The right column starts at 4 + 712 + 8 = 724 and ends at 724 + 352 = 1076,
                // leaving the right inset of 4.
                xOffset += itemWidth1 + imagePadding * 2

                val itemWidth2 = (MAX_WIDTH - 6 * imagePadding) / 3
                val itemHeight2 = itemWidth2


                view = recycler.getViewForPosition(1)
                setChildLayoutSize(view, itemWidth2, itemHeight2)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                Logger2.info(logTag, "onLayoutChildren::3::position::1::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth2")
                // xOffset is kept, so position 2 stays in the right column, one row lower at y =
                // 364.
                yOffset += itemHeight2 + 2 * imagePadding

                view = recycler.getViewForPosition(2)
                setChildLayoutSize(view, itemWidth2, itemHeight2)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                Logger2.info(logTag, "onLayoutChildren::3::position::2::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth2")
            }
            // Two rows of two squares; with height equal to width, rows at y = 4 and y = 544 both
            // end 4 pixels short of the 1080 edge.
            itemCount == 4 -> {
                var itemWidth = (MAX_WIDTH - 4 * imagePadding) / 2
                var itemHeight = itemWidth

                var view = recycler.getViewForPosition(0)
                setChildLayoutSize(view, itemWidth, itemHeight)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth, yOffset + itemHeight)
                Logger2.info(logTag, "onLayoutChildren::4::position::0::xOffset=$xOffset,yOffset=$yOffset,itemWidth=$itemWidth")
                xOffset += imagePadding * 2 + itemWidth


                view = recycler.getViewForPosition(1)
                setChildLayoutSize(view, itemWidth, itemHeight)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth, yOffset + itemHeight)
                Logger2.info(logTag, "onLayoutChildren::4::position::1::xOffset=$xOffset,yOffset=$yOffset,itemWidth=$itemWidth")
                // Row break: positions 2 and 3 start again at the left inset, one square plus the
                // gap lower.
                xOffset = imagePadding
                yOffset += itemHeight + 2 * imagePadding


                view = recycler.getViewForPosition(2)
                setChildLayoutSize(view, itemWidth, itemHeight)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth, yOffset + itemHeight)
                Logger2.info(logTag, "onLayoutChildren::4::position::2::xOffset=$xOffset,yOffset=$yOffset,itemWidth=$itemWidth")
                xOffset += imagePadding * 2 + itemWidth

                view = recycler.getViewForPosition(3)
                setChildLayoutSize(view, itemWidth, itemHeight)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth, yOffset + itemHeight)
                Logger2.info(logTag, "onLayoutChildren::4::position::3::xOffset=$xOffset,yOffset=$yOffset,itemWidth=$itemWidth")
            }
            // Two halves on top and three thirds below, the shape whose height onMeasure computes
            // for count 5.
            itemCount == 5 -> {
                var itemWidth = (MAX_WIDTH - 4 * imagePadding) / 2
                var itemHeight = itemWidth

                var view = recycler.getViewForPosition(0)
                setChildLayoutSize(view, itemWidth, itemHeight)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth, yOffset + itemHeight)
                Logger2.info(logTag, "onLayoutChildren::5::position::0::xOffset=$xOffset,yOffset=$yOffset,itemWidth1=$itemWidth")
                xOffset += itemWidth + imagePadding * 2

                view = recycler.getViewForPosition(1)
                setChildLayoutSize(view, itemWidth, itemHeight)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth, yOffset + itemHeight)
                Logger2.info(logTag, "onLayoutChildren::5::position::1::xOffset=$xOffset,yOffset=$yOffset,itemWidth1=$itemWidth")
                xOffset = imagePadding
                // Advanced with the half-width square, which is the height of the first row;
                // itemWidth is only switched to thirds afterwards.
                yOffset += imagePadding * 2 + itemWidth

                // Positions 2 to 4 use third-width squares: 352 each at x = 4, 364 and 724, y =
                // 544.
                itemWidth = (MAX_WIDTH - 6 * imagePadding) / 3
                itemHeight = itemWidth
                view = recycler.getViewForPosition(2)
                setChildLayoutSize(view, itemWidth, itemHeight)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth, yOffset + itemHeight)
                Logger2.info(logTag, "onLayoutChildren::5::position::2::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth，MAX_WIDTH=$MAX_HEIGHT,IMAGE_PADDING=$imagePadding")
                xOffset += imagePadding * 2 + itemWidth
                view = recycler.getViewForPosition(3)
                setChildLayoutSize(view, itemWidth, itemHeight)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth, yOffset + itemHeight)
                Logger2.info(logTag, "onLayoutChildren::5::position::3::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth")
                xOffset += imagePadding * 2 + itemWidth
                view = recycler.getViewForPosition(4)
                setChildLayoutSize(view, itemWidth, itemHeight)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth, yOffset + itemHeight)
                Logger2.info(logTag, "onLayoutChildren::5::position::4::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth")
            }
            // Same top block as the three-item case plus a full bottom row of thirds, making a 3
            // by 3 grid whose first tile covers the top-left 2 by 2.
            itemCount == 6 -> {
                var itemWidth1 = (MAX_WIDTH - 6 * imagePadding) / 3 * 2 + imagePadding * 2
                var itemHeight1 = itemWidth1
                var view = recycler.getViewForPosition(0)
                setChildLayoutSize(view, itemWidth1, itemHeight1)
                addView(view)
                measureChildWithMargins(view, 0, 0)

                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth1, yOffset + itemHeight1)
                Logger2.info(logTag, "onLayoutChildren::6::position::0::xOffset=$xOffset,yOffset=$yOffset,itemWidth1=$itemWidth1")
                xOffset += itemWidth1 + imagePadding * 2
                var itemWidth2 = (MAX_WIDTH - 6 * imagePadding) / 3
                var itemHeight2 = itemWidth2
                view = recycler.getViewForPosition(1)
                setChildLayoutSize(view, itemWidth2, itemHeight2)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                Logger2.info(logTag, "onLayoutChildren::6::position::1::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth2")
                // Moves to the middle row while staying in the right column for position 2.
                yOffset += itemHeight2 + imagePadding * 2

                view = recycler.getViewForPosition(2)
                setChildLayoutSize(view, itemWidth2, itemHeight2)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                Logger2.info(logTag, "onLayoutChildren::6::position::2::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth2")
                // The bottom row starts below the big tile: 364 + 352 + 8 = 724, which equals 4 +
                // 712 + 8.
                xOffset = imagePadding
                yOffset += itemHeight2 + 2 * imagePadding
                view = recycler.getViewForPosition(3)
                setChildLayoutSize(view, itemWidth2, itemHeight2)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                Logger2.info(logTag, "onLayoutChildren::6::position::3::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth2")
                xOffset += imagePadding * 2 + itemWidth2
                view = recycler.getViewForPosition(4)
                setChildLayoutSize(view, itemWidth2, itemHeight2)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                Logger2.info(logTag, "onLayoutChildren::6::position::4::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth2")
                xOffset += imagePadding * 2 + itemWidth2
                view = recycler.getViewForPosition(5)
                setChildLayoutSize(view, itemWidth2, itemHeight2)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                Logger2.info(logTag, "onLayoutChildren::6::position::5::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth2")
            }
            // A full-width banner one third tall, then two rows of three squares, filling the
            // square height onMeasure gives this count.
            itemCount == 7 -> {
                // The banner spans the inner width, 1072 by 352 with width 1080 and padding 4.
                var itemWidth1 = MAX_WIDTH - 2 * imagePadding
                var itemHeight1 = (MAX_WIDTH - 6 * imagePadding) / 3
                var view = recycler.getViewForPosition(0)
                // Here addView runs before setChildLayoutSize, which still works because the size
                // is set before measureChildWithMargins reads it.
                addView(view)
                setChildLayoutSize(view, itemWidth1, itemHeight1)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth1, yOffset + itemHeight1)
                Logger2.info(logTag, "onLayoutChildren::7::position::0::xOffset=$xOffset,yOffset=$yOffset,itemWidth1=$itemWidth1,itemHeight1=$itemHeight1")
                yOffset += itemHeight1 + 2 * imagePadding
                var itemWidth2 = (MAX_WIDTH - 6 * imagePadding) / 3
                var itemHeight2 = itemWidth2
                view = recycler.getViewForPosition(1)
                setChildLayoutSize(view, itemWidth2, itemHeight2)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                Logger2.info(logTag, "onLayoutChildren::7::position::1::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth2")
                xOffset += imagePadding * 2 + itemWidth2
                view = recycler.getViewForPosition(2)
                setChildLayoutSize(view, itemWidth2, itemHeight2)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                Logger2.info(logTag, "onLayoutChildren::7::position::2::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth2")
                xOffset += imagePadding * 2 + itemWidth2
                view = recycler.getViewForPosition(3)
                setChildLayoutSize(view, itemWidth2, itemHeight2)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                Logger2.info(logTag, "onLayoutChildren::7::position::3::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth2")
                xOffset = imagePadding
                yOffset += itemHeight2 + 2 * imagePadding
                view = recycler.getViewForPosition(4)
                setChildLayoutSize(view, itemWidth2, itemHeight2)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                Logger2.info(logTag, "onLayoutChildren::7::position::4::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth2")
                xOffset += imagePadding * 2 + itemWidth2
                view = recycler.getViewForPosition(5)
                setChildLayoutSize(view, itemWidth2, itemHeight2)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                Logger2.info(logTag, "onLayoutChildren::7::position::5::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth2")
                xOffset += imagePadding * 2 + itemWidth2
                view = recycler.getViewForPosition(6)
                setChildLayoutSize(view, itemWidth2, itemHeight2)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                Logger2.info(logTag, "onLayoutChildren::7::position::6::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth2")
            }
            // Two wide tiles a third tall on top, then two rows of three squares, again three rows
            // filling the square height.
            itemCount == 8 -> {
                // Used two ways: 2 * gaps * imagePadding is the total padding across a two-tile
                // row, and gaps * imagePadding is the step between neighbouring tiles.
                val gaps = 2
                // 532 wide and 352 tall in the running example, so the top row ends at x = 1076
                // and the next row starts at y = 364.
                var itemWidth1 = (MAX_WIDTH - 2 * gaps * imagePadding) / 2
                var itemHeight1 = (MAX_WIDTH - 6 * imagePadding) / 3
                var view = recycler.getViewForPosition(0)
                setChildLayoutSize(view, itemWidth1, itemHeight1)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth1, yOffset + itemHeight1)
                Logger2.info(logTag, "onLayoutChildren::8::position::0::xOffset=$xOffset,yOffset=$yOffset,itemWidth1=$itemWidth1")
                xOffset += gaps * imagePadding + itemWidth1
                view = recycler.getViewForPosition(1)
                setChildLayoutSize(view, itemWidth1, itemHeight1)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth1, yOffset + itemHeight1)
                Logger2.info(logTag, "onLayoutChildren::8::position::1::xOffset=$xOffset,yOffset=$yOffset,itemWidth1=$itemWidth1")
                xOffset = imagePadding
                yOffset += itemHeight1 + gaps * imagePadding
                var itemWidth2 = (MAX_WIDTH - 6 * imagePadding) / 3
                var itemHeight2 = itemWidth2
                view = recycler.getViewForPosition(2)
                setChildLayoutSize(view, itemWidth2, itemHeight2)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                Logger2.info(logTag, "onLayoutChildren::8::position::2::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth2")
                xOffset += 2 * imagePadding + itemWidth2
                view = recycler.getViewForPosition(3)
                setChildLayoutSize(view, itemWidth2, itemHeight2)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                Logger2.info(logTag, "onLayoutChildren::8::position::3::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth2")
                xOffset += 2 * imagePadding + itemWidth2
                view = recycler.getViewForPosition(4)
                setChildLayoutSize(view, itemWidth2, itemHeight2)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                Logger2.info(logTag, "onLayoutChildren::8::position::4::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth2")
                xOffset = imagePadding
                yOffset += 2 * imagePadding + itemHeight2
                view = recycler.getViewForPosition(5)
                setChildLayoutSize(view, itemWidth2, itemHeight2)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                Logger2.info(logTag, "onLayoutChildren::8::position::5::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth2")
                xOffset += 2 * imagePadding + itemWidth2
                view = recycler.getViewForPosition(6)
                setChildLayoutSize(view, itemWidth2, itemHeight2)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                Logger2.info(logTag, "onLayoutChildren::8::position::6::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth2")
                xOffset += 2 * imagePadding + itemWidth2
                view = recycler.getViewForPosition(7)
                setChildLayoutSize(view, itemWidth2, itemHeight2)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                Logger2.info(logTag, "onLayoutChildren::8::position::7::xOffset=$xOffset,yOffset=$yOffset,itemWidth2=$itemWidth2")
            }
            // Plain three-column grid for every count from nine up; the square height from
            // onMeasure holds three rows of thirds.
            itemCount >= 9 -> {
                val itemWidth2 = (MAX_WIDTH - 6 * imagePadding) / 3
                val itemHeight2 = itemWidth2
                // For nine items, positions 0-2, 3-5 and 6-8 land at y = 4, 364 and 724, each row
                // at x = 4, 364 and 724.
                for (i in 0 until itemCount) {
                    var view = recycler.getViewForPosition(i)
                    setChildLayoutSize(view, itemWidth2, itemHeight2)
                    addView(view)
                    measureChildWithMargins(view, 0, 0)
                    layoutDecorated(view, xOffset, yOffset, xOffset + itemWidth2, yOffset + itemHeight2)
                    Logger2.info(logTag, "onLayoutChildren::9::position::$i::xOffset=$xOffset,yOffset=$yOffset,itemWidth=$itemWidth2")
                    xOffset += imagePadding * 2 + itemWidth2
                    // three items per row
                    if (i % 3 == 2) {
                        // i % 3 == 2 marks the third column, so the offsets wrap after positions
                        // 2, 5, 8 and so on.
                        xOffset = imagePadding
                        yOffset += imagePadding * 2 + itemHeight2
                    }
                }
            }
        }
    }

    /**
     * Writes the exact tile size into the view's layout params so the following
     * measureChildWithMargins measures it at that size; callers must run it before measuring.
     */
    private fun setChildLayoutSize(view:View,width:Int,height:Int){
        Logger2.info(logTag, "generateCustomLayoutParams::itemCount::$itemCount" + "::width=$width,height=$height")
        val layoutParams = view.layoutParams
        // Existing params, including defaults or those carried by a reused scrap view, are changed
        // in place and passed back through the setter; a view without params gets new
        // RecyclerView.LayoutParams of the tile size.
        if (layoutParams!=null){
            layoutParams.width = width
            layoutParams.height = height
            view.layoutParams = layoutParams
        }else{
            view.layoutParams = RecyclerView.LayoutParams(width, height)
        }
    }
}
