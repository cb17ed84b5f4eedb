/*
 * Detects the soft keyboard showing, hiding and resizing by comparing the root view's height with
 * the window's visible frame after each layout pass. Changes are reported to one listener.
 * attachSoftInput measures the navigation bar, stores the view and listener, and registers a
 * layout listener on the root view. The fields keep state between layout passes, so the listener
 * fires only when visibility flips or when the keyboard height changes while shown.
 */
package com.daltavia.business.moment.utils

import android.content.Context
import android.graphics.Rect
import android.view.View

/**
 * 软键盘显示/隐藏监听
 */
class SoftInputUtil{

    private var lastKeyboardHeight: Int = 0
    private var keyboardVisible = false
    private var heightChanged: Boolean = false
    private var attachedView: View? = null
    private var listener: SoftInputListener? = null
    private var navigationBarHeight = 0
    private var adjustPending = false

    interface SoftInputListener{
        /**
         * summary: visible是否可见
         * keyboardHeight: 键盘高度
         * anchorBottom：键盘顶部到布局底部的距离
         */
        fun onSoftInputChanged(visible :Boolean , keyboardHeight : Int , anchorBottom :Int)
    }

    fun measureNavigationBarHeight(context : Context?): Int {
        context?:return 0
        val resources = context.resources
        val resourceId = resources.getIdentifier(
            "navigation_bar_height",
            "dimen", "android"
        )
        return resources.getDimensionPixelSize(resourceId)
    }


    fun attachSoftInput(view:View? ,listener: SoftInputListener? ){
        view?:return
        listener?:return
        val rootView = view.rootView ?: return
        navigationBarHeight = measureNavigationBarHeight(view.context)
        this.attachedView = view
        this.listener = listener
        val xView = rootView
        rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, newBottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                val screenHeight = xView.height
                val outRect = Rect()
                xView.getWindowVisibleDisplayFrame(outRect)
                // A gap equal to the bar height marks the bar as present, and a gap of 0 marks it
                // absent. Any other gap, as when the keyboard is up, keeps the previous
                // adjustPending.
                if(screenHeight -outRect.bottom == navigationBarHeight){
                    adjustPending = true
                }else if(screenHeight -outRect.bottom == 0){
                    adjustPending = false
                }
                // 导航栏显示时扣除导航栏高度
                val height = screenHeight - if (adjustPending) navigationBarHeight else 0
                var keyboardHeight: Int = 0
                var visible = false
                // For example, a root of 2400 with a 120 px bar present and a visible bottom of
                // 1400 gives height 2280 and keyboardHeight 880.
                if (height > outRect.bottom) {
                    keyboardHeight = height - outRect.bottom
                    if (lastKeyboardHeight != keyboardHeight) {
                        heightChanged = true
                        lastKeyboardHeight = keyboardHeight
                    } else {
                        heightChanged = false
                    }
                    visible = true
                }
                // 获取base在屏幕上的坐标
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                // 显示状态变化，或显示时高度变化，才回调
                if (keyboardVisible != visible || (visible && heightChanged)) {
                    // anchorBottom is the view's bottom on screen minus the visible frame's
                    // bottom. A positive value is how far the view extends under the keyboard.
                    listener?.onSoftInputChanged(visible, keyboardHeight, location[1] + view.height - outRect.bottom)
                }
                keyboardVisible = visible
            }

        })

    }



}
