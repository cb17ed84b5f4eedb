/*
 * Keeps the client config and a weak reference to the app context, sets up the HttpDns SDK (IP
 * cache, fixed-IP hosts, logging) and passes host-resolve results to registered listeners on the
 * main dispatcher. init lets the caller edit the current config before initWithConfig applies it.
 * initWithConfig stores the context first, then configures, then runs any blocks queued through
 * runAfterInit. The listener list, the queued-work list and the single token-refresh listener are
 * shared, process-wide state.
 */
package dns.httpdns

import android.content.Context
import androidx.lifecycle.MutableLiveData
import auth.DnsHelper
import com.alibaba.sdk.android.httpdns.InitConfig
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog
import app.network.callback.HostResolveCallback
import app.network.callback.ResultListener
import app.log4.Logger2
import app.network.ApiClient
import app.scheduling.MainDispatcher
import session.SessionCache
import app.config4.ClientConfig
import storage.FileUtils
import auth2.AuthBean
import java.lang.ref.WeakReference
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

object AliyunDns {

    private val TAG = this::class.java.simpleName

    /**
     * 配置
     */
    @JvmStatic
    var config = ClientConfig()
        private set

    /**
     * 设置HttpDns相关
     */
    private val helper = DnsHelper()

    /**
     * 日志
     */
    val logger = Logger2.createLogger("base:network")

    /**
     * The list is copy-on-write, so notifyResult loops over a snapshot while listeners are added
     * from other threads. Adding the same listener twice makes it get each result twice.
     */
    private val listeners = CopyOnWriteArrayList<HostResolveCallback>()

    @JvmStatic
    fun addListener(listener: HostResolveCallback) {
        listeners.add(listener)
    }

    /**
     * 上下文等注入
     */
    @JvmStatic
    fun init(context: Context, init: (ClientConfig) -> Unit) {
        // The lambda edits the existing config object in place, and that same object is then
        // passed on, so initWithConfig keeps it.
        init(config)
        initWithConfig(context, config)
    }

    @JvmStatic
    private fun configure() {
        // This local name hides the property, so the lines below read only the Aliyun section of
        // the DNS config.
        val config = config.dnsConfig.getAliyunDnsConfig()

        // 设置InitConfig
        InitConfig.Builder()
            .setEnableCacheIp(config.enableCacheIp)
            .configHostWithFixedIp(config.hostList)
            .buildFor(config.accountInfo.accountId)

        //设置日志
        if (config.enableLog) {
            // Logging is only switched on and routed when enabled; otherwise the SDK's logging is
            // left as it is.
            HttpDnsLog.enable(true)
            HttpDnsLog.setLogger(object :
                com.alibaba.sdk.android.httpdns.ILogger {
                override fun log(msg: String) {
                    Logger2.info(TAG, "AliyunDns::$msg")
                }
            })
        }

        // Null when initWithConfig has not stored a context yet or the context has been collected;
        // FileUtils.init is then skipped.
        context?.let {
            FileUtils.init(it)
        }
    }

    /**
     * A weak reference, so this singleton does not keep the context alive; it is null until
     * initWithConfig runs.
     */
    private var appContextRef: WeakReference<Context>? = null

    @JvmStatic
    val context: Context?
        get() = appContextRef?.get()

    @JvmStatic
    fun getCurrentUserId(): String? {
        return SessionCache.uid
    }

    @JvmStatic
    fun getUserToken(): String? {
        return ApiClient.getAuthManager().getAccessToken()
    }

    @JvmStatic
    fun initWithConfig(context: Context, config: ClientConfig?) {
        // This must come before configure, which reads context to init FileUtils.
        appContextRef = WeakReference<Context>(context)
        // A null config keeps the current one, including any edits made by init.
        if (config != null) {
            this.config = config
        }
        configure()
        // Copying and clearing happen under the same lock that runAfterInit uses, so a queued
        // block is neither lost nor run twice. The blocks run outside the lock, so they may call
        // back into this object.
        val pending = synchronized(afterInit) { afterInit.toList().also { afterInit.clear() } }
        pending.forEach { it.invoke() }
    }

    /** Work that waits for [initWithConfig]: run now when it has run, else queued until it does. */
    private val afterInit = CopyOnWriteArrayList<() -> Unit>()

    @JvmStatic
    fun runAfterInit(block: () -> Unit) {
        // Once a context is stored, the block runs at once. Otherwise add returns true on this
        // list, !add is false and the block waits in the queue. Example: a call before init queues
        // the block, and initWithConfig later runs it.
        val runNow = synchronized(afterInit) { appContextRef != null || !afterInit.add(block) }
        if (runNow) block()
    }

    @JvmStatic
    fun resetData() {

        logger.i(TAG, "resetData()")
        ApiClient.resetData()
        // Session data is cleared in the network client, the config, the session cache and the DNS
        // helper, in that order.
        config.clearSession()
        SessionCache.clear()
        helper.resetData()
    }


    @JvmStatic
    fun resolveHost(hostname: String? = null, init: (String) -> Unit) {
        MainDispatcher.post {
            // refreshToken runs inside the posted block, and a null result becomes "".
            val result = ApiClient.getAuthManager().refreshToken(hostname).orEmpty()
            // The caller's callback is posted again, so it runs in a later dispatcher turn, not
            // inside the refresh block.
            MainDispatcher.postDelayed {
                init(result)
            }
        }
    }

    /**
     * Only one listener is held; each set call replaces the previous one.
     */
    private var tokenRefreshListener: ResultListener? = null

    fun setTokenRefreshListener(tokenRefreshListener: ResultListener) {
        this.tokenRefreshListener = tokenRefreshListener
    }

    internal fun applyAuth(authBean: AuthBean?) {
        MainDispatcher.post {
            // A null authBean is passed on as it is, and nothing happens when no listener is set.
            tokenRefreshListener?.onResult(authBean)
        }
    }

    /**
     * 解析结果处理
     */
    internal fun notifyResult(
        hostname: String,
        ip: List<InetAddress>,
        cost: Int,
        type: String,
        fromCache: Boolean
    ) {
        // Listeners are called on the main dispatcher, in the order they were added.
        MainDispatcher.post {
            listeners.forEach {
                it.onAddresses(hostname, ip, cost, type, fromCache)
            }
        }
    }

    val statusLiveData = MutableLiveData<Int>()

}
