package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/** The platform notice rows of the room chat (AppConfiguration.live_platform_publicity). */
class LivePlatformPublicity : BaseBean() {
    var content: String? = null
    var content2: String? = null
}
