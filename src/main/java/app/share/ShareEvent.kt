/*
 * Builds the "android_share_share" tracking event. Each setter stores one property and returns the
 * same event, so calls can be chained.
 */
package app.share

import app.tracking3.TrackEvent
import sharing.SharePlatform as ShareServiceType
import share.ShareContentType
import share.ShareScene

class ShareEvent : TrackEvent("android_share_share", false) {

    // 分享的场景
    fun setScene(shareScene: ShareScene?) = apply {
        // A null scene is recorded as "unknown". A null type is handled the same way, and a null
        // error becomes "error: unknown".
        put("android_share_share_scene", shareScene?.name ?: "unknown")
    }

    // 分享过程中的错误（如果有）
    fun setError(error: String?) = apply {
        put("android_share_share_error", error ?: "error: unknown")
    }

    // 前往的分享入口
    fun setServiceName(serviceType: ShareServiceType) = apply {
        put("android_share_share_service_name", serviceType.name)
    }

    // 分享类型
    fun setType(shareType: ShareContentType?) = apply {
        put("android_share_share_type", shareType?.name ?: "unknown")
    }

}
