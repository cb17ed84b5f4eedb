/*
 * Configures the shared MediaSelectionManager singleton and starts the album or preview activity.
 * Both launch methods reset the manager, enable its callback, set the maximum count and load the
 * preselected media. They then start PhotoAlbumActivity and register a callback that forwards
 * selection changes to the caller's listener. The other helpers edit the same singleton, so each
 * call affects whichever album or preview screen reads it next.
 */
package com.daltavia.photo.album

import android.app.Activity
import android.content.Intent
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import app.picker.MediaSelectionManager
import app.picker.SelectionChangeCallback
import selector.R

class PhotoAlbumLauncher {

    companion object {

        /**
         * Only this class can assign it, and PhotoAlbumActivity.onDestroy invokes it when it is
         * non-null.
         */
        var destroyCallback: (() -> Unit)? = null
            private set

        /**
         * MediaListCallbackOne and MediaListCallbackTwo behave the same: each passes the selection
         * list straight to its listener.
         */
        class MediaListCallbackOne(private val listener: ((List<LocalMedia>) -> Unit)) : SelectionChangeCallback {
            override fun onSelectionChanged(medias: List<LocalMedia>) {
                listener.invoke(medias)
            }

        }

        class MediaListCallbackTwo(private val listener: ((List<LocalMedia>) -> Unit)) : SelectionChangeCallback {
            override fun onSelectionChanged(medias: List<LocalMedia>) {
                listener.invoke(medias)
            }

        }

        /** Drops the callback that runs when the album activity is destroyed. */
        fun clearDestroyCallback() {
            destroyCallback = null
        }

        /**
         * Turns on keep-selection and takes the selection type from the first item's MIME type,
         * then replaces the selection with the list. For [video, image] the type comes from the
         * video. An empty list clears the selection and leaves the type as it was.
         */
        fun setSelectedMedias(medias: List<LocalMedia>) {
            MediaSelectionManager.instance.setKeepSelection(true)
            if (!medias.isNullOrEmpty() && medias.size > 0) {
                MediaSelectionManager.instance.setSelectionType(PictureMimeType.getMimeType(medias[0].mimeType))
            }
            MediaSelectionManager.instance.getSelectedMedia().clear()
            MediaSelectionManager.instance.getSelectedMedia().addAll(medias)
        }

        /**
         * Limits the selection to one item. The result callback is registered after startActivity
         * returns, which is before the new activity is created.
         */
        fun launchAlbum(activity: Activity, selectedMedias: List<LocalMedia>, categoryType: Int, listener: ((List<LocalMedia>) -> Unit)) {
            MediaSelectionManager.instance.reset(true)
            MediaSelectionManager.instance.setCallbackEnabled(true) // 允许回调
            MediaSelectionManager.setMaxSelectCount(1)
            setSelectedMedias(selectedMedias)
            activity.startActivity(Intent(activity, PhotoAlbumActivity::class.java).apply {
                putExtra("intent_category_type", categoryType)
            })
            activity.overridePendingTransition(R.anim.album_enter, R.anim.album_exit)
            MediaSelectionManager.instance.setResultCallback(MediaListCallbackOne(listener))
        }

        /**
         * Same sequence as launchAlbum, but with the caller's maximum count.
         */
        fun launchAlbumWithMode(activity: Activity, selectedMedias: List<LocalMedia>, categoryType: Int, maxSelectResultCount: Int, listener: ((List<LocalMedia>) -> Unit)) {
            MediaSelectionManager.instance.reset(true)
            MediaSelectionManager.instance.setCallbackEnabled(true) // 允许回调
            MediaSelectionManager.setMaxSelectCount(maxSelectResultCount)
            setSelectedMedias(selectedMedias)
            activity.startActivity(Intent(activity, PhotoAlbumActivity::class.java).apply {
                putExtra("intent_category_type", categoryType)
            })
            activity.overridePendingTransition(R.anim.album_enter, R.anim.album_exit)
            MediaSelectionManager.instance.setResultCallback(MediaListCallbackTwo(listener))
        }

        /** The selection, as the screens that list picked media keep it in step: = setSelectedMedias. */
        fun updateSelected(mediaItems: List<LocalMedia>) = setSelectedMedias(mediaItems)

        /** Drops one item from the selection (= addSelectedMedia, which deselects). */
        fun removeMedia(mediaItem: LocalMedia) = addSelectedMedia(mediaItem)

        /** Same as [removeMedia]. */
        fun deleteMedia(media: LocalMedia) = addSelectedMedia(media)

        /** Opens the preview on [mediaItem] (= openPreview; the flag is passed on as is). */
        fun launchPreview(activity: Activity, mediaItem: LocalMedia, position: Int, isExternalPreview: Boolean) =
            openPreview(activity, mediaItem, position, isExternalPreview)

        /**
         * Passes the width and height straight to the manager's moveSelectedMedia.
         */
        fun setDimensions(imageWidth: Int, imageHeight: Int) {
            MediaSelectionManager.instance.moveSelectedMedia(imageWidth, imageHeight)

        }

        /**
         * Calls reset with the flag, which defaults to true as in both launch methods.
         */
        fun setSelectable(active: Boolean = true) {
            MediaSelectionManager.instance.reset(active)
        }

        fun addSelectedMedia(media: LocalMedia) {
            MediaSelectionManager.instance.deselectMedia(media)
        }

        /**
         * Marks the position, item and flag as current. It then sets the global maximum count to
         * 9, replacing the limit a launch method set, before starting the preview activity.
         */
        fun openPreview(context: Activity, media: LocalMedia, position: Int, selectable: Boolean) {
            MediaSelectionManager.instance.markCurrent(position, media, selectable)
            MediaSelectionManager.setMaxSelectCount(9)
            context.startActivity(Intent(context, PhotoAlbumPreviewActivity::class.java))
            context.overridePendingTransition(R.anim.preview_enter, R.anim.preview_exit)
        }

    }


}
