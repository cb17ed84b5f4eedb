package com.fennevik.large.image

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import java.io.File

/**
 * Shows a very large picture without decoding it whole: the picture is read in tiles at the
 * current scale (PictureSelector's subsampling view). Pinch and double tap zoom while scaling is
 * enabled.
 */
class LargeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SubsamplingScaleImageView(context, attrs) {

    fun setImage(source: ConfessionSendData) {
        val path = source.path ?: return
        setImage(ImageSource.uri(Uri.fromFile(File(path))))
    }

    /** Back to the fitted scale, centred. */
    fun resetScale() = resetScaleAndCenter()

    fun enableScale(enable: Boolean) {
        isZoomEnabled = enable
        isQuickScaleEnabled = enable
    }
}
