/*
 * Wraps a keyed value and classifies it by ParamType once, in the init block, which dispatches on
 * the type given to the constructor. Each resolver may overwrite type and stringValue, and the
 * list resolver may also replace value with an ArrayList copy. The try-resolvers return false and
 * change nothing when the value does not fit. In that case type keeps the requested value and
 * stringValue stays null. Only the PRIMITIVE and JSON paths fill stringValue.
 */
package app.param

import app.router.log.JsonCodec
import app.router.log.PrimitiveChecker
import app.router.LogHolder
import java.io.Serializable

class Parameter(_key: String, _value: Any?, var type: ParamType = ParamType.AUTO) {
    val key: String = _key
    var value: Any? = _value
    private val tag = Parameter::class.java.simpleName
    var stringValue: String? = null
    val keyText: String
        get() = key

    val stringValueText: String?
        get() = stringValue

    val valueObject: Any?
        get() = value

    init {
        // This runs before any resolver, so the logged toString always shows value=null.
        LogHolder.getLogger()?.v(tag, "init :: $this")

        when (type) {
            ParamType.AUTO -> {
                autoResolve()
            }

            ParamType.PRIMITIVE -> {
                tryResolvePrimitive()
            }

            ParamType.JSON -> {
                resolveJson()
            }

            ParamType.SERIALIZABLE -> {
                tryResolveSerializable()
            }

            ParamType.PARCELABLE -> {
                tryResolveParcelable()
            }

            ParamType.PARCELABLE_LIST -> {
                tryResolveParcelableList()
            }
        }
    }

    /**
     * Succeeds only when PrimitiveChecker accepts the value; that value's toString then becomes
     * stringValue.
     */
    fun tryResolvePrimitive(): Boolean {
        LogHolder.getLogger()?.v(tag, "autoResolveType :: $key")
        return if (PrimitiveChecker.isPrimitiveWrapperOrString(value)) {
            type = ParamType.PRIMITIVE
            stringValue = value.toString()
            LogHolder.getLogger()?.v(tag, "resolveBasicType :: key = $key, value = $stringValue")
            true
        } else {
            false
        }
    }

    /**
     * Succeeds for any value that is not Serializable, null included, and sets only type, so
     * stringValue stays null.
     */
    fun tryResolveParcelable(): Boolean {
        return if (value !is Serializable) {
            LogHolder.getLogger()?.v(tag, "resolveParcelableType :: key = $key, value = $stringValue")
            type = ParamType.PARCELABLE
            true
        } else {
            false
        }
    }

    /**
     * Anything PrimitiveChecker rejects falls through to JSON, so AUTO always ends as PRIMITIVE or
     * JSON.
     */
    fun autoResolve() {
        LogHolder.getLogger()?.v(tag, "autoResolveType :: $key")
        if (!tryResolvePrimitive()) {
            // treat as json
            resolveJson()
        }
    }


    /**
     * Always succeeds; a null value leaves stringValue null rather than producing a JSON text.
     */
    fun resolveJson(): Boolean {
        type = ParamType.JSON
        stringValue = value?.let { JsonCodec.toJson(it) }
        LogHolder.getLogger()?.v(tag, "resolveJsonType :: key = $key, value = $stringValue")
        return true
    }

    /**
     * Sets only type, so stringValue stays null and the log shows value=null.
     */
    fun tryResolveSerializable(): Boolean {
        return if (value is Serializable) {
            type = ParamType.SERIALIZABLE
            LogHolder.getLogger()?.v(tag, "resolveSerializableType :: key = $key, value = $stringValue")
            true
        } else {
            false
        }
    }

    fun tryResolveParcelableList(): Boolean {
        if (value is List<*>) {
            type = ParamType.PARCELABLE_LIST
            LogHolder.getLogger()?.v(tag, "resolveParcelableArrayListType :: key = $key, value = $stringValue")
            // Any List that is not already an ArrayList is copied into a new one, so after this
            // step value is always an ArrayList.
            if ((value is ArrayList<*>).not()) {
                // The value is re-cast here because a var property cannot be smart-cast.
                value = ArrayList<Any?>((value as? List<*>) ?: emptyList())
                LogHolder.getLogger()?.v(
                    tag,
                    "resolveParcelableArrayListType :: wrap with array list key = $key, value = $stringValue"
                )
            }

            return true
        }

        return false
    }

    /**
     * Prints stringValue rather than value, so SERIALIZABLE, PARCELABLE and PARCELABLE_LIST
     * entries show value=null.
     */
    override fun toString(): String {
        return "Parameter(key=$key,value=$stringValue,type=$type)"
    }

}
