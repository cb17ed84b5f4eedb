/*
 * Records which views draw bitmaps and periodically reports those records to the APM collector and
 * the log on a dedicated handler thread. recordView adds at most one record per view hash code
 * under a shared lock. A self-reposting runnable drains the pending records and remembers their
 * ids. scheduleReport must be called to start that loop. Recording and scheduling both do nothing
 * unless logging and reporting are enabled in settings.
 */
package telrenix

import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.view.View
import app.coroutine2.Globals
import app.log4.Logger2
import apm.sdk.ApmSdk
import com.cydanix.bitmapwatcher.ActivityDrawableWatcher

internal object BitmapWatcher {

    class ViewRecord(
        val viewIdName:String,
        val viewHashCode:Int,
        val viewWidth:Int,
        val viewHeight:Int,
        val bitmapWidth:Int,
        val bitmapHeight:Int,
        val recordType:String,
        val recordAt:Long = 0L,
        var reportAt:Long = 0L,
    )

    @Volatile
    private var records = HashMap<Int,ViewRecord>()

    /**
     * Hash codes already reported; entries are only ever added, so a view is recorded at most once
     * while this object lives.
     */
    private var reportedIds = HashSet<Int>()

    private val lock = Object()

    private var workHandler:Handler? = null

    /**
     * Synchronized so concurrent scheduleReport calls create only one thread and handler.
     */
    @Synchronized
    private fun initWorkHandler(){
        if (workHandler == null){
            val workThread = HandlerThread("BitmapWorkHandler")
            workThread.start()
            workHandler = Handler(workThread.looper)
        }
    }

    /**
     * Drops every pending post, including the report loop; does nothing before initWorkHandler has
     * run.
     */
    fun cancelReporting(){
        workHandler?.removeCallbacksAndMessages(null)
    }

    private val reportRunnable = object :Runnable{

        // Runs under lock: it tracks and logs each pending record, marks its hash code as
        // reported, then empties the batch.
        private fun reportRecords(){
            val now = SystemClock.elapsedRealtime()
            records.forEach { (viewHashCode, record) ->
                record.reportAt = now
                ApmSdk.collector.track("/app/bitmap_watch"){
                    put("view_id_name",record.viewIdName)
                    put("view_width","${record.viewWidth}")
                    put("view_height","${record.viewHeight}")
                    put("bitmap_width","${record.bitmapWidth}")
                    put("bitmap_height","${record.bitmapHeight}")
                    put("record_type",record.recordType)
                }
                Logger2.info(
                    "TelreNixReporter",
                    "report::${record.viewHashCode},${record.viewIdName},${record.viewWidth}x${record.viewHeight}," +
                            "${record.bitmapWidth}x${record.bitmapHeight},${record.recordType}")
                reportedIds.add(viewHashCode)
            }
            records.clear()
        }

        // Reposts itself after every run, so reporting repeats every reportDelay until
        // cancelReporting is called.
        override fun run() {
            synchronized(lock){
                reportRecords()
            }
            workHandler?.postDelayed(this,getReportInterval())
        }

    }

    fun scheduleReport(){
        val settings = ActivityDrawableWatcher.settings
        if (!settings.logEnabled || !settings.reportEnabled){
            return
        }
        initWorkHandler()
        // Cancelling first means repeated calls leave one pending loop instead of several.
        cancelReporting()
        workHandler?.postDelayed(reportRunnable,getReportInterval())
    }

    fun recordView(view:View,bitmap:Bitmap,recordType:String){
        val settings = ActivityDrawableWatcher.settings
        if (!settings.logEnabled || !settings.reportEnabled){
            return
        }
        synchronized(lock){
            val hashCode = view.hashCode()
            // If the same view is recorded twice before a report, only the first call's sizes are
            // kept.
            if (reportedIds.contains(hashCode)){
                return
            }
            if (records.containsKey(hashCode)){
                return
            }
            val recordAt = SystemClock.elapsedRealtime()
            val viewIdName = if (view.id == View.NO_ID){
                "no_id"
            }else{
                Globals.AppContext.get().resources.getResourceName(view.id)
            }
            records[hashCode] = ViewRecord(
                viewIdName = viewIdName,
                viewHashCode = hashCode,
                viewWidth = view.width,
                viewHeight = view.height,
                bitmapWidth = bitmap.width,
                bitmapHeight = bitmap.height,
                recordType = recordType,
                recordAt = recordAt)
            Logger2.info("TelreNixReporter",
                "record::$hashCode,${viewIdName},${view.width}x${view.height},${bitmap.width}x${bitmap.height},${recordType}")
        }
    }

    /**
     * Read on every call, so a changed reportDelay applies from the next post.
     */
    private fun getReportInterval():Long{
        return ActivityDrawableWatcher.settings.reportDelay
    }

    /**
     * Not gated by settings; a null message is sent as an empty string.
     */
    fun reportError(e: Exception) {
        ApmSdk.collector.track("/app/bitmap_watch/error"){
            put("error",e.message ?: "")
        }
    }
}
