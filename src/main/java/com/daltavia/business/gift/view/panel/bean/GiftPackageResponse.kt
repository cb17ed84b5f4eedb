/*
 * Backpack data: free_cp_blind_box_times, 0 by default but nullable, plus nullable package and
 * template gift lists.
 */
package com.daltavia.business.gift.view.panel.bean

import androidx.annotation.Keep
import com.cydanix.core.common.data.gift.Gift
import com.daltavia.core.common.bean.BaseBean

/**
 * 礼物背包数据实体
 */
@Keep
class GiftPackageResponse : BaseBean() {
    var free_cp_blind_box_times: Int? = 0

    var item_list: List<PackageList>? = null
    var template_list: List<Gift>? = null
}
