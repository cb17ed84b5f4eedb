/*
 * Names one animation in a pet's list; duration defaults to zero.
 */
package com.cydanix.core.common.data.live

import com.daltavia.core.common.bean.BaseBean

//宠物对应动画列表
class PetAnimationItem : BaseBean() {
    var name: String?=null// 动画名称
    var duration: Int?=0 // 播放时长
}
