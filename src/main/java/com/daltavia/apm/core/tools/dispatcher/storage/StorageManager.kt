/*
 * Connects the monitor's data classes to a database that stores them as entities. Block, action,
 * database, event, fps, function, inflate, three OkHttp variants, render and two startup variants
 * each have their own DAO and mapper. Most reads fetch entity rows from a DAO and turn each one
 * back into a data object through its mapper. The action type list and the two URL lists skip the
 * mapper. Saves and single-row deletes run the mapper the other way, while range deletes pass only
 * their numbers to the DAO. The only shared state is the database reference set in init, and every
 * method reaches it with a safe call.
 */
package com.daltavia.apm.core.tools.dispatcher.storage

import android.content.Context

import com.daltavia.apm.core.tools.dispatcher.storage.db.APMDatabase
import com.daltavia.apm.core.tools.dispatcher.storage.mapper.ActionMapper
import com.daltavia.apm.core.tools.dispatcher.storage.mapper.BlockMapper
import com.daltavia.apm.core.tools.dispatcher.storage.mapper.DBMapper
import com.daltavia.apm.core.tools.dispatcher.storage.mapper.EventMapper
import com.daltavia.apm.core.tools.dispatcher.storage.mapper.FpsMapper
import com.daltavia.apm.core.tools.dispatcher.storage.mapper.FunctionMapper
import com.daltavia.apm.core.tools.dispatcher.storage.mapper.InflateMapper
import com.daltavia.apm.core.tools.dispatcher.storage.mapper.OkHttp2Mapper
import com.daltavia.apm.core.tools.dispatcher.storage.mapper.OkHttp3Mapper
import com.daltavia.apm.core.tools.dispatcher.storage.mapper.OkHttpMapper
import com.daltavia.apm.core.tools.dispatcher.storage.mapper.RenderMapper
import com.daltavia.apm.core.tools.dispatcher.storage.mapper.Startup2Mapper
import com.daltavia.apm.core.tools.dispatcher.storage.mapper.StartupMapper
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

/**
 * Implements IStorage on top of APMDatabase, so callers only ever handle data classes and entity
 * classes stay between the mappers and the DAOs. The context is only read inside init, so changing
 * it afterwards does not change which database is used.
 */
class StorageManager(
    var context: Context
) : IStorage {
    /**
     * Public and nullable, and every method reads it with ?. when it is called. Assigning null or
     * another APMDatabase after construction therefore redirects all later calls at once. A null
     * value makes getters return null and makes saves and deletes do nothing.
     */
    var mDatabase: APMDatabase? = null

    init {
        // Runs once during construction, so the constructor's context decides which database this
        // manager talks to. Any exception from getInstance propagates out of the constructor.
        mDatabase = APMDatabase.getInstance(context)
    }

    @Throws(JSONException::class)
    override fun getBlockDatas(): List<BlockData>? {
        val dao = mDatabase?.blockDao()
        val datas = dao?.getAll()
        // Null results and empty results mean different things. Null means the database reference
        // (or the DAO result) was null. An empty table gives an empty list, because map over an
        // empty list returns an empty list.
        return datas?.map {
            BlockMapper.mapToData(it)
        }
    }

    @Throws(JSONException::class)
    override fun getActionDatas(): List<ActionData>? {
        val dao = mDatabase?.actionDao()
        val datas = dao?.getAll()
        return datas?.map {
            ActionMapper.mapToData(it)
        }
    }

    /**
     * Returns the DAO's strings as they are, with no mapper involved, which is why no
     * JSONException is declared. The values can be passed to getActionDatasByType.
     */
    override fun getActionDataTypes(): List<String>? {
        return mDatabase?.actionDao()?.getTypes()
    }

    @Throws(JSONException::class)
    override fun getActionDatasByType(type: String): List<ActionData>? {
        val dao = mDatabase?.actionDao()
        val datas = dao?.getByType(type)
        return datas?.map {
            ActionMapper.mapToData(it)
        }
    }

    @Throws(JSONException::class)
    override fun getActionDatasByRange(start: Int, end: Int): List<ActionData>? {
        val dao = mDatabase?.actionDao()
        val datas = dao?.getByRange(start, end)
        return datas?.map {
            ActionMapper.mapToData(it)
        }
    }

    /**
     * Takes type first, then start and end, and forwards them in that same order to
     * getByRangeAndType. Swapping the arguments at a call site would compile, because only the
     * String position is type-checked.
     */
    @Throws(JSONException::class)
    override fun getActionDatasByRangeAndType(
        type: String,
        start: Int,
        end: Int
    ): List<ActionData>? {
        val dao = mDatabase?.actionDao()
        val datas = dao?.getByRangeAndType(type, start, end)
        return datas?.map {
            ActionMapper.mapToData(it)
        }
    }

    @Throws(JSONException::class)
    override fun getBlockDatasByRange(start: Int, end: Int): List<BlockData>? {
        val dao = mDatabase?.blockDao()
        val datas = dao?.getByRange(start, end)
        return datas?.map {
            BlockMapper.mapToData(it)
        }
    }

    /**
     * Same read-and-map pattern as the block getters, written as one safe-call chain. A null
     * database or a null DAO result collapses the whole expression to null.
     */
    @Throws(JSONException::class)
    override fun getDBDatas(): List<DBData>? {
        return mDatabase?.dbDao()?.getAll()?.map {
            DBMapper.mapToData(it)
        }
    }

    @Throws(JSONException::class)
    override fun getDBDatasByRange(start: Int, end: Int): List<DBData>? {
        return mDatabase?.dbDao()?.getByRange(start, end)?.map {
            DBMapper.mapToData(it)
        }
    }

    @Throws(JSONException::class)
    override fun getEventDatas(): List<EventData>? {
        return mDatabase?.eventDao()?.getAll()?.map {
            EventMapper.mapToData(it)
        }
    }

    @Throws(JSONException::class)
    override fun getEventDatasByRange(start: Int, end: Int): List<EventData>? {
        return mDatabase?.eventDao()?.getByRange(start, end)?.map {
            EventMapper.mapToData(it)
        }
    }

    @Throws(JSONException::class)
    override fun getFpsDatas(): List<FpsData>? {
        return mDatabase?.fpsDao()?.getAll()?.map {
            FpsMapper.mapToData(it)
        }
    }

    @Throws(JSONException::class)
    override fun getFpsDatasByRange(start: Int, end: Int): List<FpsData>? {
        return mDatabase?.fpsDao()?.getByRange(start, end)?.map {
            FpsMapper.mapToData(it)
        }
    }

    override fun getFunctionDatas(): List<FunctionData>? {
        return mDatabase?.functionData()?.getAll()?.map {
            FunctionMapper.mapToData(it)
        }
    }

    override fun getFunctionDatasByRange(start: Int, end: Int): List<FunctionData>? {
        return mDatabase?.functionData()?.getByRange(start, end)?.map {
            FunctionMapper.mapToData(it)
        }
    }

    @Throws(JSONException::class)
    override fun getInflateDatas(): List<InflateData>? {
        val dao = mDatabase?.inflateDao()
        val datas = dao?.getAll()
        return datas?.map {
            InflateMapper.mapToData(it)
        }
    }

    @Throws(JSONException::class)
    override fun getInflateDatasByRange(start: Int, end: Int): List<InflateData>? {
        val dao = mDatabase?.inflateDao()
        val datas = dao?.getByRange(start, end)
        return datas?.map {
            InflateMapper.mapToData(it)
        }
    }

    @Throws(JSONException::class)
    override fun getOkHttpDatas(): List<OkHttpData>? {
        val dao = mDatabase?.okHttpDao()
        val datas = dao?.getAll()
        return datas?.map {
            OkHttpMapper.mapToData(it)
        }
    }

    @Throws(JSONException::class)
    override fun getOkHttpDatasByRange(start: Int, end: Int): List<OkHttpData>? {
        val dao = mDatabase?.okHttpDao()
        val datas = dao?.getByRange(start, end)
        return datas?.map {
            OkHttpMapper.mapToData(it)
        }
    }

    @Throws(JSONException::class)
    override fun getOkHttpData2s(): List<OkHttpData2>? {
        return mDatabase?.okHttp2Dao()?.getAll()?.map {
            OkHttp2Mapper.mapToData(it)
        }
    }

    /**
     * Returns raw URL strings from the okHttp2 store without mapping. Each value can be passed to
     * getOkHttpData2sByUrl.
     */
    override fun getOkHttpData2Urls(): List<String>? {
        return mDatabase?.okHttp2Dao()?.getUrls()
    }

    @Throws(JSONException::class)
    override fun getOkHttpData2sByRange(start: Int, end: Int): List<OkHttpData2>? {
        val dao = mDatabase?.okHttp2Dao()
        val datas = dao?.getByRange(start, end)
        return datas?.map {
            OkHttp2Mapper.mapToData(it)
        }
    }

    /**
     * The url is forwarded unchanged. What counts as a match is decided by the DAO's getByUrl.
     */
    @Throws(JSONException::class)
    override fun getOkHttpData2sByUrl(url: String): List<OkHttpData2>? {
        val dao = mDatabase?.okHttp2Dao()
        val datas = dao?.getByUrl(url)
        return datas?.map {
            OkHttp2Mapper.mapToData(it)
        }
    }

    /**
     * OkHttp3 data has its own DAO and mapper. Its rows are read, saved and deleted separately
     * from OkHttpData and OkHttpData2, even though the methods have the same shape.
     */
    @Throws(JSONException::class)
    override fun getOkHttpData3s(): List<OkHttpData3>? {
        return mDatabase?.okHttp3Dao()?.getAll()?.map {
            OkHttp3Mapper.mapToData(it)
        }
    }

    /**
     * Same as getOkHttpData2Urls, but for the okHttp3 store.
     */
    override fun getOkHttpData3Urls(): List<String>? {
        return mDatabase?.okHttp3Dao()?.getUrls()
    }

    @Throws(JSONException::class)
    override fun getOkHttpData3sByRange(start: Int, end: Int): List<OkHttpData3>? {
        val dao = mDatabase?.okHttp3Dao()
        val datas = dao?.getByRange(start, end)
        return datas?.map {
            OkHttp3Mapper.mapToData(it)
        }
    }

    @Throws(JSONException::class)
    override fun getOkHttpData3sByUrl(url: String): List<OkHttpData3>? {
        val dao = mDatabase?.okHttp3Dao()
        val datas = dao?.getByUrl(url)
        return datas?.map {
            OkHttp3Mapper.mapToData(it)
        }
    }

    @Throws(JSONException::class)
    override fun getRenderDatas(): List<RenderData>? {
        return mDatabase?.renderDao()?.getAll()?.map {
            RenderMapper.mapToData(it)
        }
    }

    @Throws(JSONException::class)
    override fun getRenderDatasByRange(start: Int, end: Int): List<RenderData>? {
        return mDatabase?.renderDao()?.getByRange(start, end)?.map {
            RenderMapper.mapToData(it)
        }
    }

    @Throws(JSONException::class)
    override fun getStartupDatas(): List<StartupData>? {
        val dao = mDatabase?.startupDao()
        val datas = dao?.getAll()
        return datas?.map {
            StartupMapper.mapToData(it)
        }
    }

    @Throws(JSONException::class)
    override fun getStartupDatasByRange(start: Int, end: Int): List<StartupData>? {
        val dao = mDatabase?.startupDao()
        val datas = dao?.getByRange(start, end)
        return datas?.map {
            StartupMapper.mapToData(it)
        }
    }

    /**
     * StartupData2 goes through startupDao2 and Startup2Mapper, which are separate from
     * startupDao, so the two startup kinds never share rows here.
     */
    @Throws(JSONException::class)
    override fun getStartupData2sByRange(start: Int, end: Int): List<StartupData2>? {
        val dao = mDatabase?.startupDao2()
        val datas = dao?.getByRange(start, end)
        return datas?.map {
            Startup2Mapper.mapToData(it)
        }
    }

    @Throws(JSONException::class)
    override fun getStartupDatas2(): List<StartupData2>? {
        val dao = mDatabase?.startupDao2()
        val datas = dao?.getAll()
        return datas?.map {
            Startup2Mapper.mapToData(it)
        }
    }


    /**
     * The mapper runs before the database null check, so a mapping failure throws even when
     * mDatabase is null. A null database turns the insert into a silent no-op, and nothing is
     * returned to signal it.
     */
    override fun saveActionData(actionData: ActionData) {
        val entity = ActionMapper.mapToEntity(actionData)
        val dao = mDatabase?.actionDao()
        dao?.insert(entity)
    }

    /**
     * Same mapping-then-insert order as saveActionData. The entity exists only for this call and
     * is not kept after the insert.
     */
    override fun saveBlockData(blockData: BlockData) {
        val blockEntity = BlockMapper.mapToEntity(blockData)
        val blockDao = mDatabase?.blockDao()
        blockDao?.insert(blockEntity)
    }

    override fun saveDBData(dbData: DBData) {
        val dbEntity = DBMapper.mapToEntity(dbData)
        val dbDao = mDatabase?.dbDao()
        dbDao?.insert(dbEntity)
    }

    override fun saveEventData(eventData: EventData) {
        val eventEntity = EventMapper.mapToEntity(eventData)
        val eventDao = mDatabase?.eventDao()
        eventDao?.insert(eventEntity)
    }

    override fun saveFpsData(fpsData: FpsData) {
        val fpsEntity = FpsMapper.mapToEntity(fpsData)
        val fpsDao = mDatabase?.fpsDao()
        fpsDao?.insert(fpsEntity)
    }

    /**
     * Inserts through functionData(), the same oddly named accessor the function getters use.
     */
    override fun saveFunctionData(functionData: FunctionData) {
        val functionEntity = FunctionMapper.mapToEntity(functionData)
        val functionDao = mDatabase?.functionData()
        functionDao?.insert(functionEntity)
    }

    override fun saveInflateData(inflateData: InflateData) {
        val entity = InflateMapper.mapToEntity(inflateData)
        val dao = mDatabase?.inflateDao()
        dao?.insert(entity)
    }

    override fun saveOkHttpData(okHttpData: OkHttpData) {
        val entity = OkHttpMapper.mapToEntity(okHttpData)
        val dao = mDatabase?.okHttpDao()
        dao?.insert(entity)
    }

    override fun saveOkHttpData2(okHttpData2: OkHttpData2) {
        val entity = OkHttp2Mapper.mapToEntity(okHttpData2)
        val dao = mDatabase?.okHttp2Dao()
        dao?.insert(entity)
    }

    /**
     * Same mapping-then-insert sequence as the other saves, written as a single chain.
     */
    override fun saveOkHttpData3(okHttpData3: OkHttpData3) {
        val entity = OkHttp3Mapper.mapToEntity(okHttpData3)
        mDatabase?.okHttp3Dao()?.insert(entity)
    }

    override fun saveRenderData(renderData: RenderData) {
        val entity = RenderMapper.mapToEntity(renderData)
        val dao = mDatabase?.renderDao()
        dao?.insert(entity)
    }

    override fun saveStartupData(startupData: StartupData) {
        val entity = StartupMapper.mapToEntity(startupData)
        mDatabase?.startupDao()?.insert(entity)
    }

    /**
     * Writes to the startupDao2 store. A StartupData2 saved here is only visible through the
     * StartupData2 getters.
     */
    override fun saveStartupData2(startupData2: StartupData2) {
        val entity = Startup2Mapper.mapToEntity(startupData2)
        mDatabase?.startupDao2()?.insert(entity)
    }

    /**
     * Range deletes need no mapper, so they never throw from mapping. With a null database they do
     * nothing and report nothing.
     */
    override fun deleteBlockDatasByRange(start: Int, end: Int) {
        mDatabase?.blockDao()?.deleteByRange(start, end)
    }

    /**
     * Type comes first, matching getActionDatasByRangeAndType. The three arguments go to the DAO
     * in the order received.
     */
    override fun deleteActionDatasByRangeAndType(type: String, start: Int, end: Int) {
        mDatabase?.actionDao()?.deleteByRangeAndType(type, start, end)
    }

    override fun deleteDBDatasByRange(start: Int, end: Int) {
        mDatabase?.dbDao()?.deleteByRange(start, end)
    }

    override fun deleteEventDatasByRange(start: Int, end: Int) {
        mDatabase?.eventDao()?.deleteByRange(start, end)
    }

    override fun deleteFpsDatasByRange(start: Int, end: Int) {
        mDatabase?.fpsDao()?.deleteByRange(start, end)
    }

    override fun deleteFunctionDatasByRange(start: Int, end: Int) {
        mDatabase?.functionData()?.deleteByRange(start, end)
    }

    override fun deleteInflateDatasByRange(start: Int, end: Int) {
        mDatabase?.inflateDao()?.deleteByRange(start, end)
    }

    override fun deleteOkHttpDatasByRange(start: Int, end: Int) {
        mDatabase?.okHttpDao()?.deleteByRange(start, end)
    }

    override fun deleteOkHttpData2sByRange(start: Int, end: Int) {
        mDatabase?.okHttp2Dao()?.deleteByRange(start, end)
    }

    override fun deleteOkHttpData3sByRange(start: Int, end: Int) {
        mDatabase?.okHttp3Dao()?.deleteByRange(start, end)
    }

    override fun deleteRenderDatasByRange(start: Int, end: Int) {
        mDatabase?.renderDao()?.deleteByRange(start, end)
    }

    override fun deleteStartupDatasByRange(start: Int, end: Int) {
        mDatabase?.startupDao()?.deleteByRange(start, end)
    }

    override fun deleteStartupData2sByRange(start: Int, end: Int) {
        mDatabase?.startupDao2()?.deleteByRange(start, end)
    }

    /**
     * Passes no type, so the DAO's deleteByRange alone decides which action rows go. This differs
     * from the type-filtered deleteActionDatasByRangeAndType above.
     */
    override fun deleteActionDatasByRange(start: Int, end: Int) {
        mDatabase?.actionDao()?.deleteByRange(start, end)
    }

    /**
     * Rebuilds an entity from the data object with the same mapper used on save and hands that
     * entity to the DAO. Which stored row it removes is decided by the DAO's delete. The data
     * object therefore needs the fields that comparison relies on, such as a value read back from
     * a getter.
     */
    override fun deleteBlockData(blockData: BlockData) {
        val entity = BlockMapper.mapToEntity(blockData)
        mDatabase?.blockDao()?.delete(entity)
    }

    /**
     * Mapping happens before the null check, as in saveActionData. A conversion error throws even
     * when there is no database to delete from.
     */
    override fun deleteActionData(actionData: ActionData) {
        val entity = ActionMapper.mapToEntity(actionData)
        mDatabase?.actionDao()?.delete(entity)
    }

    override fun deleteDBData(dbData: DBData) {
        mDatabase?.dbDao()?.delete(DBMapper.mapToEntity(dbData))
    }

    /**
     * The parameter is named dbData but holds an EventData, and it goes through EventMapper, not
     * DBMapper.
     */
    override fun deleteEventData(dbData: EventData) {
        mDatabase?.eventDao()?.delete(EventMapper.mapToEntity(dbData))
    }

    override fun deleteFpsData(fpsData: FpsData) {
        mDatabase?.fpsDao()?.delete(FpsMapper.mapToEntity(fpsData))
    }

    /**
     * Uses functionData() as the DAO, like the other function methods.
     */
    override fun deleteFunctionData(functionData: FunctionData) {
        mDatabase?.functionData()?.delete(FunctionMapper.mapToEntity(functionData))
    }

    override fun deleteInflateData(inflateData: InflateData) {
        mDatabase?.inflateDao()?.delete(InflateMapper.mapToEntity(inflateData))
    }

    /**
     * Deletes from the first OkHttp store only. OkHttpData2 and OkHttpData3 rows are handled by
     * the next two methods.
     */
    override fun deleteOkHttpData(okhttpData: OkHttpData) {
        mDatabase?.okHttpDao()?.delete(OkHttpMapper.mapToEntity(okhttpData))
    }

    override fun deleteOkHttpData2(okHttpData2: OkHttpData2) {
        mDatabase?.okHttp2Dao()?.delete(OkHttp2Mapper.mapToEntity(okHttpData2))
    }

    override fun deleteOkHttpData3(okHttpData3: OkHttpData3) {
        mDatabase?.okHttp3Dao()?.delete(OkHttp3Mapper.mapToEntity(okHttpData3))
    }

    override fun deleteRenderData(renderData: RenderData) {
        mDatabase?.renderDao()?.delete(RenderMapper.mapToEntity(renderData))
    }

    override fun deleteStartupData(startupData: StartupData) {
        mDatabase?.startupDao()?.delete(StartupMapper.mapToEntity(startupData))
    }

    /**
     * Removes one StartupData2 row through startupDao2, mirroring saveStartupData2. A StartupData
     * with the same fields would not be affected.
     */
    override fun deleteStartupData2(startupData2: StartupData2) {
        mDatabase?.startupDao2()?.delete(Startup2Mapper.mapToEntity(startupData2))
    }
}
