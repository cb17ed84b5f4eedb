package com.cydanix.feature.member.tags.bean

import com.app.core.base.bean.BaseBean

/**
 * Plain bean holding only the guide message type code, with no behavior of its own.
 */
data class GuideMsg(
        /**
         * 引导信息类型
         */
        val type: Int
):BaseBean()
