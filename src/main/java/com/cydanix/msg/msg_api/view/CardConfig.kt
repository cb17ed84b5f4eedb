/*
 * Mutable card display state: shown flag, icon id, title, subtitle.
 */
package com.cydanix.msg.msg_api.view

import app.liveroom.ids.DrawableIds

class CardConfig {
    var showing: Boolean = false
    var type: Int = DrawableIds.defaultIcon
    var title: String = ""
    var subtitle: String = ""
}
