package com.cydanix.dranolor.dranolor_api

import android.view.View

class TitleOffsetAction(
    private val fragment: PublicLiveFragment,
    private val view: View?
) : () -> Unit {
    override fun invoke() {
        // Waits 200 ms so the title and view widths are measured before positioning.
        fragment.mBinding?.titleTextView?.postDelayed({
            adjustTitle(view, fragment)
        }, 200)
    }

    companion object {
        // Places the title so that its right edge sits at the horizontal centre of the given view.
        private fun adjustTitle(view: View?, fragment: PublicLiveFragment) {
            if (view == null) return
            // Example: view at x 100, width 80, title width 60 gives x 80, right edge at 140.
            val f = view.x + view.width / 2 - (fragment.mBinding?.titleTextView?.width ?: 0)
            fragment.mBinding?.titleTextView?.x = f
        }
    }
}
