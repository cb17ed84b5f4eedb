package com.daltavia.business.gift.view.panel.bean

import androidx.annotation.Keep
import app.roommode.AppFlavor
import com.daltavia.core.common.bean.BaseBean

/**
 * 礼物送出 bean 类
 */
@Keep
data class GiftSendBean(
    var gift_id: Int,
    var package_gift_id: Int? = null,
    var target_source: AppFlavor? = null,
    var count: Int,
    var scene_type: String?,
    var scene_id: String?,
    var category: String?,
    var target_id: String? = null,
    var sku_type: String? = "rose",//固定字段
    var uuid: String?,
    var targetsId: List<String>? = null,
) : BaseBean()
