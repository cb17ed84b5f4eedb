/*
 * Describes one app's tab bar: its background image, start and end times defaulting to zero, and
 * tab items.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class TabBarConfig : BaseBean() {
    var app_id: String? = null
    var main_bg_url: String? = null
    var start_time: Long = 0
    var end_time: Long = 0
    var tab_bar_icons: List<TabBarItem>? = null


}
