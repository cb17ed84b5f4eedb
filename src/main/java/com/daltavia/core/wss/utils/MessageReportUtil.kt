/*
 * Buffers WssMessageReportBean records in memory and uploads them in batches to BuryingPointApi
 * from one HandlerThread. Config.enableRecord gates both recordMessage and startReport.
 * startReport must run first: it creates workHandler, and recordMessage posts nothing while that
 * is null. Each ReportTask run prunes stale records, sends the rest, clears the list and reposts
 * itself while reporting is true. stopReport clears that flag and every pending post. The records
 * list and the reporting flag are shared under lock between callers and the work thread.
 */
package com.daltavia.core.wss.utils

import android.os.Handler
import android.os.HandlerThread
import app.burying.BuryingPointApi
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.wss.bean.WssMessageReportBean
import com.daltavia.core.wss.bean.WssRecordConfig
import com.daltavia.core.wss.bean.WssReportData
import com.daltavia.core.wss.bean.WssReportLogBody
import java.util.ArrayList
import app.listener2.WssClient
import app.network.ApiClient
import app.net.request.request
import time.TimeUtils

object MessageReportUtil {
    private val TAG: String = MessageReportUtil::class.java.simpleName

    private val lock = Any()

    @Volatile
    private var records = ArrayList<WssMessageReportBean>()

    private var config = Config()

    private var reportTask = ReportTask()
    private var workHandler: Handler? = null

    @Volatile
    private var reporting = false

    private fun addRecord(msg: WssMessageReportBean) {
        synchronized(lock) {
            // Records are added only while the list holds at most recordMaxSize, so with the
            // default 50 it can reach 51; later messages are discarded until a report clears it.
            if (records.size > config.recordMaxSize) {
                return
            }
            msg.recordTime = TimeUtils.currentTimeMillis()
            records.add(msg)
        }
    }

    fun stopReport() {
        synchronized(lock) {
            reporting = false
            // Passing null removes every pending post, including queued addRecord calls and the
            // next ReportTask.
            workHandler?.removeCallbacksAndMessages(null)
        }
    }

    @Synchronized
    private fun ensureWorkHandler() {
        if (workHandler == null) {
            val handlerThread = HandlerThread("WorkHandler")
            handlerThread.start()
            workHandler = Handler(handlerThread.looper)
        }
    }

    fun startReport() {
        if (!config.enableRecord) {
            return
        }
        ensureWorkHandler()
        synchronized(lock) {
            reporting = true
            // Removing first keeps repeated startReport calls from queuing a second ReportTask;
            // the first report comes one reportInterval after the call.
            workHandler?.removeCallbacks(reportTask)
            workHandler?.postDelayed(reportTask, config.reportInterval)
        }
    }

    fun recordMessage(msg: WssMessageReportBean) {
        if (!config.enableRecord) {
            return
        }
        workHandler?.post {
            addRecord(msg)
        }
    }


    class Config : BaseBean() {
        var enableRecord: Boolean = false
        var reportInterval: Long = 60_000L
        var recordKeepTime: Long = 60_000L
        var recordMaxSize: Int = 50

        /** The remote record switch; its interval and keep time replace the defaults. */
        var record: WssRecordConfig? = null
            set(value) {
                field = value
                value?.report_interval?.let { reportInterval = it }
                value?.record_keep_time?.let { recordKeepTime = it }
                updateEnabled()
            }

        /** The configured last-id number the member id matched; null when it matched none. */
        var memberLastId: Int? = null
            set(value) {
                field = value
                updateEnabled()
            }

        private fun updateEnabled() {
            // Recording is on only when the remote switch is on and a last id matched; either
            // setter may be called first.
            enableRecord = record?.is_switch_on == true && memberLastId != null
        }
    }

    class ReportTask : Runnable {

        override fun run() {
            synchronized(lock) {
                reportRecords()
                // Reschedules itself, so reporting repeats every reportInterval until stopReport
                // ends it.
                if (reporting) {
                    workHandler?.postDelayed(this, config.reportInterval)
                }
            }
        }

        /**
         * Runs under lock on the work thread. A record survives only if its recordTime is later
         * than now minus recordKeepTime: with 60000 ms and now at 200000, a record at 130000 is
         * dropped, and a null time counts as 0.
         */
        private fun reportRecords() {
            // Drop records older than recordKeepTime
            val keepData = records.filter {
                (it.recordTime ?: 0L) > TimeUtils.currentTimeMillis() - config.recordKeepTime
            }
            records.clear()
            records.addAll(keepData)
            if (records.isEmpty()) {
                return
            }

            val requestBody = WssReportLogBody().apply {
                MemberId = WssClient.config.uid
                Op = "wss_message_duration"
                Type = ""
                Data = WssReportData().apply {
                    // toMutableList copies the records, so the clear below leaves the sent batch
                    // intact.
                    messageRecords = records.toMutableList()
                }
            }
            ApiClient.getDefaultService(BuryingPointApi::class.java).reportBuryingPoint(requestBody)
                .request {
                    onResponse { _, _ ->
                    }
                }
            // The buffer is emptied once the request call returns; the response callback ignores
            // the result.
            records.clear()
        }
    }

    fun configure(init: Config.() -> Unit) {
        config.init()
    }

    fun setRecord(init: Config.() -> Unit) = configure(init)
}
