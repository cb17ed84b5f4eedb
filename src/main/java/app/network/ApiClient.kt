/*
 * Builds and caches Retrofit services and the four OkHttp clients behind them, all reading
 * timeouts, server URL and feature switches from AliyunDns.config. A service request resolves a
 * client type, with null falling back to the configured default, and takes that type's lazily
 * built client. It then wraps the client in a Retrofit with the converter and call adapter
 * factories, cached by interface, type and URL. The full clients add InterceptorFactory's default
 * interceptors plus the shared authManager as authenticator, while the basic ones carry only the
 * common header and dispatch interceptors. The HttpDns variants resolve names through
 * HttpDnsDns.INSTANCE, and resetData invalidates auth and drops cached services with the basic and
 * full clients.
 */
package app.network

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.network.interceptor.CommonHeaderInterceptor
import app.network.interceptor.DispatchInterceptor
import app.network.interceptor.DynamicHostInterceptor
import app.network.interceptor.InterceptorFactory
import app.network.wrapper.ResponseWrapperCallAdapterFactory
import app.network4.ApiService
import app.network4.AuthManager
import auth.refresh.RemoteTokenRefresher
import com.google.gson.Gson
import app.network.gson.GsonConverterFactory as BodyConverterFactory
import app.network2.ResponseCallAdapterFactory as CoroutinesResultCallAdapterFactory
import dns.httpdns.AliyunDns
import dns.httpdns.LoggerHolder
import okhttp3.OkHttpClient
import resolver.HttpDnsDns
import resolver.HttpDnsResolver
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

object ApiClient : ApiService(AliyunDns.config, RemoteTokenRefresher()) {
    /**
     * Log tag for every message here, the simple class name "ApiClient".
     */
    val tag: String = ApiClient::class.java.simpleName
    @JvmField
    val instance: ApiClient = this

    @JvmStatic
    fun getInstance(): ApiClient = this

    /**
     * The global header values every request carries, by header name, for web pages that call
     * the API themselves.
     */
    val headerParam: Map<String, String>
        get() = AliyunDns.config.featureConfig.getGlobalHeaders().let { headers ->
            mapOf(
                "APIKEY" to headers.getApiKey().orEmpty(),
                "CODETAG" to headers.getCodeTag().orEmpty(),
                "CHANNEL" to headers.getChannel().orEmpty(),
                "MEMBERID" to headers.getMemberId().orEmpty(),
                "DeviceId" to headers.getUuid().orEmpty(),
            )
        }
    /**
     * Read on each access, so a changed server URL in the config shows up without rebuilding
     * anything here.
     */
    override val baseUrl: String get() = AliyunDns.config.apiConfig.getServerUrl()
    /**
     * The config holds seconds; a connectTimeout of 15 gives 15000 here.
     */
    override val timeoutMillis: Long get() = TimeUnit.SECONDS.toMillis(AliyunDns.config.connectTimeout)
    // The token refresh goes out on the basic client, which has no authenticator to re-enter.
    override fun createHttpClient(): OkHttpClient = getBaseOkHttpClient()
    /**
     * Built once when the object initialises; the same instance is the authenticator of both full
     * clients and the source for getAccessToken and getSessionTimeout.
     */
    private var authManager: AuthManager = InterceptorFactory.getDefaultAuthenticator(this, getAuthenticatorConfig())
    /**
     * One lock per client, so building one client never waits on the build of another.
     */
    private val lockBasic = Any()
    private val lockFull = Any()
    private val lockFullHttpDns = Any()
    private val lockBasicHttpDns = Any()
    
    // 服务实例缓存
    private val serviceCache = ConcurrentHashMap<String, Any>()
    
    /**
     * Volatile so the unlocked null check in each getter sees a client that another thread built
     * and assigned inside its lock.
     */
    @Volatile
    private var basicClient: OkHttpClient? = null
    
    @Volatile
    private var fullClient: OkHttpClient? = null

    @Volatile
    private var basicHttpDnsClient: OkHttpClient? = null

    @Volatile
    private var fullHttpDnsClient: OkHttpClient? = null
    
    /**
     * 获取指定类型的服务
     * 
     * @param type 客户端类型，如果为null则使用配置中的默认类型
     * @param clazz 服务接口类
     * @return 服务实例
     */
    @JvmStatic
    fun <T> getService(type: ClientType?, clazz: Class<T>): T {
        // The server URL is read at call time, so the cache key follows the current config.
        val baseUrl = AliyunDns.config.apiConfig.getServerUrl()
        return getServiceForUrl(baseUrl, type, clazz)
    }

    /**
     * 获取指定URL、类型的服务
     * 
     * @param baseUrl 基础URL
     * @param type 客户端类型，如果为null则使用配置中的默认类型
     * @param clazz 服务接口类
     * @return 服务实例
     */
    @JvmStatic
    fun <T> getServiceForUrl(baseUrl: String, type: ClientType?, clazz: Class<T>): T {
        // A null type means the configured default, and the cache key uses the resolved type, so
        // null and the explicit default share one entry.
        val actualType = type ?: AliyunDns.config.defaultClientType
        // The key concatenates the interface name, the client type and the base URL with no
        // separator, so one interface gets a separate cached instance per client type and base URL.
        val cacheKey = "${clazz.name}${actualType.name}$baseUrl"
        
        // 首先从缓存中获取，如果存在且类型匹配则直接返回
        val existingService = serviceCache[cacheKey]
        // Lock-free fast path; an entry is returned only if it implements clazz, otherwise the
        // code goes on to the locked build.
        if (existingService != null && clazz.isAssignableFrom(existingService.javaClass)) {
            return existingService as T
        }
        
        // 如果缓存中不存在或类型不匹配，则创建新实例
        synchronized(serviceCache) {
            // 双重检查，避免并发情况下的重复创建
            val cachedService = serviceCache[cacheKey]
            if (cachedService != null && clazz.isAssignableFrom(cachedService.javaClass)) {
                return cachedService as T
            }
            
            // Logs both the resolved type and the requested one, which prints null when the
            // default was used.
            LoggerHolder.logger.i(tag, "getInstance :: creating new instance, baseUrl = $baseUrl, client type = $actualType($type), clazz = ${clazz.name}")
            
            // Reuses the lazily built client of that type, so all services of one type share a
            // connection pool and interceptors.
            val okHttpClient = getClientForType(actualType)
            val retrofit = Retrofit.Builder().apply {
                baseUrl(baseUrl)
                // Retrofit asks converter factories in registration order, so the app's
                // BodyConverterFactory gets first chance and the plain Gson factory handles what
                // it declines.
                addConverterFactory(BodyConverterFactory.create())
                addConverterFactory(GsonConverterFactory.create(Gson()))
                // Call adapter factories are also tried in order: the coroutine result adapter,
                // then the response wrapper, then RxJava2.
                addCallAdapterFactory(CoroutinesResultCallAdapterFactory())
                addCallAdapterFactory(ResponseWrapperCallAdapterFactory.create())
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                client(okHttpClient)
            }.build()

            // Retrofit.create returns a dynamic proxy implementing clazz, which is what the
            // isAssignableFrom checks above accept on a later call.
            val newService = retrofit.create(clazz)
            // Cached by interface, type and baseUrl, so a later call with another baseUrl gets a
            // service built for that baseUrl.
            serviceCache[cacheKey] = newService as Any
            // Returning inside synchronized releases the serviceCache lock on the way out.
            return newService
        }
    }
    
    /**
     * Uses the current server URL and a null type, so the configured default client type.
     */
    override fun <T> getDefaultService(clazz: Class<T>): T {
        return getServiceForUrl(AliyunDns.config.apiConfig.getServerUrl(), null, clazz)
    }
    

    /**
     * 重置数据
     */
    @JvmStatic
    fun resetData() {
        LoggerHolder.logger.i(tag, "resetData ::")
        // The try wraps all four steps, so an exception from invalidate skips clearing the cache
        // and the clients and is only printed.
        try {
            authManager.invalidate()
            // With the cache empty, the next getService builds new Retrofit instances on whatever
            // client getClientForType then returns.
            serviceCache.clear()
            // Nulling these makes the next getBaseOkHttpClient or getOkHttpClient build a new
            // client from the current config.
            basicClient = null
            fullClient = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * 获取指定类型的OkHttpClient
     */
    fun getClientForType(type: ClientType): OkHttpClient {
        // The when is exhaustive over ClientType, so a new enum value will not compile until it
        // gets a branch here.
        return when (type) {
            ClientType.FULL -> getOkHttpClient()
            ClientType.BASIC -> getBaseOkHttpClient()
            ClientType.FULL_HTTP_DNS -> getOkHttpClientHttpDns()
            ClientType.BASIC_HTTP_DNS -> getBaseOkHttpClientHttpDns()
        }
    }
    
    /**
     * @return 基础OkHttpClient
     */
    @JvmStatic
    fun getBaseOkHttpClient(): OkHttpClient {
        // Double-checked locking: the unlocked check skips the lock once built, and the second
        // check inside stops two threads that both saw null from building twice.
        if (basicClient == null) {
            synchronized(lockBasic) {
                if (basicClient == null) {
                    LoggerHolder.logger.i(tag, "getBaseOkHttpClient :: creating new client")
                    
                    val builder = OkHttpClient.Builder()
                    
                    // 配置超时
                    builder.connectTimeout(AliyunDns.config.connectTimeout, TimeUnit.SECONDS)
                    builder.writeTimeout(AliyunDns.config.writeTimeout, TimeUnit.SECONDS)
                    builder.readTimeout(AliyunDns.config.readTimeout, TimeUnit.SECONDS)
                    
                    // 添加基础拦截器
                    builder.addInterceptor(CommonHeaderInterceptor())
                    // OkHttp runs application interceptors in the order added, so the common
                    // header interceptor runs before the dispatch interceptor.
                    builder.addInterceptor(DispatchInterceptor(getDispatchConfig()))
                    
                    // 如果配置支持动态HOST，添加动态HOST拦截器
                    if (AliyunDns.config.featureConfig.getDynamicHostInterceptor()) {
                        LoggerHolder.logger.i(tag, "getBaseOkHttpClient :: enable DynamicHostInterceptor")
                        builder.addInterceptor(DynamicHostInterceptor())
                    }
                    
                    // 如果启用了自定义DNS解析
                    if (AliyunDns.config.dnsConfig.getSwitchOn()) {
                        AliyunDns.context?.let {
                            builder.dns(HttpDnsResolver(it))
                        }
                    }
                    basicClient = builder.build()
                }
            }
        }
        // Non-null here because either this thread or another assigned it inside the lock.
        return basicClient!!
    }
    
    /**
     * @return 完整功能的OkHttpClient
     */
    override fun getOkHttpClient(): OkHttpClient {
        if (fullClient == null) {
            synchronized(lockFull) {
                if (fullClient == null) {
                    // 使用InterceptorFactory获取所有默认拦截器
                    val interceptors = InterceptorFactory.getDefaultInterceptors(getInterceptorConfig(), this)
                    
                    // Lists the interceptor class names in the order they are added below.
                    LoggerHolder.logger.d(tag, "getOkHttpClient :: creating new client, interceptors = ${interceptors.joinToString { it.javaClass.simpleName }}")
                    
                    val builder = OkHttpClient.Builder()
                    
                    // 配置超时
                    builder.connectTimeout(AliyunDns.config.connectTimeout, TimeUnit.SECONDS)
                    builder.writeTimeout(AliyunDns.config.writeTimeout, TimeUnit.SECONDS)
                    builder.readTimeout(AliyunDns.config.readTimeout, TimeUnit.SECONDS)
                    
                    // 如果启用了自定义DNS解析
                    if (AliyunDns.config.dnsConfig.getSwitchOn()) {
                        AliyunDns.context?.let {
                            builder.dns(HttpDnsResolver(it))
                        }
                    }
                    
                    // 添加所有拦截器
                    interceptors.forEach { interceptor ->
                        builder.addInterceptor(interceptor)
                    }
                    
                    // 添加Authenticator
                    builder.authenticator(authManager)
                    
                    // Built with the factory's interceptors in list order and authManager
                    // answering authentication challenges.
                    fullClient = builder.build()
                }
            }
        }
        return fullClient!!
    }
    
    /**
     * 获取AuthManager
     */
    override fun getAuthManager(): AuthManager {
        // Exposes the one shared manager that both full clients use as their authenticator.
        return authManager
    }
    
    /**
     * @return 使用 HttpDns的基本OkHttpClient
     */
    fun getBaseOkHttpClientHttpDns(): OkHttpClient {
        if (basicHttpDnsClient == null) {
            synchronized(lockBasicHttpDns) {
                if (basicHttpDnsClient == null) {
                    LoggerHolder.logger.i(tag, "getBaseOkHttpClientHttpDns :: creating new client")

                    val builder = OkHttpClient.Builder()

                    // 配置超时
                    builder.connectTimeout(AliyunDns.config.connectTimeout, TimeUnit.SECONDS)
                    builder.writeTimeout(AliyunDns.config.writeTimeout, TimeUnit.SECONDS)
                    builder.readTimeout(AliyunDns.config.readTimeout, TimeUnit.SECONDS)

                    // 添加基础拦截器
                    builder.addInterceptor(CommonHeaderInterceptor())
                    // Same two interceptors as the basic client, but no dynamic host interceptor
                    // whatever the feature flag says.
                    builder.addInterceptor(DispatchInterceptor(getDispatchConfig()))

                    // 配置自定义 DNS 解析
                    builder.dns(HttpDnsDns.INSTANCE)
                    // HttpDnsDns.INSTANCE is set without checking the DNS switch or context,
                    // unlike the non-HttpDns clients.
                    basicHttpDnsClient = builder.build()
                }
            }
        }
        return basicHttpDnsClient!!
    }

    /**
     * @return 使用 HttpDns的完整功能OkHttpClient
     */
    fun getOkHttpClientHttpDns(): OkHttpClient {
        if (fullHttpDnsClient == null) {
            synchronized(lockFullHttpDns) {
                if (fullHttpDnsClient == null) {
                    // 使用InterceptorFactory获取所有默认拦截器
                    val interceptors = InterceptorFactory.getDefaultInterceptors(getInterceptorConfig(), this)
                        .filter { it !is DynamicHostInterceptor }

                    // The logged list lacks DynamicHostInterceptor; apart from DNS, that is the
                    // only difference from getOkHttpClient.
                    LoggerHolder.logger.d(tag, "getOkHttpClientHttpDns :: creating new client, interceptors = ${interceptors.joinToString { it.javaClass.simpleName }}")

                    val builder = OkHttpClient.Builder()

                    // 配置超时
                    builder.connectTimeout(AliyunDns.config.connectTimeout, TimeUnit.SECONDS)
                    builder.writeTimeout(AliyunDns.config.writeTimeout, TimeUnit.SECONDS)
                    builder.readTimeout(AliyunDns.config.readTimeout, TimeUnit.SECONDS)

                    // 配置自定义 DNS 解析
                    builder.dns(HttpDnsDns.INSTANCE)

                    // 添加所有拦截器
                    interceptors.forEach { interceptor ->
                        builder.addInterceptor(interceptor)
                    }

                    // 添加Authenticator
                    builder.authenticator(authManager)
                    fullHttpDnsClient = builder.build()
                }
            }
        }
        return fullHttpDnsClient!!
    }

    /**
     * getClientForType maps each value to one cached client: BASIC and FULL to the plain ones, the
     * _HTTP_DNS values to the HttpDnsDns ones.
     */
    enum class ClientType {
        BASIC,
        FULL,
        BASIC_HTTP_DNS,
        FULL_HTTP_DNS,
    }

    /**
     * @return 获取accessToken
     */
    override fun getAccessToken(): String {
        // A null token from authManager becomes an empty string, so callers get a non-null value.
        return authManager.getAccessToken().orEmpty()
    }

    /**
     * @return 获取会话超时时间
     */
    override fun getSessionTimeout(): Long {
        // Passes through the expiry time held by authManager.
        return authManager.getExpiryTime()
    }
}
