/*
 * Reports app activation and app-store attribution to a backend through AttributionReporter. Each
 * report is tracked by a boolean flag in the KvStoreManager not-clear store, and it is repeated on
 * later calls until it succeeds or is marked done. setApplication initializes the market SDK and
 * setContext starts attribution reporting, both on a background scope. reportAttribution chooses a
 * per-store flag key and branch from ChannelUtils, and each branch runs inside
 * reportAttributionWithGuard, which skips flagged keys and catches exceptions. reportAppActive
 * sends the activation report and then calls reportTTActive, which uses the androidId stored by
 * setProcessName, so that setter must run first.
 */
package app.init

import services.ServiceLocator
import android.app.Application
import android.content.Context
import android.text.TextUtils
import app.log4.Logger
import app.log4.Logger2
import app.market.AttributionReporter
import app.market.MarketInitializer
import app.market2.MarketScene
import app.market2.MarketTracker
import app.storage4.KvStoreManager
import app.util.JsonUtils
import app.coroutine2.ChannelUtils
import app.coroutine2.OaidHelper
import app.coroutine2.launchCoroutine
import attribution.HonorAttributionReader
import attribution.HuaweiAttributionReader
import attribution.OppoAttributionReader
import attribution.VivoAttributionReader
import channel.ChannelConfig
import com.daltavia.base.common.utils.DeviceUtil
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import market.sdk.MarketSdk

class MarketServiceImpl(
    private val repo: AttributionReporter,
    private val sdkRepo: MarketInitializer,
    private val logger: Logger
) : AppInitializer {

    private val TAG: String = MarketServiceImpl::class.java.simpleName
    /**
     * Empty until setProcessName stores a value; reportTTActive sends whatever is held here, so a
     * call made before the setter sends an empty id.
     */
    private var androidId: String = ""
    /**
     * Background scope for SDK initialization and attribution reporting; nothing in this class
     * cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Default + CoroutineName("market_service"))
    /**
     * Default dispatcher limited to parallelism 1, so the blocks launched by setApplication and
     * setContext never execute at the same time.
     */
    private val dispatcher = Dispatchers.Default.limitedParallelism(1)

    /**
     * 上报归因数据（按商店区分）
     * 仅当包名在白名单内时才允许上报，并按上报商店独立打标记
     */
    private fun reportAttribution(context: Context) {
        val pkg = context.packageName
        // Only the three listed package names continue; any other package returns without writing
        // a flag, so the check repeats on every call.
        val allow = listOf("com.fennevik", "com.tianuwanban", "cn.com.elradex").contains(pkg)
        if (!allow) {
            logger.v(TAG, "reportAttribution :: package not in whitelist, skip. pkg=$pkg")
            return
        }
        val channel = MarketSdk.config.channel
        // The first matching channel check wins, and the dispatch below uses the same order, so
        // the flag key and the branch taken always agree.
        val spKey = when {
            ChannelUtils.isHuawei() -> "action_report_huawei_attribution"
            ChannelUtils.isOppo()   -> "action_report_oppo_attribution"
            ChannelUtils.isVivo()   -> "action_report_vivo_attribution"
            ChannelUtils.isHonor()  -> "action_report_honor_attribution"
            else                    -> "action_report_unknow_attribution"
        }

        // Early exit for an already-flagged store; the guard inside each branch then checks the
        // same key again.
        if (KvStoreManager.getNotClearStore().getBoolean(spKey, false)) {
            logger.i(TAG, "reportAttribution :: already reported, channel = $channel, spKey = $spKey")
            return
        }

        when {
            ChannelUtils.isHuawei() -> reportHuaweiAttribution(context)
            ChannelUtils.isOppo()   -> reportOppoAttribution(context)
            ChannelUtils.isVivo()   -> reportVivoAttribution(context)
            ChannelUtils.isHonor()  -> reportHonorAttribution(context)
            else -> {
                logger.v(TAG, "reportAttribution :: not a target market channel, skip")
                MarketSdk.log("归因上报跳过: 非目标应用商店渠道, channel=$channel", true)
                // Writing the unknown flag makes the check above return early next time, so a
                // non-target channel is logged only once.
                KvStoreManager.getNotClearStore().putBoolean("action_report_unknow_attribution", true)
            }
        }
    }

    /**
     * 统一上报的防重复 + 异常包装。
     *
     * 这里**不**根据回调成败写 spKey——
     * 每家商店自己在其 reportXxx 回调中判断 success 才决定是否写。该包装函数负责：
     * 1) spKey 已上报则跳过；
     * 2) 对 block 内的同步异常统一兜底。
     */
    private fun reportAttributionWithGuard(spKey: String, block: () -> Unit) {
        if (KvStoreManager.getNotClearStore().getBoolean(spKey, false)) {
            logger.i(TAG, "reportAttributionWithGuard :: already reported, spKey = $spKey")
            return
        }
        // Only exceptions thrown while block runs are caught; a callback invoked after block
        // returns, and anything it throws, falls outside this try.
        try {
            block.invoke()
        } catch (e: Exception) {
            Logger2.e(TAG, "reportAttributionWithGuard :: exception = ${e.message}")
        }
    }

    override fun setApplication(app: Application) {
        // Initialization runs off the caller's thread, and the reporter from MarketSdk.config is
        // handed to sdkRepo.
        launchCoroutine(scope, dispatcher) {
            logger.v(TAG, "initialize ::")
            sdkRepo.init(app, MarketSdk.config.reporter)
        }
    }

    override fun reportAppActive(scene: MarketScene) {
        var isReport = KvStoreManager.getNotClearStore().getBoolean("is_active_reported", false)
        // A true is_active_reported is copied into action_active_upload_imei so both flags agree
        // before the check below.
        if (isReport) {
            // 与业务侧的上报状态保持一致
            KvStoreManager.getNotClearStore().putBoolean("action_active_upload_imei", true)
        }
        // Report only when neither flag is set; after the copy above, a true isReport always
        // implies the upload flag, so that flag alone decides.
        if (!KvStoreManager.getNotClearStore().getBoolean("action_active_upload_imei", false) && !isReport) {
            val channel = MarketSdk.config.channel
            val appName = MarketSdk.config.appName
            val distinctId = ServiceLocator.getAnalytics().distinctId
            logger.i(TAG, "reportAppActive :: scene = ${scene.value}, channel = $channel, appName = $appName, distinctId = $distinctId")
            // The upload flag is written only on success, so a failed activation is retried on the
            // next call, while the tracker event below is sent on success and failure alike.
            repo.reportActive(channel, appName, distinctId) { success, data, error, taskId, imeiAndOaid ->
                if (success) {
                    logger.i(TAG, "reportAppActive :: report success, isWx = ${data?.show_wechat_login}")
                    // A null data or any value other than 1 leaves action_market_is_wx unchanged;
                    // it is never reset to false here.
                    if (data?.show_wechat_login == 1) {
                        KvStoreManager.getNotClearStore().putBoolean("action_market_is_wx", true)
                    }
                    KvStoreManager.getNotClearStore().putBoolean("action_active_upload_imei", true)
                }

                // Keys missing from the first map become empty strings; the second element goes to
                // the tracker unchanged.
                val deviceId = imeiAndOaid.first["device_id"] ?: ""
                val oaid = imeiAndOaid.first["oaid"] ?: ""
                MarketTracker.reportActive(taskId, scene, deviceId, oaid, imeiAndOaid.second, error = error)
            }
        } else {
            logger.v(TAG, "reportAppActive :: already reported")
        }

        // Runs on every call, whatever the activation outcome, because it keeps its own done flag.
        reportTTActive()
    }

    fun reportHuaweiAttribution(context: Context) {
        logger.v(TAG, "reportAttribution :: reportHuaweiAttribution")
        // Missing or invalid data marks the store done for good, while an upload the server
        // rejects leaves the flag unset, so a later setContext retries it.
        reportAttributionWithGuard("action_report_huawei_attribution") {
            val bean = HuaweiAttributionReader.queryReportAttribution(context)
            if (bean != null && bean.isValid()) {
                repo.reportAttribution(
                    bean.marketType ?: "",
                    bean.accountId ?: "",
                    bean.callback,
                    bean.aid,
                    bean.cid,
                    bean.ts
                ) { success, _, error, _, _ ->
                    if (success) {
                        logger.i(TAG, "reportHuaweiAttribution :: upload success")
                        MarketSdk.log("华为智能分包归因上报成功: marketType=${bean.marketType}, accountId=${bean.accountId}, aid=${bean.aid}, cid=${bean.cid}", true)
                        KvStoreManager.getNotClearStore().putBoolean("action_report_huawei_attribution", true)
                    } else {
                        MarketSdk.log("华为归因上报失败(接口返回): aid=${bean.aid}, cid=${bean.cid}, error=$error", true)
                    }
                }
            } else {
                logger.w(TAG, "reportHuaweiAttribution :: no valid attribution, mark done")
                MarketSdk.log("华为归因上报终止: 未查到有效归因数据(设备无归因数据或商店不支持),bean=${JsonUtils.toJson(bean)}", true)
                KvStoreManager.getNotClearStore().putBoolean("action_report_huawei_attribution", true)
            }
        }
    }

    private fun reportOppoAttribution(context: Context) {
        logger.v(TAG, "reportAttribution :: reportOppoAttribution")
        reportAttributionWithGuard("action_report_oppo_attribution") {
            val bean = OppoAttributionReader.queryOppoAttribution(context)
            if (bean != null && bean.isValid()) {
                val channelId = bean.adSmartChannelId ?: ""
                // The store's channel id fills both of the first two arguments of this repo call.
                repo.reportHuawei(
                    channelId,
                    channelId,
                    bean.trackId,
                    bean.adId,
                    bean.downloadStartTime
                ) { success, data, error, taskId, inputData ->
                    if (success) {
                        logger.i(TAG, "reportOppoAttribution :: upload success")
                        MarketSdk.log("OPPO智能分包归因上报成功: adSmartChannelId=$channelId, trackId=${bean.trackId}, adId=${bean.adId}", true)
                        KvStoreManager.getNotClearStore().putBoolean("action_report_oppo_attribution", true)
                    } else {
                        MarketSdk.log("OPPO归因上报失败(接口返回): trackId=${bean.trackId}, adId=${bean.adId}, error=$error", true)
                    }
                }
            } else {
                logger.w(TAG, "reportOppoAttribution :: no valid attribution, mark done")
                MarketSdk.log("OPPO归因上报终止: 未查到有效归因数据(设备无归因或商店版本过低),bean=${JsonUtils.toJson(bean)}", true)
                KvStoreManager.getNotClearStore().putBoolean("action_report_oppo_attribution", true)
            }

        }
    }

    private fun reportVivoAttribution(context: Context) {
        logger.v(TAG, "reportAttribution :: reportVivoAttribution")
        reportAttributionWithGuard("action_report_vivo_attribution") {
            val bean = VivoAttributionReader.queryVivoAttribution(context)
            if (bean != null && bean.isValid()) {
                val channelId = bean.channelId ?: ""
                // 用本地 market_vivo_config 把 channel_id 映射为 market_type，匹配不到则跳过
                val marketType = ChannelConfig.getChannelConfig(channelId)
                // A null or empty mapping marks the store done and leaves the lambda through the
                // labelled return, so no upload is attempted.
                if (marketType.isNullOrEmpty()) {
                    logger.w(TAG, "reportVivoAttribution :: unknown channelId, skip")
                    MarketSdk.log("vivo归因上报终止: channel_id 未在 market_vivo_config 匹配到 market_type, channelId=$channelId", true)
                    KvStoreManager.getNotClearStore().putBoolean("action_report_vivo_attribution", true)
                    return@reportAttributionWithGuard
                }
                // A missing or unparsable click timestamp is sent as 0.
                val clickedAt = parseSecondsToMillis(bean.referrerClickTimestampSeconds)
                repo.reportVivo(
                    marketType,
                    channelId,
                    bean.adId,
                    bean.taskId,
                    bean.requestId,
                    clickedAt
                ) { success, _, error, _, _ ->
                    if (success) {
                        logger.i(TAG, "reportVivoAttribution :: upload success")
                        MarketSdk.log("vivo智能分包归因上报成功: marketType=$marketType, channelId=$channelId, taskId=${bean.taskId}, adId=${bean.adId}, requestId=${bean.requestId}", true)
                        KvStoreManager.getNotClearStore().putBoolean("action_report_vivo_attribution", true)
                    } else {
                        MarketSdk.log("vivo归因上报失败(接口返回): taskId=${bean.taskId}, requestId=${bean.requestId}, error=$error", true)
                    }
                }
            } else {
                logger.w(TAG, "reportVivoAttribution :: no valid attribution, mark done")
                MarketSdk.log("vivo归因上报终止: 未查到有效归因数据(设备无归因或商店不支持),bean=${JsonUtils.toJson(bean)}", true)
                KvStoreManager.getNotClearStore().putBoolean("action_report_vivo_attribution", true)
            }
        }
    }

    private fun reportHonorAttribution(context: Context) {
        logger.v(TAG, "reportAttribution :: reportHonorAttribution")
        reportAttributionWithGuard("action_report_honor_attribution") {
            val bean = HonorAttributionReader.queryHonorAttribution(context)
            if (bean != null && bean.isValid()) {
                // Same outcome rule as the other branches; clickTime is passed as it is, without
                // the seconds-to-milliseconds conversion used in the channel-mapping branch.
                repo.reportHonor(
                    bean.marketType ?: "",
                    bean.accountId ?: "",
                    bean.callback,
                    bean.aid,
                    bean.cid,
                    bean.clickTime
                ) { success, _, error, _, _ ->
                    if (success) {
                        logger.i(TAG, "reportHonorAttribution :: upload success")
                        MarketSdk.log("荣耀智能分包归因上报成功: marketType=${bean.marketType}, accountId=${bean.accountId}, callback=${bean.callback}, aid=${bean.aid}, cid=${bean.cid}", true)
                        KvStoreManager.getNotClearStore().putBoolean("action_report_honor_attribution", true)
                    } else {
                        MarketSdk.log("荣耀归因上报失败(接口返回): callback=${bean.callback}, cid=${bean.cid}, error=$error", true)
                    }
                }
            } else {
                logger.w(TAG, "reportHonorAttribution :: no valid attribution, mark done")
                MarketSdk.log("荣耀归因上报终止: 未查到有效归因数据(设备无归因或商店不支持),bean=${JsonUtils.toJson(bean)}", true)
                KvStoreManager.getNotClearStore().putBoolean("action_report_honor_attribution", true)
            }
        }
    }

    /**
     * referrer_click_timestamp 是「秒」，转毫秒。解析失败/为空返回 0。
     */
    private fun parseSecondsToMillis(seconds: String?): Long {
        // For example "12" gives 12000, while null, "", "abc" or a decimal such as "1.5" all give
        // 0, since toLong rejects them.
        if (TextUtils.isEmpty(seconds)) return 0L
        return try {
            (seconds!!.toLong()) * 1000L
        } catch (e: Exception) {
            0L
        }
    }

    private fun reportTTActive() {
        // A flag separate from the activation report's, set only when this upload succeeds.
        if (!KvStoreManager.getNotClearStore().getBoolean("action_active_upload_android_id", false)) {

            var oaid = DeviceUtil.getOaid()
            // Falls back to OaidHelper when DeviceUtil returns an empty string; the fallback value
            // is sent even if it is empty too.
            if (oaid.isEmpty()) {
                oaid = OaidHelper.getOaid()
            }

            logger.d(TAG, "reportTTActive :: androidId = $androidId, oaid = $oaid")
            // The androidId sent here is the one last stored by setProcessName.
            repo.reportOppo(androidId, oaid) { success, _, _, _, _ ->
                if (success) {
                    logger.i(TAG, "reportTTActive :: onResponse : upload success")
                    KvStoreManager.getNotClearStore().putBoolean("action_active_upload_android_id", true)
                }
            }
        } else {
            logger.v(TAG, "reportTTActive :: already reported")
        }
    }

    /**
     * 在后台协程中上报归因数据
     */
    override fun setContext(context: Context) {
        // Runs on the same one-at-a-time dispatcher as the initialization in setApplication, so
        // the two never execute in parallel.
        launchCoroutine(scope, dispatcher) {
            reportAttribution(context)
        }
    }

    override fun setProcessName(androidId: String) {
        logger.v(TAG, "setTTAndroidId :: androidId = $androidId")
        // Only stores the value; nothing is reported until reportAppActive reaches reportTTActive.
        this.androidId = androidId
    }
}
