/*
 * Gift list data with two separate nullable Gift lists, gift and item_list, plus nullable jump and
 * banner URL strings.
 */
package com.daltavia.business.gift.view.panel.bean

import androidx.annotation.Keep
import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.bean.BaseBean

/**
 * 礼物数据实体
 */
@Keep
class GiftResponse() : BaseBean() {
    var gift: List<Gift>? = null

    // 礼物列表
    var item_list: List<Gift>? = null

    // 礼物跳转链接
    var jump_url: String? = null
    var banner_url: String? = null
}
