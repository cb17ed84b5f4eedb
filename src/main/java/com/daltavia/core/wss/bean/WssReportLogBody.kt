/*
 * Wraps WssReportData in a report log envelope; Channel is non-null and defaults to android.
 */
package com.daltavia.core.wss.bean

import com.daltavia.core.common.bean.BaseBean

class WssReportLogBody : BaseBean() {
    var Type: String? = null
    var Op: String? = null
    var Channel: String = "android"
    var MemberId: String? = null // 当前会员Id
    var Data: WssReportData? = null
}
