/*
 * Describes one pet animation action; duration defaults to zero when unset.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

//动画行为
class PetAction : BaseBean() {
    var animation: String?=null// 动画名称
    var content: String?=null//描述
    var duration: Int?=0 // 播放时长
}
