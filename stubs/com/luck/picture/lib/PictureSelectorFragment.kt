// Stand-in for the PictureSelector fork's embedded picker fragment (not in the served 2.7.3 jar):
// once shown, it opens the real 2.7.3 picker (PictureSelectionModel.forResult) and hands the
// picked items to its listener as the fork did (an Intent with "extra_result_media").
package com.luck.picture.lib

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.PictureSelectorFragmentListener
import com.luck.picture.lib.listener.OnResultCallbackListener

class PictureSelectorFragment : Fragment() {

    private var listener: PictureSelectorFragmentListener? = null
    internal var model: PictureSelectionModel? = null
    private var started = false

    fun setPictureSelectorFragmentListener(listener: PictureSelectorFragmentListener?) {
        this.listener = listener
    }

    /** The fork slid its title bar with the sheet; the real picker has its own activity, so nothing moves here. */
    fun notifyTitleAnimWithSlide(slideOffset: Float, isFromBottomSheet: Boolean) = Unit

    override fun onStart() {
        super.onStart()
        if (started) return
        started = true
        val selection = model ?: PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
        selection.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: MutableList<LocalMedia>?) {
                val data = Intent().putExtra(EXTRA_RESULT_MEDIA, ArrayList(result ?: emptyList<LocalMedia>()))
                listener?.onSelectedImages(data, false, false)
            }

            override fun onCancel() {
                listener?.onSelectedImages(null, false, false)
            }
        })
    }

    companion object {
        const val EXTRA_RESULT_MEDIA = "extra_result_media"
    }
}

/**
 * The fork's builder for the embedded picker: the fragment opens this selection when shown and
 * reports (data, isOriginal, isSaveToDCIM). The bundle's display flags have no counterpart in 2.7.3.
 */
fun PictureSelectionModel.buildPictureFragment(
    bundle: Bundle?,
    callback: (data: Intent?, isOriginal: Boolean, isSaveToDCIM: Boolean) -> Unit
): PictureSelectorFragment {
    val fragment = PictureSelectorFragment()
    fragment.arguments = bundle
    fragment.model = this
    fragment.setPictureSelectorFragmentListener(object : PictureSelectorFragmentListener {
        override fun onSelectedImages(data: Intent?, isOriginal: Boolean, isSaveToDCIM: Boolean) =
            callback(data, isOriginal, isSaveToDCIM)
    })
    return fragment
}
