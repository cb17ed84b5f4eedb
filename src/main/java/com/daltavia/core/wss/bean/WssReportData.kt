/*
 * Wraps a nullable list of per-message report records.
 */
package com.daltavia.core.wss.bean

import com.daltavia.core.common.bean.BaseBean

class WssReportData : BaseBean() {
    var messageRecords: List<WssMessageReportBean>? = null
}
