/*
 * Data bean holding one integer guide-message type; extends BaseBean.
 */
package com.cydanix.feature.member.tags.bean

import com.daltavia.core.common.bean.BaseBean

data class GuideMsg(
        /**
         * 引导信息类型
         */
        val type: Int
):BaseBean()
