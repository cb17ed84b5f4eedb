/*
 * Passes the picker's selected items unchanged to the fragment's handlerSelectedPhotoOrVideo,
 * which decides how images and videos are handled.
 */
package com.daltavia.business.moment.publish.ui.publish

import com.velneto.core.uikit.picker.PhotoPickerItem

/**
 * 将选中的图片或视频交给页面处理
 */
class PhotoSelectionHandler(private val fragment: PublishMomentFragment) : (List<PhotoPickerItem>) -> Unit {
    override fun invoke(photos: List<PhotoPickerItem>) {
        handleSelectedPhotos(photos)
    }

    fun handleSelectedPhotos(photos: List<PhotoPickerItem>) {
        fragment.handlerSelectedPhotoOrVideo(photos)
    }
}
