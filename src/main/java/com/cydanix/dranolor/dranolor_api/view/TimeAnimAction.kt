/*
 * A deferred action that calls the live view's timeAnim with the same image view and flag, but the
 * index lowered by one.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.widget.ImageView

internal class TimeAnimAction(
    private val liveView: PublicLiveHeartQuickMatchView,
    private val imageView: ImageView,
    private val index: Int,
    private val flag: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        liveView.timeAnim(imageView, index - 1, flag)
    }
}
