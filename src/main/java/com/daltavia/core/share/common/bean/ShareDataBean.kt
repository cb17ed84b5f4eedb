/*
 * Mutable holder for one share request: text, images as URL or Bitmap, target URL, mini-program
 * path, scene and path type, plus two strings that Gson maps to other keys.
 */
package com.daltavia.core.share.common.bean

import com.google.gson.annotations.SerializedName as JsonField

import android.graphics.Bitmap

import androidx.annotation.Keep

import share.ShareContentType
import share.ShareEventType
import share.ShareScene

@Keep
class ShareDataBean {

    /**
     * 消息分享标题
     */
    var title: String? = null

    /**
     * 消息分享描述
     */
    var description: String? = null

    /**
     * 消息分享类型
     */
    var share_type: ShareContentType? = null

    /**
     * 分享图片的 url
     */
    var image_url: String? = null
    /**
     * 分享图片的 bitmap
     */
    var image_bitmap: Bitmap? = null

    /**
     * 分享文本
     */
    var text: String? = null

    /**
     * 分享跳转的 URL
     */
    var webpage_url: String = "http://app.example/d"

    /**
     * 分享跳转的微信小程序路径
     */
    var mini_program_path: String? = null

    /**
     * 分享场景
     */
    var share_scene: ShareScene? = null

    /**
     * 跳转路径类型
     */
    var share_path_type: ShareEventType? = ShareEventType.APP_TO_MINI

    /**
     * Gson uses the key shareType for this field, while fields without the annotation use their
     * own names.
     */
    @JsonField("shareType")
    var gioShareType: String? = null

    @JsonField("shareScene")
    var gioShareScene: String? = null

}
