/*
 * Handles the publish button for photo or video moments. The click goes to MomentTracker as a
 * photo_react_create release when the fragment has a memberId, otherwise it is reported as a
 * photo_create release. The progress view is then shown and one upload path is chosen.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.view.View
import analytics.EventTracker
import app.generated.AppLogger
import app.moment.tracking.MomentTracker
import app.scheduling.MainDispatcher
import app.tracking3.TrackEvent
import com.daltavia.business.moment.publish.databinding.FragmentShotPublishBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.services.ServiceLocator

class VideoMomentSubmitListener(private val fragment: NewPublishFragment) : NoDoubleClickListener(1000L) {
    override fun onNoDoubleClick(view: View?) {
        if (fragment.memberId != null) {
            val momentTracker = ServiceLocator.getService(MomentTracker::class.java)
            // getService may return null, in which case no event is recorded for this click.
            momentTracker?.track(
                TrackEvent("app_click")
                    .put("\$title", "photo_react_create")
                    .put("\$element_content", "release")
            )
        } else {
            EventTracker.reportAppClick("photo_create", "release")
        }
        (fragment.mBinding as FragmentShotPublishBinding?)?.progressView?.show()
        AppLogger.getLogger().d("uploadVideoMoment", "videoUrl${fragment.videoUrl},mImagePath = ${fragment.mImagePath}")
        // A non-empty video URL takes priority; an image URL is used only when there is no video.
        if (!fragment.videoUrl.isNullOrEmpty()) {
            fragment.uploadVideoMoment()
        } else if (!fragment.imageUrl.isNullOrEmpty()) {
            // Saving the composite picture is posted to the main thread; if both URLs are empty
            // neither branch runs and only the progress view is shown.
            MainDispatcher.runOnMainThread { fragment.saveCompositePicture() }
        }
    }
}
