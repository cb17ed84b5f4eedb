/*
 * Holds an integer code and optional error text; the nested item type holds per-entry text fields
 * and a boolean result.
 */
package com.cydanix.feature.member.delete.bean

import com.daltavia.core.common.bean.BaseBean

class AuditResult : BaseBean() {
    var code = 0
    var error: String? = null

    class AuditItem : BaseBean() {
        var content: String? = null
        var notice: String? = null
        var result = false
        var title: String? = null
        var url: String? = null
    }
}
