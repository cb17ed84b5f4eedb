/*
 * Describes live banners: two switches default to off, and a nullable list holds entries with
 * image, link, route and text fields.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class PublicLiveBannerData : BaseBean() {

    var activity_banner_switch: Boolean = false
    var activity_banner_expand_switch: Boolean = false
    var banners: ArrayList<BannerData>? = null
        /**
         * Readable from outside, but only this class can replace the list.
         */
        private set

    class BannerData : BaseBean() {
        var pic_url: String? = null
            private set
        var h5_url: String? = null
            private set
        var type: String? = null
        var android_route: String? = null
        /**
         * Declared val, so code cannot reassign it after construction.
         */
        val h5_use_title: Boolean = true
        var text: String? = null
    }
}
