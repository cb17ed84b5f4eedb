/*
 * Plays a video effect from an open file in a transparent video view. When playback ends, it
 * removes the fragment's pending runnable and clears the bottom overlay.
 */
package com.cydanix.dranolor.dranolor_api

import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import java.io.FileInputStream

internal class WeddingEffectTask(
    private val view: GiftTransparentVideoViewV2,
    private val stream: FileInputStream,
    private val fragment: PublicLiveFragment,
    private val runnable: Runnable,
) {
    suspend fun play() {
        // The stream must stay open while the view reads from its descriptor.
        view.setVideoFromFile(stream.fd)
        view.setOnVideoEndedListener { clearWeddingEffect(fragment, runnable) }
    }

    companion object {
        /**
         * In the companion, so cleanup can run without a task; removing the runnable first keeps a
         * pending post of it from running afterwards.
         */
        fun clearWeddingEffect(fragment: PublicLiveFragment, runnable: Runnable) {
            fragment.mHandler.removeCallbacks(runnable)
            fragment.mBinding?.bottomOverlayFrame?.removeAllViews()
        }
    }
}
