/*
 * Receives a view's updated width and height.
 */
package com.daltavia.business.moment.view

//视图更新尺寸监听
interface OnSizeChangedListener {
	fun onSizeChanged(width: Int, height: Int)
}
