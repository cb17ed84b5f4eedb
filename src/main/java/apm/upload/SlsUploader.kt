/*
 * Sends monitoring records to remote log stores through producer clients, with one client for each
 * pair of project and log store. Each upload method turns its records into Log entries with named
 * fields and a uuid, then hands them to a client from getOrCreateClient. That method builds and
 * caches a client the first time a key is seen. A new client gets the token's credentials, tags
 * from the collected common data, batching limits and an on-disk queue. If a send comes back
 * unauthorized, or the cached token no longer passes isValid, the token is refreshed and written
 * into every cached config. The async variants run the same work on TaskScheduler.
 */
package apm.upload

import auth.TokenManager
import app.process.ProcessHelper
import apm.sdk.ApmLogs
import apm.sdk.ApmSdk
import app.util2.UuidUtil

import android.content.Context

import com.alibaba.fastjson.JSON
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import com.daltavia.apm.core.reporter.upload.token.TokenResult
import com.daltavia.apm.core.tools.base.utils.SerializeUtil
import com.daltavia.apm.core.tools.base.utils.TaskScheduler
import com.daltavia.apm.core.tools.dispatcher.collector.CollectManager
import com.daltavia.apm.core.tools.dispatcher.storage.constant.DataType
import com.daltavia.apm.core.tools.dispatcher.storage.entity.LocalDataEntity
import com.daltavia.apm.core.tools.dispatcher.uploader.IUploader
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

import java.io.File

import org.json.JSONObject

/**
 * Clients are created on first upload rather than in initialize. The single token field and the
 * two caches are shared by every log store.
 */
class SlsUploader : IUploader {
    private val tag: String = SlsUploader::class.java.simpleName
    /**
     * Null until the first client is built. It is shared by all clients, so a refresh triggered by
     * one store's send callback also replaces the credentials of every other cached config.
     */
    private var token: TokenResult? = null
    private val endpoint: String = "https://cn-hangzhou.log.aliyuncs.com"
    /**
     * Default project, used whenever a caller passes a null or empty project.
     */
    private val project = "sample-android"

    // for debug
    private val testLogStore = "sampleapm-test"

    // 正常logstore
    private val startupLogStore = "sampleapm-startup"
    /**
     * Each store name below becomes both the topic and the type tag of its client, because
     * createClient passes the log store to addCommonTags for both.
     */
    private val okHttpLogStore = "sampleapm-okhttp"
    private val blockLogStore = "sampleapm-block"
    private val fpsLogStore = "sampleapm-fps"
    private val renderLogStore = "sampleapm-render"
    private val inflateLogStore = "sampleapm-inflate"
    private val functionLogStore = "sampleapm-function"
    private val actionLogStore = "sampleapm-action"
    private val databaseLogStore = "sampleapm-database"
    private val eventLogStore = "apm-event"

    /**
     * Keyed by "project_logstore". Entries are never removed, so a client lives as long as this
     * uploader. createClient is called only from inside synchronized(this), so writes to both
     * caches happen under that lock.
     */
    @Volatile
    private var clientCache = hashMapOf<String, LogProducerClient>()
    /**
     * Has the same keys as clientCache. It is kept so refreshClientCredentials can update
     * credentials on existing clients without rebuilding them.
     */
    private var configCache = hashMapOf<String, LogProducerConfig>()

    /**
     * Intentionally empty: no client can be built until an upload supplies a project and a log
     * store.
     */
    override fun initialize(context: Context) {
    }

    //创建LogProducerClient
    private fun createClient(
        context: Context?,
        project: String?,
        logstore: String,
        key: String,
        commonData: Map<String, String>
    ): LogProducerClient? {
        clientCache[key]?.let {
            return it
        }
        // When no token is available nothing is cached, so the next upload for this key tries
        // again. Meanwhile callers get null, and their client?.addLog calls are skipped.
        val tokenResult = TokenManager.getToken()
        if (tokenResult == null) {
            ApmLogs.logger.e(tag, "initialize :: unable to get valid token")
            return null
        } else {
            // Records the token these credentials came from, so that later isValid checks in
            // getOrCreateClient judge the token actually in use.
            token = tokenResult
            // 配置LogProducerConfig参数
            val config = LogProducerConfig(
                endpoint,
                project,
                logstore,
                tokenResult.access_key_id,
                tokenResult.access_key_secret,
                tokenResult.access_token
            )
            // Common tags are attached to the config once, here, so every record sent by this
            // client carries the values collected at creation time.
            addCommonTags(config, logstore, logstore, commonData)

            // 设置发送日志的大小, 当日志字节数达到存储空间时将会立即发送
            config.setPacketLogBytes(1024 * 1024)
            // 设置发送日志的数量, 当日志条数达到设置值时将会立即发送
            config.setPacketLogCount(1024)
            // 设置发送日志的时间, 当每隔设置的时间将会立即发送
            config.setPacketTimeout(3000)
            // 设置缓存最大的字节数, 超过缓存最大值则会触发丢弃缓存中的数据
            config.setMaxBufferLimit(64 * 1024 * 1024)
            // 设置发送线程的个数
            config.setSendThreadCount(1)
            // 开启日志落盘功能，并设置落盘文件相关的配置
            config.setPersistent(1)

            // Each store gets its own folder, and the file is prefixed with the key. For example,
            // project sample-android and store sampleapm-fps give
            // files/apm/sampleapm-fps/sample-android_sampleapm-fps_log.dat, so two projects
            // writing to one store keep separate files.
            val fileName = "${context?.filesDir}/apm/$logstore"
            val file = File(fileName)
            if (!file.exists()) {
                file.mkdirs()
            }
            config.setPersistentFilePath("${file}/${key}_log.dat")
            config.setPersistentForceFlush(1)
            // 配置最多存储的日志文件个数
            config.setPersistentMaxFileCount(10)
            // 配置本地存储文件的大小上限
            config.setPersistentMaxFileSize(1024 * 1024)
            // 配置存储未发送日志数量的上限
            config.setPersistentMaxLogCount(65536)
            // Called with the outcome of each send attempt. addLog only reports whether a log was
            // accepted into the buffer; delivery results arrive here later.
            val client = LogProducerClient(config) { resultCode, reqId, errorMessage, rawSize, compressedSize ->
                val result = String.format(
                    "%s %s %s %s %s",
                    LogProducerResult.fromInt(resultCode),
                    reqId,
                    errorMessage,
                    rawSize,
                    compressedSize
                )
                ApmLogs.logger.d(
                    tag,
                    "onCall: mlogstore = $logstore,realLogsore:$logstore, resultCode = $resultCode,reqId = $reqId,errorMessage = $errorMessage"
                )

                // If refreshToken returns null, neither the token nor any config changes.
                if (LogProducerResult.fromInt(resultCode) == LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED) {
                    // 未授权时刷新token并更新凭证
                    val newToken = TokenManager.refreshToken()
                    ApmLogs.logger.d(
                        tag,
                        "onCall: refreshToken:${newToken != null}"
                    )
                    newToken?.let {
                        token = it
                        refreshClientCredentials(newToken)
                    }
                }
            }
            // Both caches are filled only after the config is fully set up, so
            // refreshClientCredentials never sees a half-built config.
            clientCache[key] = client
            configCache[key] = config
            return client
        }
    }

    /**
     * Snapshot of the common fields from CollectManager. It is read once per client creation, not
     * once per record.
     */
    private fun collectData(): JSONObject = CollectManager.getCollectData()

    private fun getOrCreateClient(
        project1: String?,
        mlogstore: String,
        commonData: Map<String, String> = emptyMap()
    ): LogProducerClient? {
        // Example: a null or "" project becomes the default project; any other value is used as
        // given.
        val project = if (project1.isNullOrEmpty()) this.project else project1

        // test时强制使用test标识
        val logstore = if (ApmSdk.config.enableTestUpload) {
            // With test upload enabled, every record kind maps to this one store. All calls for a
            // project then share one key, and one client whose tags come from whichever call
            // created it.
            testLogStore
        } else {
            mlogstore
        }

        val context = ApmSdk.appContext
        // Example: project sample-android and store sampleapm-block give the key
        // sample-android_sampleapm-block.
        val key = "${project}_${logstore}"
        // This read takes the lock briefly. Two threads that both see null will each enter the
        // block below, but createClient checks the cache again first, so the second one reuses the
        // client built by the first.
        var client = synchronized(this) { clientCache[key] }
        // The token is checked only on a cache hit. A client just built by createClient already
        // holds a freshly fetched token.
        if (client != null) {
            // 检查token是否需要更新
            val tokenManager = TokenManager
            // A single refresh here updates every cached config, not just the client being
            // returned.
            if (!tokenManager.isValid(token)) {
                // token失效，需要重新刷新
                val newToken = tokenManager.refreshToken()
                newToken?.let {
                    token = it
                    refreshClientCredentials(newToken)
                }
            }
        } else {
            // createClient may return null when no token is available. In that case nothing is
            // cached and the caller receives null.
            synchronized(this) {
                client = createClient(context, project, logstore, key, commonData)
            }
        }
        return client
    }

    /**
     * Writes the new credentials into each cached config, so existing clients keep working without
     * being rebuilt.
     */
    private fun refreshClientCredentials(newToken: TokenResult) {
        // The values are copied under the lock so iteration cannot overlap createClient adding
        // entries. The setters themselves run outside the lock.
        synchronized(this) { configCache.values.toList() }.forEach {
            val config = it
            config.setAccessKeyId(newToken.access_key_id)
            config.setAccessKeySecret(newToken.access_key_secret)
            config.resetSecurityToken(
                newToken.access_key_id,
                newToken.access_key_secret,
                newToken.access_token
            )
        }
    }

    /**
     * Every key in the collected data becomes a tag. A key also present in commonData takes the
     * override value instead. Example: collected {os: a, ver: 1} with commonData {ver: 2, extra:
     * x} yields tags os=a and ver=2 plus type; extra is not added because only collected keys are
     * walked.
     */
    private fun addCommonTags(
        config: LogProducerConfig,
        type: String,
        topic: String,
        commonData: Map<String, String>
    ): LogProducerConfig {
        config.setTopic(topic)
        try {
            val data = collectData()
            val iterator = data.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                if (commonData.containsKey(key)) {
                    commonData[key]?.let {
                        // A blank override drops the key entirely: neither the override nor the
                        // collected value is added.
                        if (!it.isBlank()) {
                            ApmLogs.logger.v(
                                tag,
                                "createLogGroup :: replace public field $key: ${data.optString(key)} to ${
                                    commonData[key].toString()
                                }"
                            )
                            config.addTag(key, it)
                        }
                    }
                } else {
                    config.addTag(key, data.get(key).toString())
                }
            }
        } catch (e: Exception) {
            // An exception stops the loop, so later collected keys are skipped. The topic and the
            // type tag are still set because they sit outside the try.
            ApmLogs.logger.e(tag, "addCommonData :: error, exp = ${e.message}")
            e.printStackTrace()
        }
        // Added after the common fields. A collected key named type is therefore also added as a
        // tag before this one.
        config.addTag("type", type)
        return config
    }

    // 动作数据
    override fun uploadActionData(datas: List<ActionData>, type: String) {
        // For any type other than DEFAULT, the type string itself is used as the log store name.
        val client: LogProducerClient? = if (type == ActionData.ActionType.DEFAULT) {
            getOrCreateClient(project, actionLogStore)
        } else {
            getOrCreateClient(project, type)
        }
        // Each record gets a newly generated uuid, not one stored with the data.
        datas.forEach { data ->
            val log = Log()
            log.putContent("record_time", data.recordTime.toString())
            log.putContent("action_name", data.actionName)
            log.putContent("action_type", data.actionType)
            log.putContent("uuid", UuidUtil.generateUuid())

            // actionValue扁平化
            data.actionValue?.keys()?.let {
                for (key in it) {
                    log.putContent(key, data.actionValue?.getString(key))
                }
            }

            // When the client is null, the record is dropped and ret is logged as null.
            val ret = client?.addLog(log)
            ApmLogs.logger.e(tag, "uploadActionData add log ret:${ret}")
        }
    }

    // 卡顿数据
    override fun uploadBlockData(datas: List<BlockData>) {
        // Follows the same pattern as the other typed uploads: one client lookup, then one Log per
        // record.
        val client = getOrCreateClient(project, blockLogStore)
        datas.forEach { data ->
            val log = Log()
            log.putContent("record_time", data.recordTime.toString())
            log.putContent("block_cost", data.blockCost.toString())
            log.putContent("check_times", data.checkTimes.toString())
            log.putContent("check_interval", data.checkInterval.toString())
            log.putContent("msg_id", data.msgId)
            log.putContent("reason", data.reason)
            log.putContent("anr_info", data.anrInfo)
            log.putContent("stack_info", data.stackInfo)
            log.putContent("current_activity_name", data.currentActivityName)
            log.putContent("current_fragment_name", data.currentFragmentName)
            log.putContent("uuid", UuidUtil.generateUuid())
            // ret only reports whether the log entered the producer's buffer. Sending follows the
            // packet size, count and timeout limits set in createClient.
            val ret = client?.addLog(log)
            ApmLogs.logger.e(tag, "uploadBlockData add log ret:$ret")
        }
    }

    // db数据
    override fun uploadDBData(datas: List<DBData>) {
        // The SQL text and its parameters are sent exactly as recorded.
        val client = getOrCreateClient(project, databaseLogStore)
        datas.forEach { data ->
            val log = Log()
            log.putContent("record_time", data.recordTime.toString())
            log.putContent("dbName", data.dbName)
            log.putContent("version", data.version.toString())
            log.putContent("tableName", data.tableName)
            log.putContent("sql", data.sql)
            log.putContent("parameters", data.parameters)
            log.putContent("costTime", data.costTime.toString())
            log.putContent("resultCount", data.resultCount.toString())
            log.putContent("uuid", UuidUtil.generateUuid())
            val ret = client?.addLog(log)
            ApmLogs.logger.e(tag, "uploadDBData add log ret:$ret")
        }
    }

    // 通用数据
    override fun uploadData(
        project: String?,
        logStore: String,
        properties: Map<String, String>,
        commonData: Map<String, String>,
        callback: Callback?
    ) {
        val context = ApmSdk.appContext
        // A null context is rejected the same way as a secondary process, and the callback reports
        // false.
        if (context != null && ProcessHelper.isMainProcess(context)) {
            // 只允许主进程上传通用数据
            ApmLogs.logger.e(tag, "uploadData::project=$project,logStore=$logStore")
            // commonData shapes tags only if this call creates the client. A cached client keeps
            // the tags from the call that built it.
            val client = getOrCreateClient(project, logStore, commonData)
            val log = Log()
            properties.forEach {
                log.putContent(it.key, it.value)
            }
            log.putContent("uuid", UuidUtil.generateUuid())
            val ret = client?.addLog(log)
            ApmLogs.logger.e(tag, "uploadData add log ret:$ret")
            // Reports true only when addLog returns LOG_PRODUCER_OK. A null client gives null
            // here, which reports false.
            callback?.onResult(ret == LogProducerResult.LOG_PRODUCER_OK)
        } else {
            ApmLogs.logger.w(
                tag, "uploadData :: only allow use in main process :: logStore = $logStore"
            )
            callback?.onResult(false)
        }
    }

    override fun uploadDataAsync(
        project: String?,
        logStore: String,
        properties: Map<String, String>,
        commonData: Map<String, String>,
        callback: Callback?
    ) {
        // Runs uploadData on TaskScheduler, so the callback is invoked from inside that task
        // rather than on the caller's thread.
        TaskScheduler.execute(
            runnable = {
                uploadData(project, logStore, properties, commonData, callback)
            }
        )
    }

    // 自定义事件
    override fun uploadEventData(datas: List<EventData>) {
        // Event records carry only a time and the event string, plus a fresh uuid.
        val client = getOrCreateClient(project, eventLogStore)
        datas.forEach { data ->
            val log = Log()
            log.putContent("record_time", data.recordTime.toString())
            log.putContent("event", data.event)
            log.putContent("uuid", UuidUtil.generateUuid())
            val ret = client?.addLog(log)
            ApmLogs.logger.e(tag, "uploadEventData add log ret:$ret")
        }
    }

    // fps
    override fun uploadFpsData(datas: List<FpsData>) {
        // Each record keeps its stack and current activity and fragment names, so a frame drop can
        // be tied to a screen.
        val client = getOrCreateClient(project, fpsLogStore)
        datas.forEach { data ->
            val log = Log()
            log.putContent("record_time", data.recordTime.toString())
            log.putContent("fps", data.fps.toString())
            log.putContent("duration", data.duration.toString())
            log.putContent("stack_info", data.stackInfo)
            log.putContent("current_activity_name", data.currentActivityName)
            log.putContent("current_fragment_name", data.currentFragmentName)
            log.putContent("uuid", UuidUtil.generateUuid())
            val ret = client?.addLog(log)
            ApmLogs.logger.e(tag, "uploadFpsData add log ret:$ret")
        }
    }

    // 自定义方法耗时
    override fun uploadFunctionData(datas: List<FunctionData>) {
        // Per-method timings, identified by class and function name.
        val client = getOrCreateClient(project, functionLogStore)
        datas.forEach { data ->
            val log = Log()
            log.putContent("record_time", data.recordTime.toString())
            log.putContent("class_name", data.clsName)
            log.putContent("function_name", data.funcName)
            log.putContent("cost", data.cost.toString())
            log.putContent("uuid", UuidUtil.generateUuid())
            val ret = client?.addLog(log)
            ApmLogs.logger.e(tag, "uploadFunctionData add log ret:$ret")
        }
    }

    // 布局加载耗时
    override fun uploadInflateData(datas: List<InflateData>) {
        // is_first_inflate is sent as the text "true" or "false", as with other booleans in these
        // uploads.
        val client = getOrCreateClient(project, inflateLogStore)
        datas.forEach { data ->
            val log = Log()
            log.putContent("record_time", data.recordTime.toString())
            log.putContent("page_name", data.pageName)
            log.putContent("page_type", data.pageType)
            log.putContent("inflate_cost", data.inflateCost.toString())
            log.putContent("is_first_inflate", data.isFirstInflate.toString())
            log.putContent("uuid", UuidUtil.generateUuid())
            val ret = client?.addLog(log)
            ApmLogs.logger.e(tag, "uploadInflateData add log ret:$ret")
        }
    }

    /**
     * Groups entities by DataType while keeping their order inside each type, so there is one
     * client lookup per type. Example: entities [fps1, block1, fps2] give {fps: [fps1, fps2],
     * block: [block1]}.
     */
    override fun uploadLocalData(
        data: List<LocalDataEntity>,
        callback: LocalDataCallback?
    ) {
        val retMap = mutableMapOf<DataType, MutableList<LocalDataEntity>>()
        data.forEach { entity ->
            val dataType = entity.type
            if (retMap.containsKey(dataType)) {
                val list: MutableList<LocalDataEntity>? = retMap[dataType]
                list?.add(entity)
            } else {
                retMap[dataType] = mutableListOf<LocalDataEntity>().also { list ->
                    list.add(entity)
                }
            }
        }

        // ret becomes true if at least one log in the whole batch was accepted. Example: three
        // entities with one accepted gives true.
        var ret = false
        retMap.forEach { item ->
            val type = item.key
            val list = item.value
            // The destination store comes from the DataType itself, so each group goes to its own
            // store.
            val client = getOrCreateClient(project, type.logStore)
            list.forEach { localData ->
                val json = SerializeUtil.newJson(localData.properties)
                val properties = SerializeUtil.jsonToMap(json)
                val log = Log()
                properties.forEach {
                    val key = it.key
                    val value = it.value
                    // These three keys are never copied. The record time is written below under
                    // record_time, taken from the entity.
                    if (key != "recordTime" && key != "id" && key != "exJson") {
                        val valueStr = when (value) {
                            is List<*> -> {
                                value.joinToString(",")
                            }
                            is Map<*, *> -> {
                                JSON.toJSONString(value)
                            }
                            else -> {
                                value?.toString() ?: ""
                            }
                        }
                        log.putContent(key, value?.toString() ?: "")
                        if (ApmSdk.config.enableTraceLog) {
                            ApmLogs.logger.v(
                                tag,
                                "uploadData :: name = ${type.value}, key = $key, value = $valueStr"
                            )
                        }
                    } else {
                        if (ApmSdk.config.enableTraceLog) {
                            ApmLogs.logger.w(
                                tag,
                                "uploadData :: name = ${type.value}, key = $key, ignored"
                            )
                        }
                    }
                }
                log.putContent("record_time", localData.recordTime.toString())
                log.putContent("instance_id", localData.instanceId)
                // Counts this attempt. Example: an entity stored with uploadTimes 2 is sent with
                // upload_times "3". The entity itself is not changed here.
                log.putContent("upload_times", (localData.uploadTimes + 1).toString())
                // Reuses the uuid stored with the entity instead of generating one, so every
                // resend of a record carries the same uuid.
                log.putContent("uuid", localData.uuid)
                val logRet = client?.addLog(log)
                if (logRet == LogProducerResult.LOG_PRODUCER_OK) {
                    ret = true
                }
                ApmLogs.logger.e(tag, "uploadLocalData add log ret:${logRet}")
            }
        }
        // Runs once, after every group is processed, and always receives the full input list,
        // whatever the outcome for each entry.
        callback?.onLocalDataLoaded(ret, data)
    }

    override fun uploadLocalDataAsync(
        data: List<LocalDataEntity>,
        callback: LocalDataCallback?
    ) {
        // Runs uploadLocalData on TaskScheduler; the callback fires from that task.
        TaskScheduler.execute(
            runnable = {
                uploadLocalData(data, callback)
            }
        )
    }

    /**
     * Does nothing, so OkHttpData records passed here are not sent. Network records go out only
     * through uploadOkHttpData3.
     */
    override fun uploadOkHttpData(datas: List<OkHttpData>) {
    }

    /**
     * Does nothing either: OkHttpData2 records are not sent.
     */
    override fun uploadOkHttpData2(datas: List<OkHttpData2>) {
    }

    override fun uploadOkHttpData3(datas: List<OkHttpData3>) {
        // Each phase of the request (DNS, TCP, TLS, first package) is sent as its own start and
        // end fields, leaving the durations to be computed by the store.
        val client = getOrCreateClient(project, okHttpLogStore)
        datas.forEach { data ->
            val log = Log()
            log.putContent("record_time", data.recordTime.toString())
            log.putContent("url", data.url.toString())
            log.putContent("method", data.method)
            log.putContent("request_size", data.requestSize.toString())
            log.putContent("response_size", data.responseSize.toString())
            log.putContent("response_code", data.responseCode.toString())
            log.putContent("hostname", data.hostName)
            log.putContent("ip_list", data.ipList.toString())
            log.putContent("start_at", data.startAt.toString())
            log.putContent("dns_start_at", data.dnsStartAt.toString())
            log.putContent("dns_end_at", data.dnsEndAt.toString())
            log.putContent("tcp_start_at", data.tcpStartAt.toString())
            log.putContent("tcp_end_at", data.tcpEndAt.toString())
            log.putContent("tls_start_at", data.tlsStartAt.toString())
            log.putContent("tls_end_at", data.tlsEndAt.toString())
            log.putContent("first_package_start_at", data.firstPackageStartAt.toString())
            log.putContent("first_package_end_at", data.firstPackageEndAt.toString())
            log.putContent("end_at", data.endAt.toString())
            log.putContent("uuid", UuidUtil.generateUuid())
            val ret = client?.addLog(log)
            ApmLogs.logger.e(tag, "uploadOkHttpData3 add log ret:$ret")
        }
    }

    // 页面渲染耗时
    override fun uploadRenderData(datas: List<RenderData>) {
        // Load and render costs are sent separately, along with whether this was the activity's
        // first render.
        val client = getOrCreateClient(project, renderLogStore)
        datas.forEach { data ->
            val log = Log()
            log.putContent("record_time", data.recordTime.toString())
            log.putContent("activity_name", data.activityName)
            log.putContent("load_cost", data.loadCost.toString())
            log.putContent("render_cost", data.renderCost.toString())
            log.putContent("is_first_render", data.isFirstRender.toString())
            log.putContent("uuid", UuidUtil.generateUuid())
            val ret = client?.addLog(log)
            ApmLogs.logger.e(tag, "uploadRenderData add log ret:$ret")
        }
    }

    // 启动耗时
    override fun uploadStartupData2(datas: List<StartupData2>) {
        // Startup timestamps go into separate fields, from application start to first screen.
        val client = getOrCreateClient(project, startupLogStore)
        datas.forEach { data ->
            val log = Log()
            log.putContent("record_time", data.recordTime.toString())
            log.putContent("start_type", data.start_type)
            // The function map is serialized into a single JSON string field rather than flattened
            // like actionValue.
            log.putContent("function_map", JSON.toJSONString(data.functionMap))
            log.putContent("first_shown_activity", data.firstShownActivity)
            log.putContent("application_start_at", data.applicationStartAt.toString())
            log.putContent(
                "application_oncreate_start_at", data.applicationOnCreateStartAt.toString()
            )
            log.putContent(
                "application_oncreate_end_at", data.applicationOnCreateEndAt.toString()
            )
            log.putContent("application_end_at", data.applicationEndAt.toString())
            log.putContent(
                "launch_activity_start_at", data.launchActivityStartAt.toString()
            )
            log.putContent(
                "launch_activity_render_start_at", data.launchActivityRenderStartAt.toString()
            )
            log.putContent("first_screen_at", data.firstScreenAt.toString())
            log.putContent("uuid", UuidUtil.generateUuid())
            val ret = client?.addLog(log)
            ApmLogs.logger.e(tag, "uploadStartupData2 add log ret:$ret")
        }
    }
}
