/*
 * Holds the parameters of one share action as mutable nullable fields: text, an image as bitmap or
 * URL, a mini-program path, a web page URL with a default, content type, scene, and a path type
 * defaulting to APP_TO_MINI. Two extra strings serialize under Gson names shareType and
 * shareScene.
 */
package com.daltavia.core.share.bean

import android.graphics.Bitmap
import androidx.annotation.Keep
import share.ShareEventType as SharePathType
import share.ShareScene
import share.ShareContentType as ShareType
import com.google.gson.annotations.SerializedName

@Keep
class ShareDataBean {
    var title: String? = null
    var description: String? = null
    var text: String? = null
    var image_bitmap: Bitmap? = null
    var image_url: String? = null
    var mini_program_path: String? = null
    var webpage_url = "http://share.example/d"
    var share_type: ShareType? = null
    var share_scene: ShareScene? = null
    var share_path_type: SharePathType? = SharePathType.APP_TO_MINI
    @SerializedName("shareType")
    var gioShareType: String? = null
    @SerializedName("shareScene")
    var gioShareScene: String? = null
}
