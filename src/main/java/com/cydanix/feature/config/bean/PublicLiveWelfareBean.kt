/*
 * Both fields are nullable strings that stay null until parsed.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 玩法卡片上展示的一项权益
 */
class PublicLiveWelfareBean : BaseBean() {
    var icon: String? = null
    var description: String? = null
}
