package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * ai结果项
 */
data class AiReportOptionBean(
        var type: Int = 0,
        var desc: String? = null,
        var selected: Boolean = false
) : BaseBean()
