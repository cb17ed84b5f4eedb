/*
 * Creates the SmAntiFraud SDK in the app's main process, then polls it on one background thread
 * until it returns a device id short enough to keep as the session. Each outcome goes to
 * RiskyService.deviceTokenListener. getSession returns "" until a poll succeeds. initRunning
 * blocks overlapping inits, and initCount caps how many inits one instance may start. The poller
 * writes status and session while other threads read them, which is why both are volatile.
 */
package com.daltavia.security.token

import android.content.Context
import android.os.SystemClock
import com.ishumei.smantifraud.SmAntiFraud
import com.daltavia.security.RiskyService
import com.daltavia.security.logger
import com.daltavia.security.constant.SdkStatus
import com.daltavia.security.utils.ThreadUtil
import java.lang.ref.WeakReference
import java.util.concurrent.Executors

class DeviceTokenManager constructor(
    context: Context,
    pubKey: String,
    proxyServer: String,
    confServer: String,
    organization: String,
    appId: String,
    maxSessionLength: Int
) {

    private val tag = DeviceTokenManager::class.java.simpleName
    /**
     * With a 2000 ms sleep before each poll, 20 polls take at least 40 s before the poller gives
     * up.
     */
    private val maxRetries = 20
    private val retryDelayMs = 2000L
    /**
     * Every init that passes the guards counts, including failed ones, so after 10 such calls
     * initSdk does nothing.
     */
    private val maxInitCount = 10
    private val contextRef = WeakReference(context)
    private val executor = Executors.newSingleThreadExecutor()

    private val organization: String
    private val appId: String
    private val maxSessionLength: Int

    @Volatile
    private var initRunning = false
    private var initCount = 0
    private var startTime: Long = 0

    private val publicKey: String
    private val proxyUrl: String
    private val confUrl: String

    @Volatile
    private var status = SdkStatus.UN_INIT

    @Volatile
    private var session: String? = null

    init {
        this.publicKey = pubKey
        this.proxyUrl = proxyServer
        this.confUrl = confServer
        this.organization = organization
        this.appId = appId
        this.maxSessionLength = maxSessionLength
    }

    /**
     * Returns at once with the last accepted device id, or "" if none has been accepted yet.
     */
    fun getSession(block: Boolean): String {
        return session ?: ""
    }

    fun getContext() = contextRef.get()

    fun initSdk() {
        val context = getContext()
        if (getContext() == null) {
            logger.error(tag, "initSdk :: context is null!")
            return
        }
        logger.info(tag, "initSdk :: process = ${ThreadUtil.getProcessName()}")
        // Calls from other processes fall through to the debug log and count toward neither guard.
        if (ThreadUtil.isMainProcess(context)) {
            if (initCount >= maxInitCount) {
                logger.error(tag, "initSdk :: reach max init count, skipped")
                return
            }
            if (initRunning) {
                logger.warn(tag, "initSdk :: already running, just return")
                return
            }
            initRunning = true
            initCount++
            logger.info(tag, "initSdk :: sdk init start...")
            // Taken before create, so each reported cost includes SDK creation as well as the
            // polling.
            startTime = SystemClock.elapsedRealtime()
            try {
                SmAntiFraud.create(context, SmAntiFraud.SmOption().apply {
                    setUrl(proxyUrl)
                    setOrganization(organization)
                    setAppId(appId)
                    // An empty confUrl leaves the option unset.
                    if (confUrl.isNotEmpty())
                        setConfUrl(confUrl)
                    setPublicKey(publicKey)
                })
                logger.info(tag, "initSdk :: sdk init end")
            } catch (exp: Exception) {
                val listener = RiskyService.deviceTokenListener
                listener?.onDeviceTokenResult(false, -2, exp.message.toString(), 0, 0, "")
                logger.error(tag, "initSdk :: sdk init error, exp = ${exp.message}")
                // Clearing the flag lets a later call retry, but the spent initCount is not given
                // back.
                initRunning = false
                exp.printStackTrace()
                return
            }
            executor.execute {
                var i = 0
                var cost = 0L
                try {
                    do {
                        // The sleep comes before the first poll, so the earliest success comes
                        // about 2 s after the poller starts.
                        Thread.sleep(retryDelayMs)
                        val deviceId = SmAntiFraud.getDeviceId()
                        val now = SystemClock.elapsedRealtime()
                        cost = now - startTime
                        // For example, with maxSessionLength 64 a 64-character id is accepted,
                        // while a 70-character id is logged and polled again.
                        if (deviceId.length <= maxSessionLength) {
                            session = deviceId
                            logger.info(tag, "initSdk :: fetch session($cost) : success : session = $deviceId")
                            SystemClock.elapsedRealtime()
                            initRunning = false
                            status = SdkStatus.SUCCESS
                            val listener = RiskyService.deviceTokenListener
                            // i is zero-based, so success on the third poll reports 2.
                            listener?.onDeviceTokenResult(true, 0, "success", cost.toInt(), i, deviceId)
                            return@execute
                        } else
                            logger.warn(tag, "initSdk :: fetch session($cost) : session is to long, len = ${deviceId.length}")
                    } while (++i < maxRetries)
                    // Once the retries run out, initRunning is reset, so a further init is
                    // possible on this instance.
                    logger.error(tag, "initSdk :: fetch session($cost) : failed : reach max limit")
                    initRunning = false
                    status = SdkStatus.ERROR
                    val listener = RiskyService.deviceTokenListener
                    // The failure code is -1 with the flag false. Create errors report -2
                    // and polling exceptions -3, also with false.
                    listener?.onDeviceTokenResult(false, -1, "reach max limit($maxRetries)", cost.toInt(), i, "")
                } catch (exp: Exception) {
                    logger.error(tag, "initSdk :: fetch session(${SystemClock.elapsedRealtime() - startTime} : error, exp = ${exp.message}")
                    initRunning = false
                    val listener = RiskyService.deviceTokenListener
                    // Cost and attempt count are reported as 0 on this path.
                    listener?.onDeviceTokenResult(false, -3, exp.message.toString(), 0, 0, "")
                    exp.printStackTrace()
                }
            }
        } else
            logger.debug(tag, "initSdk : not main process, just return, ${ThreadUtil.getProcessName()}")
    }
}
