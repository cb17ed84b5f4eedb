/*
 * Collects user behavior events and posts them to the server in the background. track fills a
 * BehaviorEventDto with the current time, date, member data, OS and app version. It then applies
 * the caller's block and launches report on an IO scope. report drops the event when no base URL
 * is set, serializes it to JSON, builds BehaviorApi for that URL and enqueues the post, logging
 * failures instead of throwing them.
 */
package bririrex

import app.net.request.enqueueCall as async
import com.daltavia.core.analysis.behavior.BehaviorEventDto
import app.generated.AppLogger as Logger
import common.ServiceLocator
import app.util.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.network.ApiClient
import app.text.isNullish
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/**
 * 用户行为追踪上报。
 * 使用 kotlinx.coroutines 在 IO 调度器上异步上报。
 */
object BririRexService {
    private const val TAG = "BririRexService"

    private val counter = AtomicLong(0)
    private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    /**
     * SupervisorJob keeps one failed report from cancelling the scope, so later launches still
     * run.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val DATE_TIME_FORMAT =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    private fun report(scene: String, action: String, event: BehaviorEventDto) {
        try {
            // With no base URL there is nowhere to send the event, so it is dropped without
            // logging.
            if (isNullish(ServiceLocator.get().baseUrl())) {
                return
            }
            val json = JsonUtils.toJson(event)
            if (ServiceLocator.get().isDebug()) {
                Logger.get()
                    .i(TAG, "behavior report: scene=$scene, action=$action, json=$json")
            }
            val baseUrl = ServiceLocator.get().baseUrl() ?: ""
            val api = ApiClient.getServiceForUrl(
                baseUrl,
                null,
                BehaviorApi::class.java
            )
            val rawCall = api.postEvent(scene, action, json)
            // The call is enqueued asynchronously and only failures are handled; a successful
            // response body is ignored.
            rawCall.async {
                onFailure { _, throwable ->
                    Logger.get()
                        .exception(
                            TAG,
                            throwable,
                            "behavior report failed: scene=$scene"
                        )
                }
            }
        } catch (throwable: Exception) {
            // Any exception from the service lookup, serialization or API setup is logged here
            // rather than propagated out of the coroutine.
            Logger.get().exception(TAG, throwable, "behavior report error: scene=$scene")
        }
    }

    /**
     * The default uuid is generated fresh on each call and stored as recomId; pass the same value
     * to give several events one recomId.
     */
    fun track(
        scene: String,
        action: String,
        uuid: String = UUID.randomUUID().toString(),
        block: BehaviorEventDto.() -> Unit = {}
    ) {
        val event = BehaviorEventDto()
        event.startTime = DATE_TIME_FORMAT.format(Date())
        event.ds = DATE_FORMAT.format(Date())
        event.memberId = ServiceLocator.get().memberId()
        // A missing sex becomes 0, and a missing app version becomes an empty string.
        event.memberSex = ServiceLocator.get().memberSex() ?: 0
        event.osType = "android"
        event.apiAppVersion = ServiceLocator.get().appVersion() ?: ""
        event.recomId = uuid

        // 填参
        block(event)
        // block has already run on the caller's thread, so its fields are set before report
        // serializes the event.
        scope.launch {
            report(scene, action, event)
        }
    }

    /** [track] under the name most callers use (the top CP dialog names its block trackingFun). */
    fun trackEvent(
        scene: String,
        action: String,
        uuid: String = UUID.randomUUID().toString(),
        trackingFun: BehaviorEventDto.() -> Unit = {}
    ) = track(scene, action, uuid, trackingFun)
}
