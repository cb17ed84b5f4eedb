/*
 * Title, description and image address for a family-joining benefit entry.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 入驻家族申请福利配置
 */
class JoinFamilyBenefitBean : BaseBean() {
    var title: String? = null
    var desc: String? = null
    var imgUrl: String? = null
}
