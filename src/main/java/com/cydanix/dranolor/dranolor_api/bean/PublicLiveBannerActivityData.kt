/*
 * Banner activity data read by Gson, where each property is bound to a JSON key that differs from
 * its Kotlin name. refreshNewData merges a newer banner into this one in place, so a partial
 * update keeps the fields it leaves out.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.google.gson.annotations.SerializedName as JsonField
import app.text.isNullish
import com.daltavia.core.common.bean.BaseBean

/**
 * banner 活动数据
 */
class PublicLiveBannerActivityData : BaseBean() {
    @JsonField("avatar_url")
    var bgUrl: String? = null
    @JsonField("svga_url")
    var svgaUrl: String? = null
    @JsonField("content")
    var text: String? = null
    @JsonField("android_jump_route")
    var android_jump_route: String? = null
    @JsonField("jump_url")
    var jump_h5_url:String? =null
    @JsonField("type")
    var type: String? = null
    @JsonField("to_expend_txt")
    var toExpendTxt: String? = null

    @JsonField("android_width")
    var width: Int?=null
    @JsonField("android_height")
    var height: Int?=null

    /**
     * Copies onto this object each string from bannerData that is not nullish and each size that
     * is not null, then returns this; type is never copied, so it keeps its first value.
     */
    fun refreshNewData(bannerData: PublicLiveBannerActivityData?): PublicLiveBannerActivityData {
        // A null argument leaves this object unchanged.
        bannerData?:return this
        if (!bannerData.bgUrl.isNullish()) this.bgUrl = bannerData.bgUrl
        if (!bannerData.svgaUrl.isNullish()) this.svgaUrl = bannerData.svgaUrl
        if (!bannerData.text.isNullish()) this.text = bannerData.text
        if (!bannerData.jump_h5_url.isNullish()) this.jump_h5_url = bannerData.jump_h5_url
        if (!bannerData.android_jump_route.isNullish()) this.android_jump_route = bannerData.android_jump_route
        if (bannerData.width != null) this.width = bannerData.width
        if (bannerData.height != null) this.height = bannerData.height
        if (bannerData.toExpendTxt != null) {
            if (!bannerData.toExpendTxt.isNullish()) this.toExpendTxt = bannerData.toExpendTxt
        }
        return this
    }
}
