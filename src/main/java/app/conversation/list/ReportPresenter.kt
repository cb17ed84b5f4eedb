/*
 * Turns a list of image Uris into multipart parts and passes a report submission to
 * ReportRepository, then hands the returned status to the callback view. It also fetches
 * report-center data for a target and hands the entity's list to the same view. Both results go
 * through the nullable view, so a null view means they are dropped.
 */
package app.conversation.list

import android.net.Uri
import app.conversation.ReportRepository
import app.msg.callback.ReportCallback
import reportcontract.ReportCenterPresenter
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ReportPresenter(mView: ReportCallback?) : ReportCenterPresenter {

    var view: ReportCallback? = mView
        private set
    private var reportApi = ReportRepository()

    override fun submitReport(
        targetId: String?,
        reason: String,
        category: String,
        tag: String,
        content: String?,
        contact: String?,
        extra: String?,
        mFileList: ArrayList<Uri>
    ) {
        val fileParts = ArrayList<MultipartBody.Part>()
        if (mFileList.isNotEmpty()) for (i in 0 until mFileList.size) {
            // A Uri with a null path becomes an empty path, and the existence check below then
            // skips it.
            val filePath = mFileList[i]?.path ?: ""
            val selectedFile = File(filePath)
            // Files that do not exist are skipped without any error, so the list may end up
            // holding fewer parts than mFileList.
            if (selectedFile.exists()) {
                val mFile = RequestBody.create("multipart/form-data".toMediaType(), selectedFile)
                val part = MultipartBody.Part.createFormData("images[]", selectedFile.name, mFile)
                fileParts.add(part)
            }
        }
        // A part with an empty name and value is added after the image parts every time, so the
        // list passed on always holds at least one entry, even when no file exists.
        val part = MultipartBody.Part.createFormData("", "")
        fileParts.add(part)

        reportApi.submitReport(
            targetId,
            reason,
            category,
            tag,
            content,
            contact,
            extra,
            fileParts
        ) { status -> view?.onSubmitReportResult(status) }
    }

    override fun loadReportList(targetId: String) {
        // A null entity comes through as a null list to notifyReportData.
        reportApi.fetchReportCenter(targetId) { entity -> view?.notifyReportData(entity?.list) }
    }
}
