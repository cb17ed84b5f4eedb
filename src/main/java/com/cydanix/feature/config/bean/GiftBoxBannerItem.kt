/*
 * Holds a gift box banner's icon, background, text and jump settings; unset strings stay null,
 * use_dialog_web false and jump_expire_ts zero.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class GiftBoxBannerItem : BaseBean() {
    var icon:String? = null
    var background:String? = null
    var content:String? = null
    var use_dialog_web = false
    var jump_text:String? = null
    var jump_route:String? = null
    var jump_expire_ts = 0L
    var jump_expire_toast:String? = null
    //可以跳转到礼物对应座驾的礼物id
    var gift_id : Int?=null

}
