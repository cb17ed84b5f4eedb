/*
 * Data class of AI-friend settings. The generated equals, hashCode and copy cover only the six
 * constructor properties, not BaseBean state. Every Boolean defaults to true.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

data class AiFriendConfig(
    var is_show_ai_friend: Boolean = true,
    var ai_friend_game_url: String? = null,
    var report_options: MutableList<AiReportOptionBean>? = null,
    var ignore_window: Boolean = true,
    var wait_ai_message: Boolean = true,
    var ignore_screen_shot_permission: Boolean = true,
) : BaseBean() {}
