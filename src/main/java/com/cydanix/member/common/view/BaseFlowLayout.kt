/*
 * Places children left to right and wraps to a new row when the next child would not fit in the
 * width left after padding. onMeasure measures every child, groups them into rows stored in
 * mLineViews with matching heights in mLineHeight, and computes the layout's size; onLayout only
 * reads those two lists, so it depends on the preceding measure pass. setMaxLines caps the number
 * of rows, and children beyond the cap are not in any row, so onLayout never positions them.
 */
package com.cydanix.member.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.pay3.PayLogHolder

/**
 * 流式布局
 */
open class BaseFlowLayout : ViewGroup {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    private val TAG = BaseFlowLayout::class.java.simpleName

    // 存储所有的View
    private val mLineViews: ArrayList<List<View>> = ArrayList()

    // 每一行的高度
    private val mLineHeight: ArrayList<Int> = ArrayList()

    // 最大行数
    private var mMaxLines = -1

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Both passes cast every child's layoutParams to MarginLayoutParams, so children inflated from
     * XML must get this type.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        PayLogHolder.logger.i(TAG,"onLayout")
        // 如果每一行 ,如果是gone,则不参与显示
        // 我们要获取到,每一行要放置的View,然后调用这个View的layout方法
        var left = paddingLeft
        var top = paddingTop
        // Row count comes from the last onMeasure.
        var count = mLineViews.size // 有多少行
        for (i in 0 until count) {
            // 获取第i行的高度
            val lineHeight = mLineHeight[i]
            val views = mLineViews[i]
            var size = views.size
            for (j in 0 until size) {
                val child: View = views[j]
                // A GONE child gets a zero-width box at the current x and does not move left
                // forward.
                if (child.visibility == GONE) {
                    var lp = child.layoutParams as MarginLayoutParams
                    val cT = top + lp.topMargin
                    val cB = cT + child.measuredHeight
                    //为所有的View指定的layout
                    child.layout(left, cT, left, cB)
                    continue
                }
                // 获取子View的miginLayoutParams
                var lp = child.layoutParams as MarginLayoutParams
                //首先在i==0最开始的位置
                val cLeft = left + lp.leftMargin
                val cTop = top + lp.topMargin
                val cRight = cLeft + child.measuredWidth
                val cBottom = cTop + child.measuredHeight
                //为所有的View指定的layout
                child.layout(cLeft, cTop, cRight, cBottom)
                //将左边的位置往外拓张宽度
                left += child.measuredWidth + lp.leftMargin + lp.rightMargin
            }
            //一行一行的遍历,每一行的换行则是需要将top的值加上lineHeight
            //将左边的位置往外拓张宽度,换行,则一定是换行的值设置为0
            left = paddingLeft
            // The next row starts below the full row height, which includes the vertical margins
            // of its tallest child.
            top += lineHeight
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The dimension set by super is replaced by the setMeasuredDimension call at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        PayLogHolder.logger.i(TAG,"onMeasure")
        // Measure can run several times per layout, so rows are rebuilt from scratch each pass.
        mLineViews.clear()
        mLineHeight.clear()
        // 1、获取到系统 测量模式和大小后
        val widthModal = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // With an exact width and height the size is taken as given; rows are still built for
        // onLayout.
        val exactSize = widthModal == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY // 当前的ViewGroup 刚好被填满
        // Rows wrap within the width left after horizontal padding.
        widthSize -= paddingLeft + paddingRight

        // 2. 声明一个变量记录，我们的flowLayout的宽高
        var width = 0
        var height = 0

        // 3. 记录每一行的高度和宽度
        var lineHeight = 0
        // Example: 300 px available, children 120, 120 and 100 wide. Row one takes 120 then 240;
        // 240+100 exceeds 300, so the row is closed with width max(240, 300) = 300 and the third
        // child opens row two, which is closed by the last-child step.
        var lineWidth = 0

        // 存储每一行所有的childView
        var lineViews: MutableList<View> = ArrayList()
        // 4、获取当前容器内子view的数量
        val cCount = childCount // ViewGroup
        // 5、遍历子view
        for (i in 0 until cCount) {
            //5.1 获取子view
            val child = getChildAt(i)
            //5.2 对子view进行测量
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            //5.3 获取到LayoutParams
            val lp = child.layoutParams as MarginLayoutParams
            //5.4 获取子View占据的宽度
            var childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            //5.5 获取子View占据的高度
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // 如果是gone，则不占据宽度
            if (child.visibility == GONE) {
                // A GONE child takes no width, but its height still enters the row height.
                childWidth = 0
            }
            //5.6 需要进行换行
            if (lineWidth + childWidth > widthSize) {
                /**
                 * 对比得到最大的宽度
                 */
                if(mMaxLines==1){
                    // With a one-row cap the width is the smaller of the filled row and the space;
                    // otherwise any wrap makes the width the full available space. If the first
                    // child alone is too wide, an empty row of height 0 is recorded first.
                    width = Math.min(lineWidth,widthSize)
                }else{
                    width = Math.max(lineWidth, widthSize)
                }
                // 重置lineWidth
                lineWidth = childWidth
                //叠加当前行的高度
                height += lineHeight
                //记录当前行的views
                mLineHeight.add(lineHeight)
                mLineViews.add(lineViews)
                // mMaxLines of 0 or below means no cap. With a cap of 2 the second wrap records
                // row two and stops; the child that caused it and all later children are left out,
                // and the last-row step below never runs.
                if (mMaxLines > 0 && mLineViews.size >= mMaxLines) {
                    //已经超过最大行数了
                    break

                }
                lineViews = ArrayList()
                // The child that overflowed starts the next row and sets its height.
                lineViews.add(child)
                lineHeight = childHeight
            } else {// 不换行的情况
                // 叠加行宽
                lineWidth += childWidth
                // 得到当前行最大的高度
                lineHeight = Math.max(lineHeight, childHeight)
                //记录当前行的views
                lineViews.add(child)
            }
            // 处理最后一行的数据,需要添加到集合
            if (i == cCount - 1) {
                //添加最后一行view
                mLineViews.add(lineViews)
                //叠加最后一行的行高
                height += lineHeight
                //调整最大行宽
                width = Math.max(lineWidth, width)
                //设置最有一行的高度
                mLineHeight.add(lineHeight)
            }
        }
        // For exact specs the raw spec sizes are used, not the padding-reduced width; otherwise
        // the size is the rows' content plus padding, without clamping to an AT_MOST limit.
        if (exactSize) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), heightSize)
        } else {
            setMeasuredDimension(width + paddingLeft + paddingRight, height + paddingTop + paddingBottom)
        }

    }

    /**
     * Only stores the cap; it takes effect at the next onMeasure.
     */
    fun setMaxLines(maxLine: Int) {
        this.mMaxLines = maxLine
    }
}
