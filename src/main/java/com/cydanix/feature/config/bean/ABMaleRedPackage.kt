/*
 * Holds a single nullable rules text string, null until assigned.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class ABMaleRedPackage : BaseBean() {
    var rules_text: String? = null
}
