/*
 * Groups an optional Gift, CatInfo and MagicInfo into one bean; any of the three may be null.
 */
package com.cydanix.core.common.data.gift

import com.daltavia.core.common.bean.BaseBean

class PublicLiveCrystalGiftsInfo : BaseBean(){
    //    礼物
    var gift : Gift ?= null
    //    猫的信息
    var cat : CatInfo?= null
    //    魔法表情
    var magic : MagicInfo?= null
}
