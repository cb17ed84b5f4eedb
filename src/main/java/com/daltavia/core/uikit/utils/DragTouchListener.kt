/*
 * Lets the user drag the view it is attached to inside its parent, while still letting a tap act
 * as a click. On ACTION_DOWN it records the finger's screen position and the view's position.
 * ACTION_MOVE places the view at that starting position plus the finger's offset, kept inside the
 * parent's bounds. ACTION_UP then either calls the drag-finished callback or performs a click. The
 * fields carry state from one event to the next, so each gesture must begin with ACTION_DOWN.
 */
package com.daltavia.core.uikit.utils

import android.view.MotionEvent
import android.view.View

class DragTouchListener(
    private val onDragOverListener: (() -> Unit)? = null
) : View.OnTouchListener {
    private var downX = 0f;                    // 手指按下时的X坐标
    private var downY = 0f;                    // 手指按下时的Y坐标
    private var originalX = 0f;                // 按钮原始X坐标
    private var originalY = 0f;                // 按钮原始Y坐标
    private var isDragging = false;                // 是否正在拖拽
    /**
     * Measured in pixels and compared as a squared distance, so the square root is never taken.
     */
    private val touchSlop = 10f;         // 触摸滑动阈值（区分点击和拖拽）

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // 获取父容器
        val parent = view.parent as? View ?: return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录按下时的坐标和按钮当前位置
                downX = event.rawX
                downY = event.rawY
                originalX = view.x
                originalY = view.y
                isDragging = false
                return true // 消费事件，处理后续滑动
            }

            MotionEvent.ACTION_MOVE -> {
                // 计算滑动偏移量
                val moveX = event.rawX - downX
                val moveY = event.rawY - downY

                // 判断是否超过滑动阈值（区分点击和拖拽）
                if (!isDragging && (moveX * moveX + moveY * moveY > touchSlop * touchSlop)) {
                    isDragging = true
                }

                if (isDragging) {
                    // 计算新位置（基于原始位置叠加偏移量）
                    val newX = originalX + moveX
                    val newY = originalY + moveY

                    // 边界限制：防止按钮拖出父容器
                    val maxX = parent.width - view.width.toFloat()
                    val maxY = parent.height - view.height.toFloat()
                    val finalX = newX.coerceIn(0f, maxX)
                    val finalY = newY.coerceIn(0f, maxY)

                    // 设置按钮新位置
                    view.x = finalX
                    view.y = finalY
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                // ACTION_CANCEL and other actions reach the else branch, so neither the drag
                // callback nor the click fires.
                if (isDragging) {
                    onDragOverListener?.invoke()
                } else {
                    view.performClick() // 单击事件触发点击回调
                }
                return true
            }

            else -> return false
        }
    }
}
