/*
 * An ImageView that, when canDrag is set, can be dragged by touch inside its parent. On release it
 * snaps to the top-left or top-right corner with 12 dp margins. onMeasure caches its own size and
 * the parent's measured size, and onTouchEvent uses them to clamp each move. While dragging is
 * enabled the touch handler consumes the whole gesture and treats a release at the exact down
 * point as a click. The parent must be a FrameLayout, because the layout params are cast to that
 * type on release.
 */
package com.daltavia.business.moment.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.common.ScreenUtils2 as DensityUtils

@SuppressLint("AppCompatCustomView")
class MomentDragImageView : ImageView {

    /**
     * Touch point of ACTION_DOWN in view-local coordinates; each later move is measured from it.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Sizes cached by onMeasure, used to keep the dragged view inside the parent's bounds.
     */
    private var mWidth = 0
    private var mHeight= 0
    private var parentWidth = 0
    private var parentHeight = 0


    var canDrag : Boolean = false

    /**
     * Set once a move passes the 10 px threshold; on ACTION_UP it decides between snapping to a
     * corner and clicking.
     */
    var isDrag : Boolean = false


    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth;
        mHeight = measuredHeight;
        parentWidth = (parent as ViewGroup).measuredWidth
        parentHeight = (parent as ViewGroup).measuredHeight
    }

    @SuppressLint("Recycle")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With dragging off, normal ImageView touch handling, including clicks, applies.
        if (!canDrag) return super.onTouchEvent(event)

        event.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    //通知父viewgroup不许要拦截子view的触摸事件
                    parent.requestDisallowInterceptTouchEvent(true)
                    // Reset so that a tap after an earlier drag is not taken for a drag.
                    isDrag = false
                    downX = it.x
                    downY = it.y
                }

                MotionEvent.ACTION_MOVE -> {

                    //通知父viewgroup不要拦截子view的所有触摸序列
                    parent.requestDisallowInterceptTouchEvent(true)
                    //移动的距离
                    val dx: Float = it.x - downX
                    val dy = it.y - downY
                    // Moves of 10 px or less on both axes do not move the view.
                    if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                        isDrag = true
                        //计算出控件的目标位置
                        var left = (left + dx).toInt()
                        var right = left + mWidth
                        var top = (top + dy).toInt()
                        var bottom = top + mHeight
                        // Clamp to the parent, e.g. parentWidth 1080, mWidth 300 and a target left
                        // of 900 give right 1200, so right becomes 1080 and left becomes 780.
                        if (left < 0) {
                            left = 0
                            right = left + mWidth
                        } else if (right > parentWidth) {
                            right = parentWidth
                            left = right - mWidth
                        }
                        if (top < 0) {
                            top = 0
                            bottom = top + mHeight
                        } else if (bottom > parentHeight) {
                            bottom = parentHeight
                            top = bottom - mHeight
                        }
                        // layout() moves the view without changing its layout params, so a later
                        // layout pass would put it back; ACTION_UP makes the position stick by
                        // updating the params.
                        layout(left, top, right, bottom)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (isDrag) {
                        // Snap to the nearer side by comparing the gap to the left edge with the
                        // gap to the right edge; ties go left.
                        if (left <= parentWidth - right) {
                            (layoutParams as FrameLayout.LayoutParams).run {
                                gravity = Gravity.TOP or Gravity.LEFT
                                setMargins(DensityUtils.dpToPx(12f), DensityUtils.dpToPx(12f), 0, 0)
                                // Reassigning the params requests a new layout so the new gravity
                                // and margins take effect.
                                layoutParams = this
                            }
                        } else {
                            (layoutParams as FrameLayout.LayoutParams).run {
                                gravity = Gravity.TOP or Gravity.RIGHT
                                setMargins(0, DensityUtils.dpToPx(12f), DensityUtils.dpToPx(12f), 0)
                                layoutParams = this
                            }
                        }
                    }
                    isPressed = false
                    // A click fires only when the up point equals the down point exactly and no
                    // drag happened, so small drift under the threshold gives neither a drag nor a
                    // click.
                    if (it.x == downX && it.y == downY && !isDrag) {
                        performClick() //如果是按下和抬起的位置没有发生变化，此时模拟触发点击事件
                    }
                }

                MotionEvent.ACTION_CANCEL -> isPressed = false
                else -> {}
            }
        }
        // Returning true keeps every later event of the gesture coming to this view.
        return true
    }
}
