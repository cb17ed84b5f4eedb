/*
 * Arranges children left to right and starts a new line when the next child would pass the width
 * left after padding, with an optional line limit. onMeasure measures each child, groups children
 * into lines and records each line's height. onLayout then reads those lists to place children, so
 * it depends on the most recent onMeasure. Child margins come from MarginLayoutParams when the
 * children have them and count as 0 otherwise.
 */
package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.log4.Logger2
import java.util.ArrayList
import kotlin.math.max

/**
 *  流式布局，支持行满换行和最大行数限制
 */
open class BaseFlowLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * This list and mLineHeight are filled together in onMeasure, so index i refers to the same
     * line in both.
     */
    val mLineViews = ArrayList<List<View>>(); //保存每行的view 布局
    val mLineHeight = ArrayList<Int>(); //每一行的高度
    val TAG = BaseFlowLayout::class.java.simpleName
    /**
     * The limit takes effect only when it is above 0.
     */
    var mMaxLines = -1 // 最大行数，默认-1表示无最大行数限制
    var lineFeedMode = true //行满换行模式，如果为true，一行中的项（Item）宽度超过流式布局的最大宽度时会换行
        set(value) {
            field = value
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)


    /**
     * 布局参数
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        // Children inflated from XML get margin params, so the margin casts below succeed for
        // them.
        return MarginLayoutParams(context, attrs);
    }

    /**
     * Each line starts at the left padding. tempTop moves down by the recorded line height, which
     * already includes the children's vertical margins.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        Logger2.info(TAG, "onLayout ::")
        var tempLeft = paddingLeft;
        var tempTop = paddingTop;

        val lineCount = mLineViews.size;
        for (i in 0 until lineCount) {
            val height = mLineHeight[i];
            val views = mLineViews[i];
            val length = views.size;
            for (j in 0 until length) {
                val childView = views[j];
                if (childView.visibility == View.GONE) {
                    // A GONE child gets zero width at the current position and does not move
                    // tempLeft.
                    val childTop =
                        tempTop + ((childView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
                    childView.layout(
                        tempLeft,
                        childTop,
                        tempLeft,
                        childTop + childView.measuredHeight
                    );
                } else {
                    val leftMargin =
                        tempLeft + ((childView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0);
                    val topMargin =
                        tempTop + ((childView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0);
                    val rightMargin =
                        leftMargin + childView.measuredWidth;
                    val bottomMargin =
                        topMargin + childView.measuredHeight;
                    childView.layout(leftMargin, topMargin, rightMargin, bottomMargin);
                    // The next child starts after this child's width plus both horizontal margins.
                    tempLeft += childView.measuredWidth + ((childView.layoutParams as? MarginLayoutParams)?.leftMargin
                        ?: 0) + ((childView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0);
                }
            }
            //换行之后
            tempLeft = paddingLeft;
            tempTop += height;
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure sets a default size, which setMeasuredDimension replaces at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        Logger2.info(TAG, "onMeasure ::")
        //每次都清除数据
        mLineViews.clear();
        mLineHeight.clear();
        var width = 0
        var height = 0

        //保存一行中的view
        var lineWidth = 0;
        var lineHeight = 0;
        val widthMode = MeasureSpec.getMode(widthMeasureSpec);
        val widthSize = MeasureSpec.getSize(widthMeasureSpec);
        //flowLayout 高度
        val heightMode = MeasureSpec.getMode(heightMeasureSpec);
        val heightSize = MeasureSpec.getSize(heightMeasureSpec);
        var lineViews = ArrayList<View>()
        // With an exact width and height the size is taken as given; lines are still recorded
        // for onLayout.
        val exactSize = widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY
        // Lines wrap within the width left after horizontal padding.
        val lineMaxWidth = widthSize - paddingLeft - paddingRight
        val childCount = childCount;
        for (i in 0 until childCount) {
            val childView = getChildAt(i);
            // measureChild does not take margins out of the child's spec, but the margins are
            // added to the child's footprint just below.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            val childParams = childView.layoutParams;
            var childWidth =
                childView.measuredWidth + ((childParams as? MarginLayoutParams)?.leftMargin ?: 0) + ((childParams as? MarginLayoutParams)?.rightMargin
                ?: 0);
            val childHeight =
                childView.measuredHeight + ((childParams as? MarginLayoutParams)?.topMargin ?: 0) + ((childParams as? MarginLayoutParams)?.bottomMargin
                ?: 0);
            if (childView.visibility == View.GONE) {
                // A GONE child's width is zeroed, so it takes no horizontal room on its line.
                childWidth = 0;
            }
            // For example, with lineMaxWidth 300 and a line already 250 wide, a 60-wide child
            // starts a new line. With lineFeedMode off, every child stays on one line.
            if (lineWidth + childWidth > lineMaxWidth && (lineFeedMode)) {
                // 重新设置最大宽度，同时设置一行的宽度
                width = max(lineWidth, lineMaxWidth);
                height += lineHeight;
                mLineHeight.add(lineHeight);
                //把之前的数据保存下来
                mLineViews.add(lineViews);
                //切换行，重新复制，里面添加一个数据
                // 最大行数限制
                if (mMaxLines > 0 && mLineViews.size >= mMaxLines) {
                    break
                }
                lineViews = ArrayList<View>();
                lineViews.add(childView);
                //重新开始记录新行参数
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineHeight = max(lineHeight, childHeight);
                lineWidth += childWidth;
                lineViews.add(childView);
            }

            //处理最后一行数据
            if (i == childCount - 1) {
                mLineViews.add(lineViews);
                width = max(lineWidth, width);
                height += lineHeight;
                mLineHeight.add(lineHeight);
            }
        }

        if (exactSize) {
            setMeasuredDimension(widthSize, heightSize);
        } else {
            // Without an exact size, the result is the widest line and the sum of line heights,
            // each plus padding.
            setMeasuredDimension(width + paddingLeft + paddingRight, height + paddingTop + paddingBottom);
        }
    }

    /**
     * 设置最大行数（大于0时生效，否则不限制行数）
     *
     * @param maxLines 最大行数
     */
    fun setMaxLines(maxLines: Int) {
        mMaxLines = maxLines
    }

}
