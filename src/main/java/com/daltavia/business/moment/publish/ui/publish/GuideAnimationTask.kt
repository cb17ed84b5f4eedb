/*
 * Plays the publish guide animation lined up with the vertical screen position of the add-member
 * control, and does nothing once the fragment is no longer added.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.view.View
import resources.R

/**
 * 按添加成员控件的位置播放发布引导动画
 */
class GuideAnimationTask(
    private val fragment: PublishMomentFragment,
    private val withDelay: Boolean
) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded) {
            return
        }

        // If the add-member view is missing, location keeps its zero defaults, so the last
        // argument is 0.
        val location = IntArray(2)
        fragment.binding.inputView.findViewById<View>(R.id.add_member_layout)?.getLocationOnScreen(location)
        // withDelay picks 0, 1000 and 6000 for the first three arguments; otherwise they are -1, 0
        // and 5000.
        fragment.binding?.guideView?.startGuideAnimation(
            if (withDelay) 0L else -1L,
            if (withDelay) 1000L else 0L,
            if (withDelay) 6000L else 5000L,
            location[1]
        )
    }
}
