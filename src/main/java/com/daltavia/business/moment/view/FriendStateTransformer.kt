/*
 * Fades and shrinks ViewPager2 pages as they leave center: at position 0 a page is opaque and full
 * size, at ±1 half, and beyond that transparent.
 */
package com.daltavia.business.moment.view

import android.view.View
import androidx.viewpager2.widget.ViewPager2

//viewPage2 缩放动画
class FriendStateTransformer : ViewPager2.PageTransformer {
	override fun transformPage(page: View, position: Float) {
		when {
			position < -1f -> {
				page.alpha = 0f
			}
			position <= 0f -> {
				// At -0.4, alpha and scale are 0.8.
				page.alpha = 0.5f + (1 + position) * 0.5f
				page.scaleX = 0.5f + (1 + position) * 0.5f
				page.scaleY = 0.5f + (1 + position) * 0.5f
			}
			position <= 1f -> {
				page.alpha = 1f + (-position) * 0.5f
				page.scaleX = 1f + (-position) * 0.5f
				page.scaleY = 1f + (-position) * 0.5f
			}
			else -> {
				page.alpha = 0f
			}
		}
	}
}
