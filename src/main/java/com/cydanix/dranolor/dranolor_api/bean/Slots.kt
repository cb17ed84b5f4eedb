/*
 * Holds one nullable string per pet dressing slot; every slot defaults to null, so an instance can
 * be built with only the slots that are filled.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

data class Slots(
    var PET_DRESS_SLOT_BACKGROUND : String? = null,
    var PET_DRESS_SLOT_ANIMAL : String? = null, //宠物
    var PET_DRESS_SLOT_CLOTHE : String? = null, //衣服
    var PET_DRESS_SLOT_EAR : String? = null,  //耳环
    var PET_DRESS_SLOT_FACE : String? = null,   //眼镜
    var PET_DRESS_SLOT_NECK : String? = null, //项链
    var PET_DRESS_SLOT_PANTS : String? = null, //裤子
    var PET_DRESS_SLOT_TAIL: String? = null,
) : BaseBean()
