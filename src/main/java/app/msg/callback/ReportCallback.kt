/*
 * Callbacks delivering fetched report options, which may be null, and whether a report submission
 * succeeded.
 */
package app.msg.callback

import com.cydanix.msg.msg_common.bean.net.ReportCenterEntity

interface ReportCallback {

    /**
     * 通知获取到的举报数据
     */
    fun notifyReportData(reportList: ArrayList<ReportCenterEntity.ReportData>?)

    /**
     * 通知举报提交结果
     */
    fun onSubmitReportResult(isSuccess:Boolean)

}
