/*
 * Holds a gift id with nullable image and svg strings; because it is a data class, all five fields
 * take part in equality.
 */
package com.cydanix.core.common.data.keepsake

import com.daltavia.core.common.bean.BaseBean

data class KeepsakeInfo(
    var gift_id:Int=0,
    var keepsake_bg_img:String?=null,
    var keepsake_bg_svg:String?=null,
    var keepsake_effect_svg:String?=null,
    var keepsake_connect_img:String?=null
):BaseBean(){
}
