/*
 * Report payload with speaker ids, a speak time and a volume, all null until set.
 */
package com.cydanix.core.common.data.report

import com.daltavia.core.common.bean.BaseBean

class ReportData : BaseBean() {
    var speakerIds: Array<String>? = null
    var speakAt: Long? = null
    var volume: Int? = null
}
