/*
 * Holds several URL strings, a string list, an Int cost and a switch; every field is nullable and
 * starts null.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ABCpSwitch : BaseBean() {
    var cp_achievement_url: String? = null
    var dialog_achievement_notification_url: String? = null
    var express_gif_list: List<String>? = null
    var express_love_cost: Int? = null
    var is_switch_on: Boolean? = null
    var love_souvenir_url: String? = null
    var week_checkin_url: String? = null
}
