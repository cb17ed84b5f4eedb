/*
 * Gives the app a single static entry point to the router: it holds the configuration until
 * initialization, starts the router once, and forwards navigation, injection and event calls to
 * Router. Configuration must come through setConfig, configure or the init block of initialize
 * before initialize finishes, because initialized switches from 0 to 1 at its end and later config
 * changes are ignored. Navigation goes either through a RouteBuilder from build or straight to the
 * default consumer for a ready Route. The members at the end only forward to the ones above.
 */
package router

import android.content.Context
import com.daltavia.core.router.inject.AndroidInjector
import app.consumers.RouteConsumer
import app.router.log.ConsoleLogger
import app.param.Parameter
import app.router.Config as RouterConfig
import app.router.LogFacade
import app.router.LoggerWrapper
import app.router.RouteBuilder
import app.router.Router
import app.property.PropertyMap
import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteInfo
import route2.Route2 as Route
import route.RouteStage
import java.lang.ref.WeakReference

internal object AppConfigProvider {

    private val TAG = AppConfigProvider::class.java.simpleName

    /**
     * Held weakly so this object does not keep the Context alive, which is why appContext can
     * return null.
     */
    private var context: WeakReference<Context>? = null

    /**
     * Stays RouterConfig(false) until replaced, and is read by initialize to decide whether the
     * router gets a logger.
     */
    private var config = RouterConfig(false)

    /**
     * It is 0 until initialize finishes and 1 afterwards; both setConfig and initialize branch on
     * it.
     */
    internal var initialized = 0

    private var logger = ConsoleLogger()

    /** The router's log, set up by initialize (null in publish builds). */
    private val log
        get() = LogFacade.logger

    /**
     * Replaces config only before initialization completes, because initialize has already read it
     * by then; afterwards the call only logs a warning.
     */
    @JvmStatic
    fun setConfig(config: RouterConfig) {
        if (initialized == 1) {
            log?.w(TAG, "setConfig : initialize already completed, this config will not take any effect")
        } else {
            this.config = config
        }
    }

    @JvmStatic
    fun navigate(url: String): Any? {
        log?.i(TAG, "navigate(url = $url)")
        return build(url).execute()
    }

    /**
     * Each pair becomes a Parameter with the same name and value, e.g. "id" to 5 gives
     * Parameter("id", 5), which is set on the builder before execution.
     */
    @JvmStatic
    fun navigate(path: String, vararg params: Pair<String, Any?>): Any? {
        log?.i(TAG, "navigate(path = $path, params = ${params.joinToString(", ")})")
        return build(path).setParameters(params.map { Parameter(it.first, it.second) }).execute()
    }

    /**
     * Skips build entirely: the Route is wrapped in a RouteStage and handed directly to
     * Router.defaultConsumer.
     */
    @JvmStatic
    fun navigate(route: Route): Any? {
        return Router.defaultConsumer.consume(RouteStage.create<Any?>(route))
    }

    @JvmStatic
    fun build(path: String): RouteBuilder {
        log?.i(TAG, "build(path = $path)")
        return Router.build(RouteBuilder(path))
    }

    @JvmStatic
    fun inject(target: Any, scheme: Class<*>? = null) {
        log?.i(TAG, "inject()")
        Router.inject(target, scheme)
    }

    /**
     * Starts from a fresh RouterConfig() and not from the current config, so settings from an
     * earlier call are not merged in.
     */
    @JvmStatic
    fun configure(init: RouterConfig.() -> Unit) {
        val config = RouterConfig()
        init(config)
        setConfig(config)
    }

    @JvmStatic
    fun initialize(context: Context, init: (RouterConfig.() -> Unit)?) {
        log?.i(TAG, "initialize()")
        // A second call returns at once and leaves config, context and Router as they were.
        if (initialized != 0) {
            return
        }
        if (init != null) {
            configure(init)
        }
        this@AppConfigProvider.context = WeakReference(context)
        // Uses the config just applied above, so an init block that sets isPublish decides here
        // whether Router.logger is a wrapper or null.
        Router.logger = if (!config.isPublish) LoggerWrapper(logger) else null
        Router.variableInjector = AndroidInjector()
        // The logger and the injector are assigned first, so both are already set on Router when
        // this call runs.
        Router.initialize(RouteConsumer(context))
        log?.i(TAG, "initialize : routers      : $routers")
        log?.i(TAG, "initialize : consumers    : ${consumers.joinToString { it.consumerClass.simpleName }}")
        log?.i(TAG, "initialize : injections   : ${injections.joinToString { it.targetClass.simpleName }}")
        // Set only at the end, so the configure call above still passes the check in setConfig.
        initialized = 1
    }

    @JvmStatic
    fun dispatch(topic: String, data: PropertyMap) {
        Router.postEvent(topic, data)
    }

    /**
     * Wraps one boolean under key in a new PropertyMap and sends it through dispatch.
     */
    @JvmStatic
    fun post(topic: String, key: String, value: Boolean) {
        val data = PropertyMap().apply { putBoolean(key, value) }
        dispatch(topic, data)
    }

    /**
     * Appends a fixed suffix, e.g. "token" gives "token_origin".
     */
    @JvmStatic
    fun originKey(key: String): String = "${key}_origin"

    /**
     * Fetched from Router.moduleRegistry on every access rather than cached; initialize logs all
     * three lists.
     */
    val routers: List<RouteInfo>
        get() = Router.moduleRegistry.getRoutes()

    val consumers: List<ConsumerInfo>
        get() = Router.moduleRegistry.getInterceptors()

    val injections: List<InjectionInfo<*>>
        get() = Router.moduleRegistry.getServices()

    // 初始化时保存的 Context，可能已被回收
    val appContext: Context?
        get() = context?.get()

    // The other names the callers use for the members above.
    @JvmStatic
    fun build2(path: String): RouteBuilder = build(path)

    @JvmStatic
    fun build3(path: String): RouteBuilder = build(path)

    @JvmStatic
    fun builder(path: String): RouteBuilder = build(path)

    @JvmStatic
    fun create(path: String): RouteBuilder = build(path)

    @JvmStatic
    fun to(path: String): RouteBuilder = build(path)

    @JvmStatic
    fun init(path: String): RouteBuilder = build(path)

    @JvmStatic
    fun navigateUrl(url: String): Any? = navigate(url)

    @JvmStatic
    fun open(url: String): Any? = navigate(url)

    @JvmStatic
    fun execute(url: String): Any? = navigate(url)

    /**
     * Resolves to navigate(url) and not to the vararg overload, since Kotlin prefers the candidate
     * without varargs; callMethod does the same.
     */
    @JvmStatic
    fun get(path: String): Any? = navigate(path)

    @JvmStatic
    fun callMethod(path: String): Any? = navigate(path)

    @JvmStatic
    fun navigateWithParams(path: String, vararg params: Pair<String, Any?>): Any? = navigate(path, *params)

    @JvmStatic
    fun navigate2(route: Route): Any? = navigate(route)

    /**
     * This alias and every one below it call inject with scheme left null.
     */
    @JvmStatic
    fun register(target: Any) = inject(target)

    @JvmStatic
    fun attach(target: Any) = inject(target)

    @JvmStatic
    fun bind(target: Any) = inject(target)

    @JvmStatic
    fun inject3(target: Any) = inject(target)

    @JvmStatic
    fun injectFragment(target: Any) = inject(target)

    @JvmStatic
    fun injectParams(target: Any) = inject(target)

    @JvmStatic
    fun initialize5(target: Any) = inject(target)

    /**
     * Shares its name with the config-building configure, but this overload calls inject and does
     * not change the router config.
     */
    @JvmStatic
    fun configure(target: Any) = inject(target)

    @JvmStatic
    fun bindPage(target: Any) = inject(target)

    @JvmStatic
    fun bindContext(target: Any) = inject(target)

    @JvmStatic
    fun attachPageTrack(target: Any) = inject(target)
}
