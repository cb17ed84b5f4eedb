/*
 * Obtains a device session token from the SecurityDevice SDK, caches it, and hands it to
 * DeviceTokenRepository for upload. setVendorCallback checks the key and vendor availability,
 * records the scene, then runs initSdkInternal on a worker thread. Under initLock, that method
 * retries SDK initialization until sdkCode reaches 10000. It then calls refreshToken, which reads
 * the session under tokenLock, stores it through setToken, reports it, and passes it to getUmid
 * for upload according to config. initialize must run before setVendorCallback, because the key,
 * options and context come from it. getToken only returns the cached value.
 */
package device.token

import android.content.Context
import android.os.SystemClock
import captcha.CaptchaProvider
import captcha.CaptchaResult
import captcha.CaptchaScene
import app.charset.StringUtils4
import collection.MapUtils
import device.DeviceServiceManager
import logging.LoggerFactory
import net.security.device.api.SecurityDevice
import app.device.token.AliDeviceTokenConfig
import app.device.token.DeviceTokenProvider
import app.device.token.DeviceTokenReporter
import app.device.token.DeviceTokenRepository
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

class DeviceTokenManager : DeviceTokenProvider {

    private val logTag = DeviceTokenManager::class.java.simpleName
    /**
     * Both defaults are replaced in initialize; options is always the Ali part of the config
     * passed there.
     */
    private var config: DeviceServiceManager.ServiceConfig = DeviceServiceManager.ServiceConfig()
    private var options = AliDeviceTokenConfig()
    /**
     * Each setVendorCallback call submits a new task here; concurrent tasks queue on initLock
     * rather than running the SDK loop in parallel.
     */
    private val executor = Executors.newCachedThreadPool()
    private val logger = LoggerFactory.getLogger("MlRisk:DeviceToken:ali")
    private var context: Context? = null
    private var initLock: ReentrantLock = ReentrantLock()
    private val initDoneLatch = CountDownLatch(1)
    private var listener: DeviceTokenReporter? = null

    /**
     * Counts init passes that ended without a valid token, and is never reset, so once it exceeds
     * the max, every later call returns REACH_MAX_COUNT without touching the SDK.
     */
    @Volatile
    private var initCount = 0

    /**
     * Starts at a value other than 10000, so the first loop pass always calls initWithOptions; the
     * SDK callback overwrites it.
     */
    @Volatile
    private var sdkCode: Int = 10001
    /**
     * Elapsed-realtime milliseconds of the last setToken call.
     */
    private var sessionTimestamp = 0L

    /**
     * Volatile because getToken reads it on caller threads while the worker thread writes it.
     */
    @Volatile
    private var token: String = ""
    private val tokenLock = ReentrantLock()

    // action mode for push token inside the task
    private var tokenGetMode = CaptchaScene.NONE

    // handler to deal push token logic
    private val pushHandler = DeviceTokenRepository(getVendor())

    /**
     * Only stores values; the SDK is not touched until setVendorCallback starts a task.
     */
    override fun initialize(context: Context, config: DeviceServiceManager.ServiceConfig) {
        this.context = context
        this.config = config
        this.options = config.getDeviceTokenConfig().getAliConfig()
    }

    override fun getVendor(): CaptchaProvider {
        return CaptchaProvider.ALI
    }

    // region ################# private methods #################

    private fun setToken(value: String) {
        token = value
        sessionTimestamp = SystemClock.elapsedRealtime()
    }

    private fun getMaxTokenLength(): Int {
        return options.getAliMaxTokenLen()
    }

    private fun isTokenValid(tokenValue: String): Boolean {
        // Blank tokens and tokens longer than the configured maximum both fail; with a maximum of
        // 64, a 65-character session is rejected.
        return !StringUtils4.isBlank(tokenValue) && tokenValue.length <= getMaxTokenLength()
    }

    private fun getAppKey(): String {
        return options.getAliKey()
    }

    private fun getMaxInitCount(): Int {
        return options.getAliMaxInitCount()
    }

    private fun getUmid(token: String) {
        // Checks run in order: push flag, token validity (reported with -100), then choice of
        // upload path.
        if (!config.isPushToken()) {
            logger.i(logTag, "formTokenGetUmid :: isPushToken is false, do not upload deviceToken")
            return
        }

        if (!isTokenValid(token)) {
            logger.e(logTag, "formTokenGetUmid :: token is invalid")
            listener?.reportTokenSuccess(
                -100,
                "token is empty",
                "getUmid",
                getVendor(),
            )
            return
        }

        if (listener == null) {
            logger.e(logTag, "formTokenGetUmid :: sdk listener is null, can't get any message from sdk")
        }

        // A scene set through setVendorCallback takes priority; with scene NONE, upload happens
        // only if pre-login push is enabled, otherwise nothing is uploaded.
        if (this.tokenGetMode != CaptchaScene.NONE) {
            logger.i(logTag, "formTokenGetUmid :: push token, action = ${this.tokenGetMode}")
            pushHandler.uploadToken(
                token,
                this.tokenGetMode,
                getVendor(),
                listener,
            )
        } else if (config.isPushTokenWithoutLogin()) {
            // 两个条件满足其一时，上报token结果
            logger.i(logTag, "formTokenGetUmid :: pre push token")
            pushHandler.uploadTokenWithoutLogin(
                token,
                getVendor(),
                listener,
            )
        }

    }

    /**
     * Returns the SDK call time in milliseconds, or 0 when the lock cannot be acquired within 3
     * seconds.
     */
    private fun refreshToken(listener: DeviceTokenReporter?): Long {
        var sdkCost: Long = 0
        // On lock timeout, the currently cached token is reported with TIMEOUT instead of a fresh
        // session.
        if (tokenLock.tryLock(3, TimeUnit.SECONDS)) {
            try {
                val timeMillis = SystemClock.elapsedRealtime()
                val session = SecurityDevice.getInstance().session
                val tmpSession = session?.session
                val code = session?.code
                sdkCost = SystemClock.elapsedRealtime() - timeMillis
                val message = ""
                val tmpSdkCost = sdkCost.toInt()
                // A null or blank session never overwrites the cache, so an earlier valid token
                // survives a failed read.
                if (tmpSession != null && !StringUtils4.isBlank(tmpSession)) {
                    setToken(tmpSession)
                }
                logger.v(
                    logTag,
                    "refreshInternal :: code = $code, cost = $sdkCost" +
                            "ms, session = (${tmpSession?.length}) $tmpSession"
                )

                // The first argument is true only when the SDK code equals 10000; a null code is
                // reported as UNKNOWN.
                listener?.reportAliResult(
                    code == 10000,
                    code ?: CaptchaResult.UNKNOWN.value,
                    message,
                    tmpSession ?: "",
                    tmpSdkCost,
                    getVendor(),
                )

                // Called even with a blank session, so when push is enabled this reports the -100
                // "token is empty" result.
                getUmid(tmpSession ?: "")

            } catch (e: Exception) {
                logger.e(logTag, "refreshInternal :: error, exp = ${e.message}")
                e.printStackTrace()
                // The exception report carries the cached token, since no fresh session is
                // available.
                listener?.reportAliResult(
                    false,
                    CaptchaResult.EXCEPTION.value,
                    "exp:${e.message}",
                    token,
                    0,
                    getVendor(),
                )
            }
            tokenLock.unlock()
        } else {
            listener?.reportAliResult(
                false,
                CaptchaResult.TIMEOUT.value,
                "timeout",
                token,
                0,
                getVendor(),
            )
            logger.w(logTag, "refreshInternal :: try lock timeout, skipped")
        }
        return sdkCost
    }

    /**
     * Returns UNNECESSARY when the token is already valid (after re-running getUmid),
     * REACH_MAX_COUNT past the limit, or TIMEOUT if initLock is not acquired within the timeout.
     * Otherwise it returns SUCCESS once the loop has run, even if no token was obtained.
     */
    private fun initSdkInternal(timeout: Long = 1000): CaptchaResult {
        val timeMillis = SystemClock.elapsedRealtime()
        if (isTokenValid(token)) {
            logger.v(logTag, "initSdkInternal :: mLocalSession is valid")
            getUmid(token)
            return CaptchaResult.UNNECESSARY
        } else if (initCount > getMaxInitCount()) {
            logger.v(logTag, "initSdkInternal :: reach max count, skipped")
            return CaptchaResult.REACH_MAX_COUNT
        } else if (initLock.tryLock(timeout, TimeUnit.MILLISECONDS)) {
            // Rechecked after locking because another task may have finished the loop while this
            // one waited; this path skips getUmid.
            if (isTokenValid(token)) {
                initLock.unlock()
                logger.v(logTag, "initSdkInternal :: skipped(locked), mLocalSession is invalid")
                return CaptchaResult.UNNECESSARY
            } else if (initCount > getMaxInitCount()) {
                initLock.unlock()
                logger.v(logTag, "initSdkInternal :: reach max count(locked), skipped")
                return CaptchaResult.REACH_MAX_COUNT
            }
            logger.i(logTag, "initSdkInternal :: options = " + options.getAliyunOptions())
            try {
                // With a max count of 2, passes run at initCount 0, 1 and 2; after the third
                // failure initCount becomes 3 and the loop breaks.
                while (initCount <= getMaxInitCount()) {
                    logger.d(
                        logTag,
                        "initSdkInternal :: start loop, initCount = $initCount, sdkCode = $sdkCode, sessionLen = ${token.length}"
                    )
                    // Once the SDK has reported 10000, later passes skip initialization and only
                    // retry reading the session.
                    if (sdkCode != 10000) {
                        val initCountDownLatch = CountDownLatch(1)
                        val timeMillis1 = SystemClock.elapsedRealtime()
                        SecurityDevice.getInstance().initWithOptions(
                            context,
                            getAppKey(),
                            MapUtils.toHashMap(options.getAliyunOptions())
                        ) {
                            // Runs on the SDK's thread; the log just below may still show the
                            // previous sdkCode if this callback has not fired yet.
                            sdkCode = it
                            initCountDownLatch.countDown()
                        }

                        logger.v(
                            logTag,
                            "initSdkInternal :: initSdk done : code = $sdkCode, initCount = $initCount, sdkCost = ${SystemClock.elapsedRealtime() - timeMillis1}"
                        )

                        // The await result is not checked, so after 10 seconds the pass continues
                        // with whatever sdkCode holds.
                        initCountDownLatch.await(10L, TimeUnit.SECONDS)
                    }

                    if (sdkCode == 10000) {
                        // Optional pause between a successful init and the first session read.
                        if (options.getAliDelayTime() > 0) {
                            Thread.sleep(options.getAliDelayTime())
                        }
                        val timeMillis2 = SystemClock.elapsedRealtime()
                        refreshToken(listener)
                        logger.v(
                            logTag,
                            "initSdkInternal :: getToken :: success, initCount = $initCount, " +
                                    "delay = ${options.getAliDelayTime()}, cost = ${SystemClock.elapsedRealtime() - timeMillis2}, " +
                                    "localSession (${token.length}/${isTokenValid(token)}) $token"
                        )

                        if (isTokenValid(token)) {
                            break
                        }
                    }
                    initCount++

                    if (initCount > getMaxInitCount()) {
                        break
                    }
                    // The retry interval is at least 3000 ms: a configured 1000 gives 3000, while
                    // 5000 stays 5000.
                    Thread.sleep(
                        Math.max(
                            options.getAliInitInternal(),
                            3000L
                        )
                    )
                }
                initDoneLatch.countDown()
                val costMillis = SystemClock.elapsedRealtime() - timeMillis
                logger.d(
                    logTag,
                    "initSdkInternal :: finished : count = $initCount, sdkCode = $sdkCode, " +
                            "cost = $costMillis, token = (${token.length}) $token"
                )
                // Both branches send SUCCESS as the result code; the boolean and the message tell
                // a token apart from running out of attempts. The cost includes time spent waiting
                // for the lock.
                if (isTokenValid(token)) {
                    listener?.reportYiDunResult(
                        true,
                        CaptchaResult.SUCCESS.value,
                        sdkCode,
                        "success",
                        initCount,
                        costMillis.toInt(),
                        0,
                        getVendor(),
                    )
                } else {
                    listener?.reportYiDunResult(
                        false,
                        CaptchaResult.SUCCESS.value,
                        sdkCode,
                        "reach_max_count",
                        initCount,
                        costMillis.toInt(),
                        0,
                        getVendor(),
                    )
                }
            } catch (e: Throwable) {
                // Throwable also covers interruption of the sleeps and awaits; such failures are
                // reported with EXCEPTION and SDK code 0.
                logger.e(logTag, "initSdkInternal :: error, exp = ${e.message}")
                listener?.reportYiDunResult(
                    false,
                    CaptchaResult.EXCEPTION.value,
                    0,
                    "exp:${e.message}",
                    initCount,
                    (SystemClock.elapsedRealtime() - timeMillis).toInt(),
                    0,
                    getVendor(),
                )
            }
            // The method reaches this unlock and returns SUCCESS after the catch as well.
            initLock.unlock()
            return CaptchaResult.SUCCESS
        }
        logger.e(logTag, "initSdkInternal :: lock failed")
        return CaptchaResult.TIMEOUT
    }

    // endregion

    // region ################# public methods #################

    override fun setReporter(listener: DeviceTokenReporter) {
        // Reports made before this call are dropped; the same listener is also passed to the
        // repository on each upload.
        this.listener = listener
        logger.v(logTag, "setSdkListener ::")
    }

    /**
     * Never blocks or starts initialization; it may return an empty string, and the checks here
     * only log.
     */
    override fun getToken(): String {
        if (sdkCode == 10000) {
            if (StringUtils4.isBlank(token)) {
                logger.w(logTag, "getToken :: token is empty")
            }
        } else {
            logger.w(logTag, "getToken :: sdk has not been initialized")
        }
        return token
    }

    override fun setVendorCallback(action: CaptchaScene) {
        // On failure the call returns after logging only, leaving the scene unchanged and starting
        // no task.
        if (StringUtils4.isBlank(getAppKey())) {
            logger.e(logTag, "initialize :: error, empty key")
            return
        }
        if (!config.getDeviceTokenConfig().isAvailable(getVendor())) {
            logger.e(logTag, "initialize :: error, ${getVendor()} config is not available")
            return
        }
        // The mode is set before submitting so that getUmid inside the task sees the new scene.
        setTokenGetMode(action)
        // Even with a valid token, the task runs getUmid again, so each call can trigger another
        // upload.
        executor.execute { initSdkInternal() }
    }

    fun setTokenGetMode(action: CaptchaScene) {
        // Public so the scene can change without starting initialization; it takes effect at the
        // next getUmid.
        tokenGetMode = action
        logger.v(logTag, "setTokenGetMode :: action = $action")
    }

    // endregion

}
