package app.router

import app.param.ParamType
import app.param.Parameter
import intentextra.Extra
import route2.UrlRoute as ParsedUrl
import route2.Route2
import router.AppConfigProvider

/**
 * 路由创建器
 */
open class RouteBuilder(url: String) {

    /** 路由执行回调 */
    private var init: ((Route2) -> Any?)? = null

    /** 路由构建器 */
    private val builder = Route2.Builder()

    /**
     * Host, path, parameters and ref come from the URL before any builder calls, so later calls
     * can add to or replace the parsed values.
     */
    init {
        val parsedUrl = ParsedUrl.parse(url)
        builder.withHost(parsedUrl.schema)
        builder.withPath(parsedUrl.path)
        builder.withParameters(parsedUrl.parameters)
        builder.withRef(parsedUrl.ref)
    }

    /**
     * 设置路由执行回调
     *
     * @param init route execution callback
     */
    fun init(init: (Route2) -> Any?) {
        // Until this is set, execute returns null without building a route.
        this.init = init
    }

    /**
     * 添加参数
     *
     * @param key param key
     * @param value param value
     * @return the current builder instance
     */
    open fun addParameter(key: String, value: Any?, serialize:ParamType = ParamType.AUTO): RouteBuilder {
        // ParamType.AUTO is the default when no serialization mode is given.
        builder.withParam(key, value, serialize)
        return this
    }

    /** A string parameter, in the form the callers write. */
    open fun withString(key: String, value: String?): RouteBuilder = addParameter(key, value)

    /** addParameter under the other names the callers write. */
    fun withParam(key: String, value: Any?, type: ParamType = ParamType.AUTO): RouteBuilder = addParameter(key, value, type)
    fun withParameter(key: String, value: Any?, type: ParamType = ParamType.AUTO): RouteBuilder = addParameter(key, value, type)
    fun addParam(key: String, value: Any?, type: ParamType = ParamType.AUTO): RouteBuilder = addParameter(key, value, type)
    fun putParameter(key: String, value: Any?, type: ParamType = ParamType.AUTO): RouteBuilder = addParameter(key, value, type)
    fun withValue(key: String, value: Any?, type: ParamType = ParamType.AUTO): RouteBuilder = addParameter(key, value, type)
    fun withObject(key: String, value: Any?, type: ParamType = ParamType.AUTO): RouteBuilder = addParameter(key, value, type)
    fun withTypedParam(key: String, value: Any?, type: ParamType = ParamType.AUTO): RouteBuilder = addParameter(key, value, type)
    fun withJson2Fragment(key: String, value: Any?, type: ParamType = ParamType.AUTO): RouteBuilder = addParameter(key, value, type)

    /**
     * 设置附加信息
     *
     * @param extra 附加信息
     * @return the current builder instance
     */
    open fun withExtra(extra: Extra): RouteBuilder {
        builder.withHandler(extra)
        return this
    }

    /**
     * 设置路由参数
     *
     * @param parameters route parameters
     * @return the current builder instance
     */
    open fun setParameters(parameters: List<Parameter>): RouteBuilder {
        // Passes the list to the same call used for the URL's parsed parameters during
        // construction.
        builder.withParameters(parameters)
        return this
    }

    /** execute under the name the callers write. */
    fun navigate(): Any? = execute()

    /**
     * 执行路由
     *
     * @return execution result
     */
    open fun execute(): Any? {
        // A new Route2 is built on each call, so repeated execute dispatches again; returns null
        // when no callback is bound.
        return init?.invoke(builder.build())
    }

    companion object {
        /** A builder for the path (Router.build). */
        @JvmStatic
        fun build(path: String): RouteBuilder = AppConfigProvider.build(path)

        /** Adds one parameter to the builder and hands it back. */
        @JvmStatic
        fun init(builder: RouteBuilder, key: String, value: Any?): RouteBuilder = builder.addParameter(key, value)
    }

}
