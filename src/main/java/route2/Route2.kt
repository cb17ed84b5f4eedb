package route2

import app.param.ParamType
import app.param.Parameter
import app.router.log.JsonCodec
import intentextra.Extra
import router.registry.RouteInfo
import java.lang.reflect.Type

/**
 * One routing request: the schema (host) and path it goes to, its parameters, the URL ref and the
 * caller's extra (request code, result receiver). The dispatcher fills [info] from the route table.
 */
class Route2 private constructor(
    val schema: String?,
    val path: String?,
    val parameters: List<Parameter>,
    val ref: String?,
    val handler: Extra?
) {

    /** The registered route that the path resolved to; null until the dispatcher resolves it. */
    var info: RouteInfo? = null

    fun getParams(): List<Parameter> = parameters

    /** A repeated key is answered by its last parameter. */
    private fun find(key: String): Parameter? = parameters.lastOrNull { it.key == key }

    fun getObject(key: String): Any? = find(key)?.value

    fun getRawParam(key: String): Any? = getObject(key)

    fun getString(key: String): String? {
        val parameter = find(key) ?: return null
        return parameter.value as? String ?: parameter.stringValue
    }

    fun getStringOrDefault(key: String, default: String): String = getString(key) ?: default

    /**
     * A number is read from the value, a string (as parameters from a URL are) is parsed; anything
     * else gives the default.
     */
    fun getInt(key: String, default: Int = 0): Int {
        val parameter = find(key) ?: return default
        return (parameter.value as? Number)?.toInt()
            ?: (parameter.value as? String ?: parameter.stringValue)?.trim()?.toIntOrNull()
            ?: default
    }

    fun getIntOrDefault(key: String, default: Int): Int = getInt(key, default)

    fun getLong(key: String, default: Long = 0L): Long {
        val parameter = find(key) ?: return default
        return (parameter.value as? Number)?.toLong()
            ?: (parameter.value as? String ?: parameter.stringValue)?.trim()?.toLongOrNull()
            ?: default
    }

    fun getLongOrDefault(key: String, default: Long): Long = getLong(key, default)

    fun getBoolean(key: String, default: Boolean = false): Boolean {
        val parameter = find(key) ?: return default
        return parameter.value as? Boolean
            ?: (parameter.value as? String ?: parameter.stringValue)?.trim()?.toBooleanStrictOrNull()
            ?: default
    }

    /**
     * The value itself when it already is a [clazz]; otherwise its JSON text (as it arrives from a
     * URL) decoded as [clazz].
     */
    fun <T> getObjectByClass(key: String, clazz: Class<T>): T? {
        val parameter = find(key) ?: return null
        val value = parameter.value
        if (clazz.isInstance(value)) {
            return clazz.cast(value)
        }
        return JsonCodec.fromJson(parameter.stringValue ?: value as? String, clazz)
    }

    fun <T> getParam(key: String, clazz: Class<T>): T? = getObjectByClass(key, clazz)

    /**
     * As [getObjectByClass], for a generic type: an object value is taken as it is, a string value
     * is decoded from JSON.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getObjectByType(key: String, type: Type): T? {
        val parameter = find(key) ?: return null
        val value = parameter.value
        if (value != null && value !is String) {
            return value as? T
        }
        return JsonCodec.fromJson(parameter.stringValue ?: value as? String, type)
    }

    fun <T> getTypedParam(key: String, type: Type): T? = getObjectByType(key, type)

    override fun toString(): String =
        "Route2(schema=$schema,path=$path,parameters=$parameters,ref=$ref,handler=$handler)"

    /**
     * Collects the parts of a route; a parameter given again under the same key replaces the
     * earlier one.
     */
    class Builder {
        private var host: String? = null
        private var path: String? = null
        private var ref: String? = null
        private var handler: Extra? = null
        private val parameters = LinkedHashMap<String, Parameter>()

        fun withHost(host: String?): Builder {
            this.host = host
            return this
        }

        fun withPath(path: String?): Builder {
            this.path = path
            return this
        }

        fun withRef(ref: String?): Builder {
            this.ref = ref
            return this
        }

        fun withHandler(handler: Extra?): Builder {
            this.handler = handler
            return this
        }

        fun withParameters(parameters: List<Parameter>): Builder {
            parameters.forEach { this.parameters[it.key] = it }
            return this
        }

        fun withParam(key: String, value: Any?, type: ParamType = ParamType.AUTO): Builder {
            parameters[key] = Parameter(key, value, type)
            return this
        }

        fun build(): Route2 = Route2(host, path, parameters.values.toList(), ref, handler)
    }
}
