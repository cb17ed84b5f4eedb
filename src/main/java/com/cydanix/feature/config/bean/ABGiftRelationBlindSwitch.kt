/*
 * Holds one nullable flag that stays null until it is assigned.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ABGiftRelationBlindSwitch : BaseBean() {
    // 盲盒礼物赠送是否可以增加情侣关系值开关
    var is_switch_on: Boolean? = null
}
