/*
 * Keeps track of which base domain the app should use, choosing between a default and a list of
 * backups and persisting the choice in a key-value store so it survives restarts. initialize sets
 * the configuration and reloads the stored choice. checkDomainsAndSwitchIfNeededConcurrent then
 * probes domains with HTTP HEAD requests through isDomainAvailable and switches to the first one
 * that answers. A mutex guards the write-and-persist steps, and an atomic flag lets only one
 * concurrent probe perform a switch per round. Probe results and switches are reported through the
 * optional DomainCallback.
 */
package app.domain

import android.content.Context
import android.os.SystemClock
import app.logging4.MixTransmit
import app.storage4.KvStoreManager
import app.text.isNullish
import app.util2.NetworkUtil
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class DomainManagerImpl(
    val TAG: String = "DomainManager",
    val detectPath: String = ""
) : DomainManager {

    private var contextRef: WeakReference<Context>? = null
    val context: Context?
        get() = contextRef?.get()

    private var callback: DomainCallback? = null
    /**
     * Key under which the chosen domain is persisted; including TAG keeps instances with different
     * tags from sharing one entry.
     */
    private val currentDomainKey = "${TAG}_current_domain"
    /**
     * Ten seconds, used for both the connect and read timeouts of each probe.
     */
    private val timeoutMillis = 10 * 1000L

    private var enableBackup = true

    @Volatile
    var defaultDomain = ""
        private set

    @Volatile
    var currentDomain = if (!enableBackup) defaultDomain else KvStoreManager.getNotClearStore().getString(currentDomainKey, defaultDomain)
        private set

    @Volatile
    var backupDomains: List<String> = emptyList()
        private set

    /**
     * IO-dispatched scope for background check rounds; with a SupervisorJob, a failed round does
     * not cancel the scope for later rounds.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Set to true once a usable domain is confirmed in a round, either the current one or the
     * first probe to answer; compareAndSet on it lets only one probe switch.
     */
    private val domainSwitched = AtomicBoolean(false)
    private val mutex = Mutex()


    /**
     * Initialize domain manager with configuration parameters.
     * 功能：使用配置参数初始化域管理器
     */
    override fun initialize(
        context: Context,
        enableBackup: Boolean,
        default: String,
        backups: List<String>,
        callback: DomainCallback?
    ) {
        contextRef = WeakReference(context)
        this.enableBackup = enableBackup
        this.defaultDomain = default
        this.backupDomains = backups
        this.callback = callback
        // With backup disabled the stored choice is ignored and the default is used; otherwise the
        // persisted domain wins, falling back to the default when nothing is stored.
        currentDomain = if (!this.enableBackup) {
            defaultDomain
        } else {
            KvStoreManager.getNotClearStore().getString(currentDomainKey, defaultDomain)
        }

        MixTransmit.getLog().i(
            TAG,
            "initialize:: DomainManager initialized. enableBackup=$enableBackup, defaultDomain=$defaultDomain, currentDomain=$currentDomain,backupDomains=$backupDomains,"
        )
    }

    override fun setDomain(domain: String) {
        // Changes only the in-memory value; unlike updateDomainSafe it neither persists the domain
        // nor takes the mutex.
        currentDomain = domain
    }

    fun getDomain(): String = currentDomain

    fun getFallbackDomain(): String = defaultDomain

    fun getAvailableDomains(): List<String> = backupDomains

    suspend fun refresh() = checkDomainsAndSwitchIfNeededConcurrent()


    /**
     * Test every domain and print the results.
     * 功能：逐个检测所有域名并输出结果
     */
    override suspend fun ping(printMessage: (String) -> Unit) {
        // Default first, then backups, tested one after another so the messages print in that
        // order.
        val allDomains = listOf(defaultDomain) + backupDomains
        MixTransmit.getLog()
            .i(TAG, "testCheckAllDomain::allDomains to test: $allDomains")

        for (domain in allDomains) {
            printMessage("*****Testing domain: $domain")
            val (isAvailable, message) = isDomainAvailable(domain)
            printMessage("Test Domain Result: $domain, Available: $isAvailable, Message: $message")
        }
    }

    /**
     * Reset to default domain.
     * 功能：将当前域重置为默认域
     */
    private suspend fun resetDefaultDomainSafe() = mutex.withLock {
        currentDomain = defaultDomain
        // Persisted under the mutex together with the in-memory write so both stay in step; no
        // callback fires here.
        KvStoreManager.getNotClearStore().putString(currentDomainKey, defaultDomain)
    }


    /**
     * Update current domain and invoke callback.
     * 功能：安全更新当前域并触发回调
     */
    private suspend fun updateDomainSafe(domain: String) = mutex.withLock {
        // Writing only on change means a repeated report of the same domain neither re-persists
        // nor re-notifies; the callback receives the new domain through onError.
        if (currentDomain != domain) {
            currentDomain = domain
            KvStoreManager.getNotClearStore().putString(currentDomainKey, domain)
            callback?.onError(domain)
        }
    }


    /**
     * Check if a domain is reachable via HTTP HEAD request.
     * 功能：检查域名是否可达
     *
     * @return Pair<Boolean, String> 是否成功+原因说明
     */
    private suspend fun isDomainAvailable(domain: String): Pair<Boolean, String> =
        withContext(Dispatchers.IO) {
            try {
                // Checked before the network test, so an empty domain returns without any
                // callback.
                if (domain.isNullish()) {
                    return@withContext Pair(false, "domain is empty")
                }

                MixTransmit.getLog()
                    .i(TAG, "isDomainAvailable:: Checking domain: $domain")
                if (!NetworkUtil.isNetworkConnected(context)) {
                    MixTransmit.getLog()
                        .w(TAG, "isDomainAvailable:: Network unavailable")
                    callback?.onResult(domain, false, "network unavailable")
                    return@withContext Pair(false, "network unavailable")
                }
                // A new client is built for each probe, using the ten-second connect and read
                // timeouts.
                val client = OkHttpClient.Builder()
                    .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .build()
                // The URL joins domain and detectPath with exactly one slash, e.g. domain "x/" and
                // detectPath "/ping" become "x/ping".
                client.newCall(
                    Request.Builder()
                        .url(
                            domain.removeSuffix("/") + "/" + detectPath.removePrefix("/")
                        )
                        .head()
                        .build()
                ).execute().use { resp ->
                    // 只要有响应就视为可用
                    val ok = true
                    MixTransmit.getLog().i(
                        TAG,
                        "isDomainAvailable:: Domain: $domain, Response code: ${resp.code}, Successful: ${resp.isSuccessful}"
                    )
                    // Status codes such as 404 or 500 still count as reachable; only a thrown
                    // exception, such as a timeout, marks the domain down.
                    callback?.onResult(domain, ok, "code=${resp.code}")
                    return@withContext Pair(ok, "code=${resp.code}")
                }
            } catch (e: Throwable) {
                MixTransmit.getLog().e(
                    TAG,
                    "isDomainAvailable:: Exception checking domain $domain, ${e.message}"
                )
                // The callback message is cut to 100 characters, while the returned pair keeps the
                // full text.
                callback?.onResult(
                    domain,
                    false,
                    e.message?.take(100) ?: "Unknown error"
                )
                return@withContext Pair(false, e.message ?: "Unknown error")
            }
        }

    /** 使用协程并发检测所有域名，必要时切换 */
    override suspend fun checkDomainsAndSwitchIfNeededConcurrent() {

        // Nothing is probed or switched when backup is disabled or there is no network.
        if (!enableBackup) {
            return
        }


        if (!NetworkUtil.isNetworkConnected(context)) {
            return
        }


        MixTransmit.getLog().i(
            TAG,
            "checkDomainsAndSwitchIfNeededConcurrent::Checking current domain concurrent: $currentDomain"
        )
        val begin = SystemClock.elapsedRealtime()

        // Cleared at the start of each round so a previous round's success does not block
        // switching.
        domainSwitched.set(false)
        val allDomains = listOf(defaultDomain) + backupDomains

        // 当前域名无效就重置为默认域名
        if (!allDomains.contains(currentDomain)) {
            MixTransmit.getLog().w(
                TAG,
                "当前域名已移除: $currentDomain，切换为默认域名：$defaultDomain"
            )
            // After the reset, the default is what gets probed below as the current domain.
            resetDefaultDomainSafe()
        }

        // 先检测当前是否可用
        val (currentDomainIsAvailable, _) = isDomainAvailable(currentDomain)
        if (currentDomainIsAvailable) {
            MixTransmit.getLog().w(
                TAG,
                "checkDomainsAndSwitchIfNeededConcurrent::当前域名可用: $currentDomain"
            )
            // Marks the round as settled, so the concurrent probes below only report results and
            // cannot switch away from a working domain; the current domain is still probed again
            // among them.
            domainSwitched.set(true)
        }

        MixTransmit.getLog().i(
            TAG,
            "checkDomainsAndSwitchIfNeededConcurrent::allDomains to check: $allDomains"
        )

        // Launched without waiting, so this function returns once the current domain has been
        // checked; switching and the all-failed report happen later in the background.
        scope.launch {
            val results = mutableMapOf<String, Boolean>()
            // 并发检测所有域名
            val checks = allDomains.map { domain ->
                async {  // ← 先并发启动所有域名检测
                    val (isAvailable, _) = isDomainAvailable(domain)
                    // Probes run in parallel on the IO dispatcher, so each write to the shared map
                    // takes a lock on it.
                    synchronized(results) {
                        results[domain] = isAvailable
                    }

                    // Whichever available domain answers first wins, not necessarily the default;
                    // e.g. if backups B and C both answer and B finishes first, B is chosen and
                    // C's compareAndSet fails.
                    if (isAvailable && domainSwitched.compareAndSet(false, true)) {
                        updateDomainSafe(domain)
                        MixTransmit.getLog().w(
                            TAG,
                            "checkDomainsAndSwitchIfNeededConcurrent::已切换可用域名: $currentDomain"
                        )
                    }

                    isAvailable  // ← 返回结果供 awaitAll 收集
                }
            }


            // 等待所有结果
            checks.awaitAll()
            // Measured from begin, so it includes the sequential check of the current domain.
            val readCost = SystemClock.elapsedRealtime() - begin

            MixTransmit.getLog().i(
                TAG,
                " checkDomainsAndSwitchIfNeededConcurrent:: cost:${readCost}, All domain checks completed. Results: $results"
            )

            // False here means neither the current domain nor any probed domain answered; onStart
            // is then called.
            if (!domainSwitched.get()) {
                MixTransmit.getLog().e(
                    TAG,
                    "所有域名不可用: $allDomains"
                )

                callback?.onStart()
            }



        }

    }

}
