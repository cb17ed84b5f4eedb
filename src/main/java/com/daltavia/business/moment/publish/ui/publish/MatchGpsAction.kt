/*
 * Positive-button action of the location hint dialog; calls the fragment's
 * matchingLocationWithGPS.
 */
package com.daltavia.business.moment.publish.ui.publish

/**
 * 定位提示弹窗「去定位」点击：matchingLocationWithGPS。
 */
internal class MatchGpsAction(
    private val fragment: PublishMoodFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.matchingLocationWithGPS()
    }
}
