/*
 * Detects when the soft keyboard opens or closes by watching the height of the activity window's
 * visible frame after every layout pass. registerListener attaches a global layout callback to the
 * decor view, and each callback runs checkKeyboardVisibility. That method compares the new height
 * with a remembered baseline and reports a shown or hidden height to a single KeyboardListener.
 * The last keyboard height is kept in PreferenceStore so later changes can be corrected against
 * it. Call unregisterLayoutListener to detach the callback.
 */
package com.daltavia.feature.moment.common.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import lib.core.base.storage.prefs.PreferenceStore
import lib.core.feature.common.log.FeatureLogger
import lib.core.view.util.screen.NavigationBarUtil

/**
 * @Description:监听软键盘展示及隐藏的帮助类
 **/
class SoftKeyboardListener(private val activity: Activity?) {
    private var decorView: View? = null
    /**
     * Baseline visible height in pixels; 0 means it is not yet measured, so the next layout pass
     * only records it.
     */
    private var rootViewVisibleHeight = 0
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private val TAG = SoftKeyboardListener::class.java.simpleName
    /**
     * Compared directly with pixel differences, so the cutoff is 100 pixels whatever the screen
     * density.
     */
    private val KEYBOARD_VISIBLE_THRESHOLD_DP = 100


    interface KeyboardListener {
        fun onKeyboardHidden(height: Int)
        fun onKeyboardShown(height: Int)
    }

    private var listener: KeyboardListener? = null

    /**
     * Only one listener is held; a second call replaces it and detaches the previous layout
     * callback before adding a new one.
     */
    fun registerListener(listener: KeyboardListener) {
        this.listener = listener
        unregisterLayoutListener()
        decorView = activity?.window?.decorView
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkKeyboardVisibility() }
        decorView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun unregisterLayoutListener() {
        // The callback is removed only when a listener was set; decorView is cleared either way,
        // so a second call does nothing.
        if (listener != null && decorView != null) {
            decorView!!.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        decorView = null
    }


    private fun checkKeyboardVisibility() {
        val rect = Rect()
        if (decorView != null) {
            decorView!!.getWindowVisibleDisplayFrame(rect)
        }
        val visibleHeight = rect.height() //可见区域高度
        FeatureLogger.getLogger().i(
            TAG,
            "keyboardVisibleObserve :: visibleHeight = " + visibleHeight + ", mRootViewVisibleHeight = " + rootViewVisibleHeight
        )
        // If decorView is null the rect stays empty with height 0, so the baseline stays 0 and
        // every pass returns here.
        if (rootViewVisibleHeight == 0) {
            //获取root在窗体的可视区域
            rootViewVisibleHeight = visibleHeight
            return
        }
        //根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变！
        if (rootViewVisibleHeight == visibleHeight) {
            return
        }
        //根视图显示高度变化可能为软键盘显示完成，判断是否到达软键盘可见的高度！
        var showChangeHeight = rootViewVisibleHeight - visibleHeight
        // The navigation bar lookup dereferences activity, so activity must be non-null once the
        // height changes.
        FeatureLogger.getLogger().i(
            TAG,
            "keyboardVisibleObserve :: mRootViewVisibleHeight ${rootViewVisibleHeight} showChangeHeight = " + showChangeHeight + ", KEYBOARD_VISIBLE_THRESHOLD_DP = " + KEYBOARD_VISIBLE_THRESHOLD_DP + " visibleHeight $visibleHeight  navbarheight ${NavigationBarUtil.getNavigationBarHeight(activity!!)}}"
        )
        // Example: a baseline of 2000 and a visible height of 1200 give 800, which is above 100,
        // so this counts as the keyboard opening.
        if (showChangeHeight > KEYBOARD_VISIBLE_THRESHOLD_DP) {

            //如果软键盘显示，记录键盘高度
            FeatureLogger.getLogger().i(TAG, "keyboardVisibleObserve :: keyboard is show!")
            var lastKeyboardHeight = PreferenceStore.get().getInt("key_board_height")
            // Example: with 800 stored, a new drop of 300 is under 400, so 1100 is reported and
            // stored.
            if(showChangeHeight < (lastKeyboardHeight/2) ){
                /**
                 * 如果本次键盘高度不及上次键盘高度的一半
                 * 那麼極有可能是由於展示鍵盤同時也展示了候選欄
                 * 所以需要加上上次的高度以減去候選欄的高度
                 * */
                showChangeHeight = showChangeHeight+lastKeyboardHeight
            }
            FeatureLogger.getLogger().i(
                TAG,
                "keyboardVisibleObserve :: final showChangeHeight = " + showChangeHeight
            )
            PreferenceStore.get().putInt("key_board_height", showChangeHeight)
            if (listener != null) {
                listener!!.onKeyboardShown(showChangeHeight)
            }
            // The baseline moves to the shrunken height so that a later growth is measured from
            // here.
            rootViewVisibleHeight = visibleHeight
        } else {
            val hideChangeHeight: Int = visibleHeight - rootViewVisibleHeight
            FeatureLogger.getLogger().i(
                TAG,
                "keyboardVisibleObserve :: hideChangeHeight = " + hideChangeHeight + ", KEYBOARD_VISIBLE_THRESHOLD_DP = " + KEYBOARD_VISIBLE_THRESHOLD_DP
            )
            // Changes within 100 pixels either way leave the baseline untouched, so small drifts
            // add up until one crosses the cutoff.
            if (hideChangeHeight > KEYBOARD_VISIBLE_THRESHOLD_DP) {
                //如果软键盘隐藏, 说明键盘高度narbar高度+键盘高度+键盘候选區高度 变成了narbar高度
                FeatureLogger.getLogger().i(TAG, "keyboardVisibleObserve :: keyboard is hide!")
                var lastKeyboardHeight = PreferenceStore.get().getInt("key_board_height")
                // Example: with 800 stored, a growth of 300 is under 400, so 500 is stored and
                // reported through onKeyboardShown, not onKeyboardHidden.
                if(hideChangeHeight < (lastKeyboardHeight/2) ){
                    /**
                     * 如果本次键盘高度不及上次键盘高度的一半
                     * 那麼極有可能是由於隱藏鍵盤同時也展示了候選欄
                     * 所以需要减去lastheight以減去候選欄的高度
                     * */
                    val finalHeight = lastKeyboardHeight-hideChangeHeight
                    FeatureLogger.getLogger().i(
                        TAG,
                        "keyboardVisibleObserve :: final showChangeHeight = " + finalHeight
                    )
                    PreferenceStore.get().putInt("key_board_height",finalHeight)
                    listener?.onKeyboardShown(finalHeight)
                    rootViewVisibleHeight = visibleHeight
                    return
                }
                if (listener != null) {
                    // Passes on the raw growth and leaves the stored keyboard height as it is.
                    listener!!.onKeyboardHidden(visibleHeight - rootViewVisibleHeight)
                }
                rootViewVisibleHeight = visibleHeight
            }
        }
    }
}
