/*
 * Declares the upload operations: one batch method per kind of monitor data, two for stored
 * LocalDataEntity records, and a generic uploadData that sends a string map to a named log store.
 * The local-data and generic methods each have an ...Async counterpart with the same parameters,
 * and their optional callback defaults to null.
 */
package com.daltavia.apm.core.tools.dispatcher.uploader

import android.content.Context
import apm.upload.Callback
import apm.upload.LocalDataCallback
import com.daltavia.apm.core.tools.dispatcher.storage.entity.LocalDataEntity
import com.daltavia.apm.core.tools.monitor.jobs.activity.inflate.InflateData
import com.daltavia.apm.core.tools.monitor.jobs.activity.render.RenderData
import com.daltavia.apm.core.tools.monitor.jobs.activity.startup2.StartupData2
import com.daltavia.apm.core.tools.monitor.jobs.block.BlockData
import com.daltavia.apm.core.tools.monitor.jobs.db.DBData
import com.daltavia.apm.core.tools.monitor.jobs.event.EventData
import com.daltavia.apm.core.tools.monitor.jobs.fps.FpsData
import com.daltavia.apm.core.tools.monitor.jobs.function.FunctionData
import com.daltavia.apm.core.tools.monitor.jobs.okhttp.OkHttpData
import com.daltavia.apm.core.tools.monitor.jobs.okhttp.OkHttpData2
import com.daltavia.apm.core.tools.monitor.jobs.okhttp.OkHttpData3
import com.daltavia.apm.core.tools.monitor.jobs.useraction.ActionData
import org.json.JSONException

interface IUploader {
    fun initialize(context: Context)
    fun uploadOkHttpData(data: List<OkHttpData>)
    fun uploadOkHttpData2(data: List<OkHttpData2>)
    fun uploadOkHttpData3(data: List<OkHttpData3>)
    fun uploadDBData(data: List<DBData>)
    fun uploadFpsData(data: List<FpsData>)
    fun uploadEventData(data: List<EventData>)
    fun uploadStartupData2(data: List<StartupData2>)
    fun uploadInflateData(data: List<InflateData>)
    fun uploadRenderData(data: List<RenderData>)
    fun uploadBlockData(data: List<BlockData>)
    /**
     * Only this method declares JSONException for Java callers, and it alone also takes the
     * process name.
     */
    @Throws(JSONException::class)
    fun uploadActionData(data: List<ActionData>,process: String)
    fun uploadFunctionData(data: List<FunctionData>)
    /**
     * Defaults declared here apply to every implementation, since overriding methods cannot
     * redeclare them.
     */
    fun uploadLocalData(data: List<LocalDataEntity>, callback: LocalDataCallback? = null)
    fun uploadLocalDataAsync(data: List<LocalDataEntity>, callback: LocalDataCallback? = null)
    /**
     * Sends the properties as one log to the logStore of project (null: the default project);
     * commonData overrides the collected common tags. The callback defaults to null.
     */
    fun uploadData(
        project: String?,
        logStore: String,
        properties: Map<String, String>,
        commonData: Map<String, String>,
        callback: Callback? = null
    )
    /**
     * Takes exactly the same arguments as uploadData.
     */
    fun uploadDataAsync(
        project: String?,
        logStore: String,
        properties: Map<String, String>,
        commonData: Map<String, String>,
        callback: Callback? = null
    )
}
