/*
 * Adapts the HTProtect SDK to DeviceTokenProvider for the YIDUN vendor and reports the outcome of
 * SDK initialisation through the attached DeviceTokenReporter. The calls must come in order:
 * initialize stores the context and config, setReporter attaches the listener, and
 * setVendorCallback then checks the config, records the scene and starts initHtProtect. The SDK
 * answers asynchronously in onInitResult, which sets initialized only on code 200, so later calls
 * skip init only after a success. getToken returns the volatile token field.
 */
package device.yidun

import android.content.Context
import android.os.SystemClock
import app.device.token.DeviceTokenProvider
import app.device.token.DeviceTokenReporter
import app.device.token.DeviceTokenRepository
import captcha.CaptchaProvider
import captcha.CaptchaResult
import captcha.CaptchaScene
import com.netease.htprotect.HTProtect
import com.netease.htprotect.HTProtectConfig
import device.DeviceServiceManager.ServiceConfig
import logging.Logger
import logging.LoggerFactory

/**
 * 网易易盾设备 token 服务实现
 */
class YidunDeviceServiceImpl : DeviceTokenProvider {

    companion object

    /**
     * Set by initialize; reading it in setVendorCallback before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var config: ServiceConfig
    lateinit var context: Context
    private var businessId: String? = null
    /**
     * The flag changes only inside the SDK callback, so any initHtProtect call made before a
     * successful callback starts init again.
     */
    private var initialized = false // 成功之后再设置为true
    /**
     * Stays NONE until setVendorCallback passes its availability check.
     */
    private var tokenGetMode = CaptchaScene.NONE

    @Volatile
    private var token: String = ""

    /**
     * 上报结果监听器
     */
    private var listener: DeviceTokenReporter? = null
    private val logger: Logger = LoggerFactory.getLogger("MlRisk:DeviceToken:YiDun")
    /**
     * vendor is a getter with no backing field, so it already returns YIDUN while this initializer
     * runs.
     */
    private val sdkClient: DeviceTokenRepository = DeviceTokenRepository(vendor)

    /**
     * Both branches report with subCode set to the raw SDK code, tokenSource and timestamp 0, and
     * duration in milliseconds since start. For example, start 1000 and a callback at 1350 give
     * 350. A code such as 500 reports EXCEPTION and leaves initialized false.
     */
    private fun onInitResult(start: Long, code: Int, msg: String) {
        if (code == 200) {
            initialized = true
            listener?.reportYiDunResult(
                isSuccess = true,
                code = CaptchaResult.SUCCESS.value,
                subCode = code,
                msg = msg,
                tokenSource = 0,
                duration = (SystemClock.elapsedRealtime() - start).toInt(),
                timestamp = 0,
                vendor = vendor
            )
        } else {
            listener?.reportYiDunResult(
                isSuccess = false,
                code = CaptchaResult.EXCEPTION.value,
                subCode = code,
                msg = msg,
                tokenSource = 0,
                duration = (SystemClock.elapsedRealtime() - start).toInt(),
                timestamp = 0,
                vendor = vendor
            )
        }
    }

    override val vendor: CaptchaProvider
        get() = CaptchaProvider.YIDUN

    override fun setReporter(reporter: DeviceTokenReporter) {
        listener = reporter
    }

    override fun initialize(context: Context, config: ServiceConfig) {
        this.context = context
        this.config = config
    }

    fun setTokenGetMode(action: CaptchaScene) {
        tokenGetMode = action
        logger.i("YiDunDeviceServiceImpl", "setTokenGetMode: $action")
    }

    override fun setVendorCallback(action: CaptchaScene) {
        // When the vendor is unavailable, the method returns before the scene is recorded or init
        // begins.
        if (!config.deviceTokenConfig.isAvailable(vendor)) {
            logger.e("YiDunDeviceServiceImpl", "initialize :: error, ${vendor} config is not available")
            return
        }
        setTokenGetMode(action)
        initHtProtect(config)
    }

    fun initHtProtect(config: ServiceConfig) {
        if (initialized) return

        val tokenConfig = config.deviceTokenConfig.yiDunConfig

        // The throw happens before the try, so it reaches the caller of setVendorCallback, and
        // businessId and the SDK stay untouched.
        if (tokenConfig.produceId.isEmpty() || tokenConfig.businessId.isEmpty()) {
            logger.e("YiDunDeviceServiceImpl", "init :: produceId or businessId is empty")
            throw IllegalArgumentException("init :: produceId or businessId is empty")
        }
        businessId = tokenConfig.businessId
        // start is taken before init, so the reported duration covers the time up to the SDK
        // callback.
        val start = SystemClock.elapsedRealtime()
        try {
            // 初始化配置
            val htProtectConfig = HTProtectConfig().apply {
                setServerType(tokenConfig.serverType)
                // An empty channel or host is not passed on, which leaves the HTProtectConfig
                // defaults in place.
                if (tokenConfig.channel.isNotEmpty()) {
                    setChannel(tokenConfig.channel)
                }
                if (tokenConfig.host.isNotEmpty()) {
                    setHost(tokenConfig.host)
                }
            }

            // 初始化 SDK
            HTProtect.init(
                context, tokenConfig.produceId,
                { code, msg -> onInitResult(start, code, msg) },
                htProtectConfig
            )
        } catch (e: Exception) {
            e.message
            // A failure in building the config or calling init is reported with initCost -100 and
            // imToken "init", and initialized stays false.
            listener?.reportTokenSuccess(
                initCost = -100,
                msg = e.message.toString(),
                imToken = "init",
                vendor = vendor
            )
        }
    }

    override fun getToken(): String {
        return token
    }
}
