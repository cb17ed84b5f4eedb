/*
 * Pairs an avatar award with a title award; either may be null.
 */
package com.cydanix.dranolor.dranolor_api.pk.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 头像与称号奖励
 */
class AwardItemV2 : BaseBean() {
    var avatar: AwardItem? = null
    var title: TitleItem? = null
}
