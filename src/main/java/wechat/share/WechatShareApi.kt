/*
 * Adds a web-page share call to the generic share contract and reports WECHAT as the platform by
 * default.
 */
package wechat.share

import android.graphics.Bitmap
import sharing.ShareApi
import sharing.SharePlatform
import share.ShareScene

interface WechatShareApi : ShareApi {
    fun shareWebPage(url: String?, title: String?, description: String?, thumbnailBitmap: Bitmap?, shareScene: ShareScene): Boolean

    override val platform: SharePlatform
        get() = SharePlatform.WECHAT
}
