/*
 * Steps an ImageView through frame images, one per animator repeat, and hides that view and the
 * live view's bottom layout when the animator ends. The frame counter is a shared Ref.IntRef, so
 * every holder of the same ref sees each advance.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import com.cydanix.dranolor.dranolor_api.ResourceIds
import kotlin.jvm.internal.Ref

internal class FrameAnimatorListener(
    private val frame: Ref.IntRef,
    private val imageView: ImageView?,
    private val liveView: PublicLiveHeartQuickMatchView,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Both hides use safe calls, so a null image view or binding skips only that hide.
        imageView?.visibility = View.GONE
        liveView.mBinding?.bottomLayout?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animator) {
        super.onAnimationRepeat(animation)
        // Each repeat moves the counter one step and shows the matching frame: for example, 3
        // becomes 4 and shows animFrame4. Any value outside 1 to 9, including 10, changes nothing,
        // so the last image stays.
        when (frame.element) {
            1 -> {
                frame.element = 2
                imageView?.setImageResource(ResourceIds.animFrame2)
            }

            2 -> {
                frame.element = 3
                imageView?.setImageResource(ResourceIds.animFrame3)
            }

            3 -> {
                frame.element = 4
                imageView?.setImageResource(ResourceIds.animFrame4)
            }

            4 -> {
                frame.element = 5
                imageView?.setImageResource(ResourceIds.animFrame5)
            }

            5 -> {
                frame.element = 6
                imageView?.setImageResource(ResourceIds.animFrame6)
            }

            6 -> {
                frame.element = 7
                imageView?.setImageResource(ResourceIds.animFrame7)
            }

            7 -> {
                frame.element = 8
                imageView?.setImageResource(ResourceIds.animFrame8)
            }

            8 -> {
                frame.element = 9
                imageView?.setImageResource(ResourceIds.animFrame9)
            }

            9 -> {
                frame.element = 10
                imageView?.setImageResource(ResourceIds.animFrame10)
            }

        }
    }
}
