package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

/**
 * 掉落物品
 */
class DropItem : BaseBean() {

    // 掉落的物品的icon
    var Icon: String? = null
    // 掉落的物品的名字
    var RewardName: String? = null
    // 掉落的物品的数量
    var RewardNum: Int? = 0



}
