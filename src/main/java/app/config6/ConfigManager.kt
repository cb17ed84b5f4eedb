/*
 * Keeps two persisted caches of AppConfiguration: a module cache filled through requestAppConfig
 * and a client cache filled through requestClientConfig, both stored in
 * KvStoreManager.notClearStore. Callers reach them through accessors, and activeConfigPref picks
 * one per call from UserSession.comeFrom(). initialize rebuilds both caches and starts a BASIC
 * load of the module cache. login refreshes only the client cache. refreshConfigWhenChanged
 * compares server versions with the cached versions so that only stale caches are fetched again.
 */
package app.config6

import app.config.AppConstantConfig
import app.config2.ConfigRepository
import app.datacache.CacheFactory
import app.datacache.ConfigCache
import app.datacache.DataCache
import app.log4.Logger2
import app.network.ApiClient
import session.UserSession
import app.storage4.KvStoreManager
import com.cydanix.feature.config.bean.AppConfiguration
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 配置管理类
 */
object ConfigManager {
    private val TAG = ConfigManager::class.java.simpleName

    /**
     * Lazy, so the repository is built the first time a fetch lambda or method here uses it.
     */
    private val apiService by lazy { ConfigRepository() }
    // 每个缓存负责一个接口
    private var moduleConfigPref: DataCache<AppConfiguration> = CacheFactory.createCache(
        name = "pref_key_config_v3_module_config",
        store = KvStoreManager.notClearStore,
        clazz = AppConfiguration::class.java,
        onFetch = { type, result -> apiService.requestAppConfig(type, result) }
    )
    /**
     * Both caches are var because initialize replaces them; the getters below read the field at
     * call time, so a caller that kept an earlier returned instance keeps the old cache.
     */
    private var configPref: DataCache<AppConfiguration> = CacheFactory.createCache(
        name = "pref_key_config_v3_configuration",
        store = KvStoreManager.notClearStore,
        clazz = AppConfiguration::class.java,
        onFetch = { type, result -> apiService.requestClientConfig(type, result) }
    )
    @JvmStatic
    val moduleConfigPrefRaw: DataCache<AppConfiguration> get() = moduleConfigPref
    @JvmStatic
    val configPrefRaw: DataCache<AppConfiguration> get() = configPref
    /**
     * Decided on every access: when UserSession.comeFrom() is true this is the client cache,
     * otherwise the module cache.
     */
    @JvmStatic
    @get:JvmName("activeConfigPref")
    val activeConfigPref: DataCache<AppConfiguration> get() = if (UserSession.comeFrom()) configPref else moduleConfigPref

    @JvmStatic
    fun getActiveConfigPref(): DataCache<AppConfiguration> = activeConfigPref

    @JvmStatic
    fun getModuleConfigPref(): DataCache<AppConfiguration> = moduleConfigPref

    /** The client configuration (the cache login() refreshes in full), apart from the module one. */
    @JvmStatic
    fun getConfigPref(): DataCache<AppConfiguration> = configPref

    private val threadLocalConfig = ConfigCache()

    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun getThreadLocalConfig(): AppConstantConfig {
        // The !! throws NullPointerException whenever ConfigCache yields null.
        return threadLocalConfig.get()!!
    }

    /**
     * 登录后重新获取配置文件
     */
    @JvmStatic
    fun login() {
        getLogger().i(TAG, "login ::")
        // Only the client cache is refreshed, with FULL; the module cache is left as it is.
        configPref.refresh(ApiClient.ClientType.FULL)
    }

    val constantHolder = ConstantConfigHolder()

    fun initialize(
        init: ((ConstantConfigHolder) -> Unit)? = null,
        onLoad: ((AppConfiguration?) -> Unit)? = null
    ) {
        initialized.set(true)
        // The holder is configured before the caches are recreated and fetched.
        init?.invoke(constantHolder)
        getLogger().i(TAG, "initialize ::")
        CacheFactory.apply {
            moduleConfigPref = createCache(
                name = "pref_key_config_v3_module_config",
                store = KvStoreManager.notClearStore,
                clazz = AppConfiguration::class.java,
                onFetch = { type, result -> apiService.requestAppConfig(type, result) }
            )
            configPref = createCache(
                name = "pref_key_config_v3_configuration",
                store = KvStoreManager.notClearStore,
                clazz = AppConfiguration::class.java,
                onFetch = { type, result -> apiService.requestClientConfig(type, result) }
            )
            // onLoad is attached only to this BASIC module refresh; the new client cache is
            // created but not fetched here.
            moduleConfigPref.refresh(clientType = ApiClient.ClientType.BASIC, callback = onLoad)
        }
    }

    /**
     * Refreshes both caches, the module one with BASIC and no callback, the client one with FULL.
     */
    fun fetchConfigs() {
        moduleConfigPref.refresh(clientType = ApiClient.ClientType.BASIC, callback = null)
        configPref.refresh(clientType = ApiClient.ClientType.FULL)
    }

    fun refreshConfigWhenChanged(refreshAll: Boolean) {
        // When isOK is false, nothing is refreshed. Example: server static "3" against a cached
        // module version "2" triggers a BASIC module refresh, while a changed cfg with refreshAll
        // false leaves the client cache alone. A null server version against a non-null cached
        // version also counts as changed.
        apiService.requestConfigVersion { isOK, error, configVersion ->
            if (isOK) {
                Logger2.info(
                    TAG,
                    """refreshAllConfigWhenChange ::
                        |currentStatic -> ${configVersion?.static}
                        |oldStatic -> ${moduleConfigPrefRaw.get()?.version}
                        |currentCfg -> ${configVersion?.cfg}
                        |oldcfg -> ${configPrefRaw.get()?.version}
                    """.trimMargin()
                )
                // 1、检测static参数版本是否有效
                if (configVersion?.static != moduleConfigPrefRaw.get()?.version) {
                    moduleConfigPrefRaw.refresh(ApiClient.ClientType.BASIC)
                }
                //2、检测cfg参数是否需有效 需要全量更新配置 并且 当前cfg版本发生了改变
                if (refreshAll && configVersion?.cfg != configPrefRaw.get()?.version) {
                    configPrefRaw.refresh(ApiClient.ClientType.FULL)
                }
            }
        }
    }

    fun fetchHttpDnsConfig(onGet: ((AppConfiguration?) -> Unit)? = null) {
        // Uses the BASIC_HTTP_DNS client type on the module cache and passes the result to onGet;
        // with onGet null the refresh still runs.
        moduleConfigPref.refresh(ApiClient.ClientType.BASIC_HTTP_DNS) {
            onGet?.invoke(it)
        }
    }

    /**
     * The configure functions mutate the held instance in place and return that same object.
     */
    class ConstantConfigHolder(
        val testConstantConfig: AppConstantConfig = AppConstantConfig(),
        val prodConstantConfig: AppConstantConfig = AppConstantConfig()) {

        fun configureProd(init: AppConstantConfig.() -> Unit): AppConstantConfig {
            return prodConstantConfig.apply { init.invoke(this) }
        }

        fun configureTest(init: AppConstantConfig.() -> Unit): AppConstantConfig {
            return testConstantConfig.apply { init.invoke(this) }
        }
    }

    /**
     * Suspends on the repository call and neither reads nor writes either cache.
     */
    suspend fun fetchConfig(configName: String): AppConfiguration {
        return apiService.awaitAppConfig(configName)
    }

}
