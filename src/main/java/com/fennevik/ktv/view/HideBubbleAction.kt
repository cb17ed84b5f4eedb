/*
 * Ends a singer bubble's click effect by hiding the view, undoing the scale, alpha and background
 * changes, and removing the effect view.
 */
package com.fennevik.ktv.view

import android.view.View
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import im.zego.goenjoy.R

/**
 * 隐藏汽泡并移除特效动作。
 */
internal class HideBubbleAction(
        private val view: View,
        private val parentView: KtvRandomSingersView,
        private val bubble: UiKitSVGAImageView
) : () -> Unit {
        override fun invoke() {
            view.visibility = View.GONE
            view.apply {
                    scaleX = 1f
                    scaleY = 1f
                    alpha = 1f
                    setBackgroundResource(R.drawable.ktv_ic_singer_name_bubble)
            }
            // Uses the parent's internal binding; if it is null, nothing is removed.
            parentView.mBinding?.clRoot?.removeView(bubble)
        }
}
