/*
 * Holds one report log entry: member, type, op and room fields plus a nested ReportData payload,
 * with Channel preset to "android".
 */
package com.cydanix.core.common.data.report

import com.daltavia.core.common.bean.BaseBean

class BuryReportLogBody : BaseBean() {
    var MemberId: String? = null
    var Type: String? = null
    var Op: String? = null
    var room_id: String? = null
    var room_mode: Int? = null
    var Data: ReportData? = null
    var Channel: String = "android"
}
