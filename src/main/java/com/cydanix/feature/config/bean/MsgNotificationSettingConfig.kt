/*
 * Holds a level limit that defaults to 10 and optional do-not-disturb tips text.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class MsgNotificationSettingConfig : BaseBean() {
    /**
     * 等级限制
     */
    val level_limit: Int = 10

    /**
     * 免打扰说明
     */
    val no_disturb_tips: String? = null
}
