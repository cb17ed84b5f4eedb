/*
 * Holds one shared configuration and a weakly held Context, and resolves services by asking each
 * registered provider in turn. initialize stores the context, replaces the config and registers
 * the registry itself as a provider. configure edits the current config in place before
 * initializing. The registry answers only WechatShareApi requests, with defaultProvider, so
 * getService returns that provider only after initialize or configure has run.
 */
package app.core3

import android.content.Context
import java.lang.ref.WeakReference
import service.Service
import service.ServiceProvider
import wechat.share.WechatShareApi
import wechat.share.WechatShareHandler

/**
 * 服务注册表
 */
object ServiceRegistry : ServiceProvider {

    private val TAG = ServiceRegistry::class.java.simpleName

    /**
     * Weak, so the registry does not keep the Context alive; context turns null once it is
     * collected.
     */
    private var contextRef: WeakReference<Context>? = null

    class Config(
        var debug: Boolean = false,
        var miniProgramId: String? = "YOUR_MINI_PROGRAM_ID",
        var miniProgramPreview: Boolean = false,
        var wxAppId: String? = null,
        var memberId: String? = null,
        var inviteCode: String? = null,
    ) {
        /** The test environment is the debug one (the share SDKs log and take test ids). */
        fun setTestEnvironment(test: Boolean) {
            debug = test
        }

        @JvmName("putWxAppId")
        fun setWxAppId(appId: String?) {
            wxAppId = appId
        }

        fun setUserId(userId: String?) {
            memberId = userId
        }

        @JvmName("putInviteCode")
        fun setInviteCode(code: String?) {
            inviteCode = code
        }

        override fun toString(): String {
            return "Config(debug=$debug, miniProgramId=$miniProgramId, miniProgramPreview=$miniProgramPreview, wxAppId=$wxAppId, memberId=$memberId, inviteCode=$inviteCode)"
        }
    }

    var config: Config = Config()
        private set

    /**
     * A HashSet, so getService visits providers in hash order, not insertion order; if two
     * providers answer the same type, which one wins is not fixed.
     */
    private val providers = hashSetOf<ServiceProvider>()

    /**
     * Returned for WechatShareApi requests once the registry is registered; reassigning it changes
     * what later getService calls return.
     */
    var defaultProvider: WechatShareApi = WechatShareHandler()

    val context: Context?
        get() = contextRef?.get()

    @JvmStatic
    fun addProvider(provider: ServiceProvider) {
        if (!providers.contains(provider)) {
            providers.add(provider)
        }
    }

    @JvmStatic
    fun setConfig(config: Config?) {
        logger.i(TAG, "setConfig()")
        // A null config leaves the current one in place and is only logged as an error.
        if (config != null) {
            logger.i(TAG, "setConfig :: $config")
            this.config = config
        } else {
            logger.e(TAG, "setConfig :: config is null, skipped")
        }
    }

    @JvmStatic
    fun initialize(context: Context, config: Config) {
        logger.i(TAG, "initialize()")
        contextRef = WeakReference(context)
        setConfig(config)
        // Self-registration happens only here, so getService cannot return defaultProvider before
        // initialize or configure.
        if (!providers.contains(this)) {
            providers.add(this)
        }
    }

    // Applies the init block to the current config, not to a fresh one.
    fun configure(context: Context, init: Config.() -> Unit) {
        // The same object is handed to initialize, so setConfig reassigns config to itself and
        // keeps earlier field values not touched by init.
        val config = this.config
        config.init()
        initialize(context, config)
    }

    override fun <T : Service> provideService(type: Class<T>): Service? {
        // Compares Class objects for equality, so only a request for exactly WechatShareApi
        // matches, not a subtype.
        return when (type) {
            WechatShareApi::class.java -> {
                defaultProvider
            }

            else -> {
                null
            }
        }
    }

    @JvmStatic
    fun <T : Service> getService(service: Class<T>): T? {
        logger.i(TAG, "getService :: service = ${service.name}, providers = $providers")
        // The first provider to return non-null wins; the unchecked cast trusts that provider to
        // return the requested type.
        providers.forEach {
            val s = it.provideService(service)
            if (s != null) {
                return s as T
            }
        }
        // Reached when no provider answers, including before initialize when no provider was
        // added.
        return null
    }
}
