/*
 * Wraps a nullable list of GiftBoxBannerItem entries; it is null, not empty, by default.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class GiftBoxBannerConfig : BaseBean() {
    var banners: List<GiftBoxBannerItem>? = null
}
