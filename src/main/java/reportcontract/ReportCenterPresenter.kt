package reportcontract

import android.net.Uri

/** The report screen's presenter: loads the report categories and submits a report. */
interface ReportCenterPresenter {
    fun submitReport(
        targetId: String?,
        reason: String,
        category: String,
        tag: String,
        content: String?,
        contact: String?,
        extra: String?,
        mFileList: ArrayList<Uri>
    )

    fun loadReportList(targetId: String)
}
