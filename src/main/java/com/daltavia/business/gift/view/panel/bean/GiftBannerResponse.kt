/*
 * Banner entry data: an integer type, 0 by default, and a nullable banner list, kept by @Keep
 * through code shrinking.
 */
package com.daltavia.business.gift.view.panel.bean

import androidx.annotation.Keep
import com.daltavia.business.gift.common.bean.GiftBannerBean
import com.daltavia.core.common.bean.BaseBean

/**
 * 礼物 Banner 入口数据实体
 */
@Keep
class GiftBannerResponse : BaseBean() {
    var type = 0
    var data: List<GiftBannerBean>? = null
}
