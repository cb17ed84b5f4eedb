/*
 * A nullable Gift list plus a package gift count, 0 by default but nullable.
 */
package com.daltavia.business.gift.view.panel.bean

import androidx.annotation.Keep
import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.bean.BaseBean

/**
 * 礼物背包数据实体
 */
@Keep
class PackageGiftResponse : BaseBean() {
    var gift: List<Gift>? = null
    var package_gift_count: Int? = 0
}
