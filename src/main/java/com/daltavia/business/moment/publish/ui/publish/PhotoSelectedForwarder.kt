/*
 * Passes photos or videos chosen in the picker to fragment.handlerSelectedPhotoOrVideo.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.velneto.core.uikit.picker.PhotoPickerItem

class PhotoSelectedForwarder(private val fragment: PublishMoodFragment) : ((List<PhotoPickerItem>) -> Unit) {
    override fun invoke(list: List<PhotoPickerItem>) {
        fragment.handlerSelectedPhotoOrVideo(list)
    }
}
