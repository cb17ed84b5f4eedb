package com.telnolio.playlink.download

import app.tracker.AnalyticsEvent
import app.tracker.TrackerUploader
import com.telnolio.playlink.models.DownloadStatus
import com.telnolio.playlink.models.GamePackage
import java.net.URLEncoder
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class DownloadManager(
    private val logger: PlaylinkLogger,
) {
    private suspend fun CoroutineScope.runDownloadAndInstallSyncJob(
        publisher: Flow<DownloadStatus>,
        local: BooleanRef
    ) {
        publisher.collect {
            when(it.state) {
                DownloadStatus.State.EXTRACT_COMPLETED -> {
                    // 当解压已完成时，取消订阅，系统会在自动销毁协程
                    local.element = true
                    // Cancelling the collecting scope's context is what ends collect, since a
                    // state flow never completes on its own. The flag is set first so the caller
                    // can tell extraction finished from an ordinary cancellation.
                    this.coroutineContext.cancel()
                }
                else -> {}
            }
        }
    }

    private suspend fun sendExtractionReport(
        downloadStatus: DownloadStatus,
        gamePackage: GamePackage
    ) {
        val reportInfo = NetworkDiagnostics.getReport(downloadStatus.url)
        val tracker = TrackerUploader.Companion.instance
        if (tracker != null) {
            // The URL and the diagnostics text are both URL-encoded as UTF-8 so they can travel as
            // single event fields. When the tracker instance is null, the report is built but
            // nothing is sent.
            val encodedUrl = URLEncoder.encode(downloadStatus.url, "UTF-8")
            val packageName = gamePackage.gameId
            val versionName = gamePackage.versionName
            val errorReport = URLEncoder.encode(reportInfo, "UTF-8")
            tracker.upload(
                AnalyticsEvent.DownloadExpReportEvent(
                    encodedUrl,
                    packageName,
                    versionName,
                    errorReport
                ),
                null,
                null
            )
        }
    }

    inner class ExtractionProgressHandler(
        private val state: MutableStateFlow<DownloadStatus>
    ): Function1<DownloadStatus, Unit> {
        override fun invoke(updatedStatus: DownloadStatus) {
            logger.log("DownloadManager", "Extraction progress: ${updatedStatus.progress}, state: ${updatedStatus.state}")
            // The handler replaces the value in the state flow, so collectors only ever see the
            // latest status, and equal consecutive statuses are merged.
            state.value = updatedStatus
        }
    }
}
