/*
 * Each collect call collects upstream afresh through its own filtering collector, so filtering
 * runs per emission in the collector's coroutine and nothing is buffered or shared between
 * collectors.
 */
package com.telnolio.playlink.download

import com.telnolio.playlink.models.DownloadStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only those statuses of [upstream] whose [DownloadStatus.State] is one of the
 * states listed in [StatusFilterCollector.emit].
 */
internal class FilteredStatusFlow(
    private val upstream: Flow<DownloadStatus>
) : Flow<DownloadStatus> {

    override suspend fun collect(collector: FlowCollector<DownloadStatus>) {
        upstream.collect(StatusFilterCollector(collector))
    }

    private class StatusFilterCollector(
        private val downstream: FlowCollector<DownloadStatus>
    ) : FlowCollector<DownloadStatus> {
        override suspend fun emit(value: DownloadStatus) {
            // Any state not listed here, including states added later, falls into else and is
            // dropped.
            val shouldEmit = when (value.state) {
                DownloadStatus.State.DOWNLOADING,
                DownloadStatus.State.EXTRACTING,
                DownloadStatus.State.PAUSED,
                DownloadStatus.State.DOWNLOAD_COMPLETED -> true
                else -> false
            }
            if (shouldEmit) {
                // This suspends upstream until the downstream collector has taken the value.
                downstream.emit(value)
            }
        }
    }
}
