/*
 * Detects soft keyboard show, hide and height changes by watching layout passes of a view's root
 * and comparing the root height with the window's visible frame. attachSoftInput stores the anchor
 * and listener, measures the navigation bar once and registers the layout listener. The fields
 * carry state between passes, so the listener hears only of visibility flips or height changes of
 * a visible keyboard.
 */
package com.daltavia.business.moment.publish.util

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager

//软键盘监听工具类
@Suppress("PropertyName", "ClassName")
class SoftInputUtil {
	
	private var keyboardHeightChanged = false
	private var keyboardVisible = false
	private var anchorView: View? = null
	private var listener: SoftInputListener? = null
	private var imeVisibilityPending = false
	private var navigationBarHeight = 0
	private var lastKeyboardHeight = 0
	
	fun hideSoftInput(view: View?) {
		if (view == null) return
		val context: Context = view.context
		val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.hideSoftInputFromWindow(view.windowToken, 0)
	}
	
	fun computeNavigationBarHeight(context: Context?): Int {
		if (context == null) return 0
		val resources = context.resources
		// Looks up the platform's navigation_bar_height dimension by name, in pixels.
		val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
		return resources.getDimensionPixelSize(resourceId)
	}
	
	fun attachSoftInput(anyView: View?, listener: SoftInputListener?) {
		if (anyView == null) return
		if (listener == null) return
		val rootView = anyView.rootView ?: return
		navigationBarHeight = computeNavigationBarHeight(anyView.context)
		anchorView = anyView
		this.listener = listener
		rootView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
			//获取当前 View 的高度
			val height = rootView.height
			//获取当前可见屏幕的大小
			val rect = Rect()
			rootView.getWindowVisibleDisplayFrame(rect)
			//当前 View 与可见区域的高度差
			val changeHeight = height - rect.bottom
			// A gap equal to the bar height is taken as the bar itself, and that stays in effect
			// until the gap closes to zero.
			if (changeHeight == navigationBarHeight) {
				//说明可能发生可见性变化
				imeVisibilityPending = true
			} else if (height - rect.bottom == 0) {
				//说明可能发生可见性变化
				imeVisibilityPending = false
			}
			//高度差改变了
			val newVisibility: Boolean
			val newKeyboardHeight: Int
			// Root 2400, bar 126 flagged, bottom 1400 gives 2274 - 1400 = 874 as keyboard height;
			// bottom 2274 means no keyboard.
			val rootViewHeight = height - if (imeVisibilityPending) navigationBarHeight else 0
			if (rootViewHeight > rect.bottom) {
				//键盘可见
				newVisibility = true
				newKeyboardHeight = rootViewHeight - rect.bottom
				if (lastKeyboardHeight != newKeyboardHeight) {
					keyboardHeightChanged = true
					lastKeyboardHeight = newKeyboardHeight
				} else {
					keyboardHeightChanged = false
				}
			} else {
				//键盘不可见
				newVisibility = false
				newKeyboardHeight = 0
			}
			val anchorPosition = IntArray(2)
			anyView.getLocationOnScreen(anchorPosition)
			//键盘可见状态或者高度改变了就回调
			if (keyboardVisible != newVisibility || newVisibility && keyboardHeightChanged) {
				//键盘位移偏移量：控件相对位移量 - 屏幕高度 + 键盘高度
				val anchorOffset = anchorPosition[1] + anyView.height - rect.bottom
				listener?.onSoftInputChanged(newVisibility, newKeyboardHeight, anchorOffset)
				keyboardVisible = newVisibility
			}
		}
	}
	
	interface SoftInputListener {
		//anchorOffset：输入框相对于window底部的偏移量（控件相对位移量 + 键盘高度 - 屏幕高度）
		fun onSoftInputChanged(isVisible: Boolean, keyBoardHeightPx: Int, anchorOffset: Int)
	}
}
