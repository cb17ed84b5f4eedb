/*
 * Mutable report entry with an id, title, checked flag and tip text, nesting child entries of the
 * same type.
 */
package com.cydanix.feature.report.bean

import com.daltavia.core.common.bean.BaseBean
import java.util.ArrayList

class ReportData : BaseBean() {

    var cid: String? = null
    var title: String? = null
    var isChecked: Boolean = false
    /**
     * Child entries share this type, so entries can form a tree; starts null.
     */
    var subs: ArrayList<ReportData>? = null
    var tip_desc_title: String? = null
    var tip_desc_content: String? = null
}
