/*
 * Holds a tree of report options, where each ReportData may nest further ReportData under subs.
 */
package com.cydanix.msg.msg_common.bean.net

import com.daltavia.core.common.bean.BaseBean

class ReportCenterEntity : BaseBean() {
    var list: ArrayList<ReportData>? = null

    class ReportData : BaseBean() {
        var title: String? = null
        var cid: String? = null
        var subs: ArrayList<ReportData>? = null
        var isChecked = false
    }
}
