/*
 * Holds the CP decoration resources for one level: the background, CP and normal decoration URLs,
 * all nullable.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * CP装扮资源信息
 */
class CPSweetDecorateResource : BaseBean() {
    var decorate_level: Int? = null
    var background_url : String? = null
    var cp_decorate_url: String? = null
    var normal_decorate_url: String? = null
}
