/*
 * Declares the persistence contract for thirteen record types: DBData, EventData, FpsData, three
 * OkHttp types, BlockData, two startup types, RenderData, InflateData, ActionData and
 * FunctionData. Every type gets the same five operations: save one, read all, read a page by
 * offset and count, delete one, and delete a page. The OkHttpData2, OkHttpData3 and ActionData
 * types add lookups on top of these. Most readers carry @Throws(JSONException::class), which only
 * matters to Java callers because Kotlin does not check exceptions; none of the FunctionData
 * methods declare it.
 */
package com.daltavia.apm.core.tools.dispatcher.storage

import com.daltavia.apm.core.tools.monitor.jobs.activity.inflate.InflateData
import com.daltavia.apm.core.tools.monitor.jobs.activity.render.RenderData
import com.daltavia.apm.core.tools.monitor.jobs.activity.startup.StartupData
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

interface IStorage {

    fun saveDBData(dbData: DBData)

    @Throws(JSONException::class)
    fun getDBDatas(): List<DBData>

    @Throws(JSONException::class)
    fun getDBDatasByRange(offset: Int, count: Int): List<DBData>

    fun deleteDBData(dbData: DBData)

    /**
     * Takes the same offset and count as getDBDatasByRange, so a caller can remove a page it has
     * just read; every other record type repeats this pairing.
     */
    fun deleteDBDatasByRange(offset: Int, count: Int)

    fun saveEventData(eventData: EventData)

    @Throws(JSONException::class)
    fun getEventDatas(): List<EventData>

    @Throws(JSONException::class)
    fun getEventDatasByRange(offset: Int, count: Int): List<EventData>

    fun deleteEventData(eventData: EventData)

    fun deleteEventDatasByRange(offset: Int, count: Int)

    fun saveFpsData(fpsData: FpsData)

    @Throws(JSONException::class)
    fun getFpsDatas(): List<FpsData>

    @Throws(JSONException::class)
    fun getFpsDatasByRange(offset: Int, count: Int): List<FpsData>

    fun deleteFpsData(fpsData: FpsData)

    fun deleteFpsDatasByRange(offset: Int, count: Int)

    fun saveOkHttpData(okHttpData: OkHttpData)

    @Throws(JSONException::class)
    fun getOkHttpDatas(): List<OkHttpData>

    @Throws(JSONException::class)
    fun getOkHttpDatasByRange(offset: Int, count: Int): List<OkHttpData>

    fun deleteOkHttpData(okHttpData: OkHttpData)

    fun deleteOkHttpDatasByRange(offset: Int, count: Int)

    fun saveOkHttpData2(okHttpData2: OkHttpData2)

    @Throws(JSONException::class)
    fun getOkHttpData2s(): List<OkHttpData2>

    @Throws(JSONException::class)
    fun getOkHttpData2sByRange(offset: Int, count: Int): List<OkHttpData2>

    fun deleteOkHttpData2(okHttpData2: OkHttpData2)

    fun deleteOkHttpData2sByRange(offset: Int, count: Int)

    /**
     * Returns URL strings to pass to getOkHttpData2sByUrl; unlike that lookup, it declares no
     * JSONException.
     */
    fun getOkHttpData2Urls():List<String>

    @Throws(JSONException::class)
    fun getOkHttpData2sByUrl(url:String):List<OkHttpData2>

    fun saveOkHttpData3(okHttpData3: OkHttpData3)

    @Throws(JSONException::class)
    fun getOkHttpData3s(): List<OkHttpData3>

    @Throws(JSONException::class)
    fun getOkHttpData3sByRange(offset: Int, count: Int): List<OkHttpData3>

    fun deleteOkHttpData3(okHttpData3: OkHttpData3)

    fun deleteOkHttpData3sByRange(offset: Int, count: Int)

    /**
     * Mirrors the OkHttpData2 pair: these URLs are the keys for getOkHttpData3sByUrl, and only the
     * lookup declares JSONException.
     */
    fun getOkHttpData3Urls():List<String>

    @Throws(JSONException::class)
    fun getOkHttpData3sByUrl(url:String):List<OkHttpData3>

    fun saveBlockData(blockData: BlockData)

    @Throws(JSONException::class)
    fun getBlockDatas(): List<BlockData>

    @Throws(JSONException::class)
    fun getBlockDatasByRange(offset: Int, count: Int): List<BlockData>

    fun deleteBlockData(blockData: BlockData)

    fun deleteBlockDatasByRange(offset: Int, count: Int)

    fun saveStartupData(startupData: StartupData)

    @Throws(JSONException::class)
    fun getStartupDatas(): List<StartupData>

    @Throws(JSONException::class)
    fun getStartupDatasByRange(offset: Int, count: Int): List<StartupData>

    fun deleteStartupData(startupData: StartupData)

    fun deleteStartupDatasByRange(offset: Int, count: Int)

    /**
     * StartupData2 has its own full set of operations, separate from StartupData; its read-all
     * getter is named getStartupDatas2, while the range methods use StartupData2s.
     */
    fun saveStartupData2(startupData2: StartupData2)

    @Throws(JSONException::class)
    fun getStartupDatas2(): List<StartupData2>

    @Throws(JSONException::class)
    fun getStartupData2sByRange(offset: Int, count: Int): List<StartupData2>

    fun deleteStartupData2(startupData2: StartupData2)

    fun deleteStartupData2sByRange(offset: Int, count: Int)

    fun saveRenderData(renderData: RenderData)

    @Throws(JSONException::class)
    fun getRenderDatas(): List<RenderData>

    @Throws(JSONException::class)
    fun getRenderDatasByRange(offset: Int, count: Int): List<RenderData>

    fun deleteRenderData(renderData: RenderData)

    fun deleteRenderDatasByRange(offset: Int, count: Int)

    fun saveInflateData(inflateData: InflateData)

    @Throws(JSONException::class)
    fun getInflateDatas(): List<InflateData>

    @Throws(JSONException::class)
    fun getInflateDatasByRange(offset: Int, count: Int): List<InflateData>

    fun deleteInflateData(inflateData: InflateData)

    fun deleteInflateDatasByRange(offset: Int, count: Int)

    fun saveActionData(actionData: ActionData)

    @Throws(JSONException::class)
    fun getActionDatas(): List<ActionData>

    @Throws(JSONException::class)
    fun getActionDatasByRange(offset: Int, count: Int): List<ActionData>

    /**
     * Filters by the type string alone; getActionDataTypes supplies type strings to pass here.
     */
    @Throws(JSONException::class)
    fun getActionDatasByType(type: String): List<ActionData>

    /**
     * Here type comes before offset and count, the same order deleteActionDatasByRangeAndType
     * uses, so a typed page can be read and then removed with identical arguments.
     */
    @Throws(JSONException::class)
    fun getActionDatasByRangeAndType(type: String, offset: Int, count: Int): List<ActionData>

    fun deleteActionData(actionData: ActionData)

    fun deleteActionDatasByRange(offset: Int, count: Int)

    fun deleteActionDatasByRangeAndType(type: String, offset: Int, count: Int)

    /**
     * Declares no JSONException, like the URL listers; its strings feed the type-filtered reads
     * and deletes.
     */
    fun getActionDataTypes(): List<String>

    fun saveFunctionData(functionData: FunctionData)
    fun getFunctionDatas(): List<FunctionData>
    fun getFunctionDatasByRange(offset: Int, count: Int): List<FunctionData>
    fun deleteFunctionData(functionData: FunctionData)

    fun deleteFunctionDatasByRange(offset: Int, count: Int)
}
