/*
 * A ScrollView whose height follows its single child's measured height, capped by an optional
 * maxHeight attribute. It measures itself once normally, then measures the child with the incoming
 * specs. Finally it re-measures itself with an EXACTLY height.
 */
package com.daltavia.feature.update.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import update.R
import kotlin.math.min

/**
 * 支持限制最大高度，实现根据内容变动来动态展示的ScrollView
 *
 */
class YDScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ScrollView(context, attrs) {

    /**
     * Zero or any negative value disables the cap, and the height then falls back to the parent's
     * offered size.
     */
    var maxHeight: Int = -1
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.YDScrollView)
        // A missing attribute yields -1, which keeps the cap off.
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.YDScrollView_maxHeight, -1)
        typedArray.recycle()
    }

    /**
     * 1.首先要获取scrollView 的父容器的 measureSpec 将其作为,之后要与之进行融合对比的上限规定边界
     * 2.再根据scrollView的父容器的 measureSpec 组装成 scrollView 子View的规格尺寸
     * 3.再将返回的子View的规格尺寸进行子View的onMeasure()方法进行最初始的测量
     * 4.最后根据最初始的测量值来确定自己的高度，确定完成后，重新测量自己，寻找合适自己的尺寸
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //获取父容器对ScrollView的高度约束的初始值（上限）
        val parentHeight = View.resolveSizeAndState(
            MeasureSpec.getSize(heightMeasureSpec),  //父容器的measureSpec规格尺寸
            heightMeasureSpec,  //父容器约束的measureSpec值，根据此值 ，获取父容器规格(measureSpec)的size值 做边界
            0
        )
        // A child at index 0 is required; the measure call below dereferences it.
        val rootView = getChildAt(0) //获取子View
        rootView.measure(//通过父规定的ScrollView的上限约束，来将子View的测量最初始尺寸
            widthMeasureSpec,
            heightMeasureSpec
        )
        val measuredHeight = rootView.measuredHeight //子View的初始测量值

        // Example: maxHeight 300px, child 500px and minimumHeight 0 give max(0, min(300, 500)) =
        // 300; a 120px child gives 120. Without a cap, the parent's size is used whatever the
        // child measures.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec( //根据此此标准线与 子View的初始尺寸来 重新确定自己的 最终将要提供使用的尺寸
                Math.max(
                //高度的最小值
                    minimumHeight,  //避免初始高度过小的问题
                    if (maxHeight > 0) min(
                        maxHeight,
                        measuredHeight
                    )
                    else parentHeight
                ),
                MeasureSpec.EXACTLY
            )
        )
    }
}
