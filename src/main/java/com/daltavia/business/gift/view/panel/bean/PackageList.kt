/*
 * One entry of GiftPackageResponse.item_list, holding a nullable list of package gifts.
 */
package com.daltavia.business.gift.view.panel.bean

import androidx.annotation.Keep
import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.bean.BaseBean

/**
 * 礼物背包数据实体
 */
@Keep
class PackageList(): BaseBean() {
    var package_gifts: List<Gift>? = null
}
