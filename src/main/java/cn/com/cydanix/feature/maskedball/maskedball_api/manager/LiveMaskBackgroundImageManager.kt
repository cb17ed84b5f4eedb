/*
 * Loads the room's background picture into the image view, skipping empty addresses and the one
 * already shown.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.manager

import android.view.View
import android.widget.ImageView
import app.image2.ImageLoader

/** The room's background picture. */
class LiveMaskBackgroundImageManager(private val baseLayout: View?, private val imageView: ImageView?) {
    /**
     * Address last loaded; blocks repeated loads.
     */
    private var shownUrl: String? = null

    fun loadBackground(url: String?, fileId: String?) {
        if (url.isNullOrEmpty() || url == shownUrl) return
        shownUrl = url
        ImageLoader.loadImage(imageView, url)
    }
}
