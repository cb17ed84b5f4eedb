package com.cydanix.ads.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * One advertisement or banner page: the app ad dialog, the conversation-list and live-room banners
 * and the rose-purchase banners. picUrl and routePath are the image and the jump target.
 */
data class AdInfo(
    var id: Long? = null,
    var image_url: String? = null,
    var url: String? = null,
    var placeholder_res: Int? = null,
    var exclude_room_modes: List<Int> = emptyList(),
    // A live-room banner's activity type and its text (PublicLiveBannerView.refreshData).
    var type: String? = null,
    var content: String? = null,
    // The colour of that text (#RRGGBB).
    var text_color: String? = null,
) : BaseBean() {
    val textColor: String?
        get() = text_color

    val picUrl: String?
        get() = image_url

    val routePath: String?
        get() = url
}
