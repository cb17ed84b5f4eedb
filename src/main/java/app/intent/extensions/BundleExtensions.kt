/*
 * Copies a list of Parameter entries into a Bundle or into an Intent's extras. The put call is
 * picked by each entry's ParamType and, for primitives, by the runtime type of its value. Both
 * functions walk the list in order, log through LogFacade.logger when one is set, and return their
 * receiver so calls can be chained. A value whose object does not match its declared type is
 * skipped with an error log and does not throw. An entry whose key repeats an earlier one replaces
 * it, as with any Bundle or Intent put.
 */
package app.intent.extensions

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.param.ParamType
import app.param.Parameter
import app.router.LogFacade
import app.router.Router2
import java.io.Serializable

/**
 * Log tag shared by both fill functions below.
 */
const val TAG = "BundleExtensions"

/**
 * Writes every parameter into this Bundle and hands back the same instance, so an empty list
 * returns it unchanged.
 */
fun Bundle.fillBundle(parameters: List<Parameter>): Bundle {
    parameters.forEach { parameter ->
        val key = parameter.keyText
        // The text form is reused for the origin-key copy, for JSON entries and for primitive
        // values of an unrecognised type.
        val strValue = parameter.stringValueText
        val valueObject = parameter.valueObject
        // The logger is nullable, so with none installed every log call is skipped and the filling
        // still happens.
        LogFacade.logger?.v(TAG, "Bundle.fillWith :: parameter = $parameter")
        when (parameter.type) {
            ParamType.PRIMITIVE -> {
                // Puts the text form under the key from Router2.originKey before the typed put, so
                // a primitive can be read both as text and as its own type.
                putString(Router2.originKey(key), strValue)
                // The value is matched by its runtime class, so a boxed Int reaches putInt and a
                // boxed Long reaches putLong; the branch types do not overlap, so their order does
                // not matter.
                when (val value = parameter.value) {
                    is Boolean -> {
                        LogFacade.logger?.v(TAG, "Bundle.fillWith :: Boolean : $key = $value")
                        putBoolean(key, value)
                    }
                    is Char -> {
                        LogFacade.logger?.v(TAG, "Bundle.fillWith :: Char : $key = $value")
                        putChar(key, value)
                    }
                    is Byte -> {
                        LogFacade.logger?.v(TAG, "Bundle.fillWith :: Byte : $key = $value")
                        putByte(key, value)
                    }
                    is Short -> {
                        LogFacade.logger?.v(TAG, "Bundle.fillWith :: Short : $key = $value")
                        putShort(key, value)
                    }
                    is Int -> {
                        LogFacade.logger?.v(TAG, "Bundle.fillWith :: Int : $key = $value")
                        putInt(key, value)
                    }
                    is Long -> {
                        LogFacade.logger?.v(TAG, "Bundle.fillWith :: Long : $key = $value")
                        putLong(key, value)
                    }
                    is Float -> {
                        LogFacade.logger?.v(TAG, "Bundle.fillWith :: Float : $key = $value")
                        putFloat(key, value)
                    }
                    is Double -> {
                        LogFacade.logger?.v(TAG, "Bundle.fillWith :: Double : $key = $value")
                        putDouble(key, value)
                    }
                    is String -> {
                        LogFacade.logger?.v(TAG, "Bundle.fillWith :: String : $key = $value")
                        putString(key, value)
                    }
                    else -> {
                        LogFacade.logger?.w(
                            TAG,
                            "Bundle.fillWith :: Unknown, treat as String : $key = $value"
                        )
                        // Any other type is stored as strValue rather than through
                        // value.toString().
                        putString(key, strValue)
                    }
                }
            }
            ParamType.JSON -> {
                LogFacade.logger?.v(TAG, "Bundle.fillWith :: json : $key = $valueObject")
                // JSON is kept as its string text; valueObject only appears in the log line.
                putString(key, strValue)
            }
            ParamType.SERIALIZABLE -> {
                (valueObject as? java.io.Serializable)?.let { v ->
                    LogFacade.logger?.v(TAG, "Bundle.fillWith :: serializable : $key = $valueObject")
                    // Runs only when valueObject is Serializable; otherwise nothing is written for
                    // this key and an error is logged.
                    putSerializable(key, v)
                }
                    ?: LogFacade.logger?.e(TAG, "Bundle.fillWith :: parameter $key not implement serializable, but use as Serializable")
            }
            ParamType.PARCELABLE -> {
                (valueObject as? Parcelable)?.let { v ->
                    LogFacade.logger?.v(TAG, "Bundle.fillWith :: parcelable : $key = $valueObject")
                    // Runs only when valueObject is Parcelable; a value that fails the check
                    // leaves the key absent.
                    putParcelable(key, v)
                }
                    ?: LogFacade.logger?.e(TAG, "Bundle.fillWith :: parameter $key not implement Parcelable, but use as Parcelable")
            }
            ParamType.PARCELABLE_LIST -> {
                (valueObject as? java.util.ArrayList<*>)?.let {
                    LogFacade.logger?.v(
                        TAG,
                        "Bundle.fillWith :: parcelable_list : $key = $valueObject"
                    )
                    // The check above tests only for java.util.ArrayList; because of type erasure
                    // the cast to ArrayList<Parcelable> does not inspect the elements at runtime.
                    putParcelableArrayList(key, valueObject as ArrayList<Parcelable>)
                }
                    ?: LogFacade.logger?.e(TAG, "Bundle.fillWith :: parameter $key not Parcelable_List, but use as Parcelable_List")
            }
            else -> {
                (valueObject as? Bundle)?.let {
                    LogFacade.logger?.v(TAG, "Bundle.fillWith :: bundle : $key = $valueObject")
                    // Every ParamType not matched above is handled as a nested Bundle when
                    // valueObject is one, and is otherwise only logged.
                    putBundle(parameter.key, it)
                } ?: LogFacade.logger?.e(TAG, "Bundle.fillWith :: unknown parameter type, $key")
            }
        }
    }
    // Returns the receiver so the call can be chained.
    return this
}

/**
 * Mirrors fillBundle for an Intent, but each branch calls putExtra. The overload is chosen at
 * compile time from the smart-cast type, so the stored extra keeps the value's own type.
 */
fun Intent.fillIntent(parameters: List<Parameter>): Intent {
    parameters.forEach { parameter ->
        val key = parameter.keyText
        val strValue = parameter.stringValueText
        val valueObject = parameter.valueObject
        LogFacade.logger?.v(TAG, "Intent.fillWith :: parameter = $parameter")
        when (parameter.type) {
            ParamType.PRIMITIVE -> {
                // Like the Bundle path, the text copy goes under the origin key before the typed
                // extra is put.
                putExtra(Router2.originKey(key), strValue)
                // A Short value, for example, is smart-cast in its branch and goes to
                // putExtra(String, Short) instead of being stored as text.
                when (val value = parameter.value) {
                    is Boolean -> {
                        LogFacade.logger?.v(TAG, "Intent.fillWith :: Boolean : $key = $value")
                        putExtra(key, value)
                    }
                    is Char -> {
                        LogFacade.logger?.v(TAG, "Intent.fillWith :: Char : $key = $value")
                        putExtra(key, value)
                    }
                    is Byte -> {
                        LogFacade.logger?.v(TAG, "Intent.fillWith :: Byte : $key = $value")
                        putExtra(key, value)
                    }
                    is Short -> {
                        LogFacade.logger?.v(TAG, "Intent.fillWith :: Short : $key = $value")
                        putExtra(key, value)
                    }
                    is Int -> {
                        LogFacade.logger?.v(TAG, "Intent.fillWith :: Int : $key = $value")
                        putExtra(key, value)
                    }
                    is Long -> {
                        LogFacade.logger?.v(TAG, "Intent.fillWith :: Long : $key = $value")
                        putExtra(key, value)
                    }
                    is Float -> {
                        LogFacade.logger?.v(TAG, "Intent.fillWith :: Float : $key = $value")
                        putExtra(key, value)
                    }
                    is Double -> {
                        LogFacade.logger?.v(TAG, "Intent.fillWith :: Double : $key = $value")
                        putExtra(key, value)
                    }
                    is String -> {
                        LogFacade.logger?.v(TAG, "Intent.fillWith :: String : $key = $value")
                        putExtra(key, value)
                    }
                    else -> {
                        LogFacade.logger?.w(
                            TAG,
                            "Intent.fillWith :: Unknown, treat as String : $key = $value"
                        )
                        // An unmatched runtime type falls back to the text form under the plain
                        // key.
                        putExtra(key, strValue)
                    }
                }
            }
            ParamType.JSON -> {
                LogFacade.logger?.v(TAG, "Intent.fillWith :: json : $key = $valueObject")
                // JSON reaches the Intent as its text only.
                putExtra(key, strValue)
            }
            ParamType.SERIALIZABLE -> {
                (valueObject as? Serializable)?.let { v ->
                    LogFacade.logger?.v(
                        TAG,
                        "Intent.fillWith :: serializable : $key = $valueObject"
                    )
                    // Passing v, already cast to Serializable, selects the Serializable overload
                    // of putExtra.
                    putExtra(key, v)
                } ?: LogFacade.logger?.e(TAG, "Intent.fillWith :: parameter $key not implement serializable, but use as Serializable")
            }
            ParamType.PARCELABLE -> {
                (valueObject as? Parcelable)?.let { v ->
                    LogFacade.logger?.v(
                        TAG,
                        "Intent.fillWith :: parcelable : $key = $valueObject"
                    )
                    // Here v is typed Parcelable, so the Parcelable overload of putExtra is used.
                    putExtra(key, v)
                } ?: LogFacade.logger?.e(TAG, "Intent.fillWith :: parameter $key not implement Parcelable, but use as Parcelable")
            }
            ParamType.PARCELABLE_LIST -> {
                (valueObject as? java.util.ArrayList<*>)?.let {
                    LogFacade.logger?.v(
                        TAG,
                        "Intent.fillWith :: parcelable_list : $key = $valueObject"
                    )
                    // This uses the list-specific extra call; the cast is unchecked for element
                    // types, as in fillBundle.
                    putParcelableArrayListExtra(key, valueObject as ArrayList<Parcelable>)
                }
                    ?: LogFacade.logger?.e(TAG, "Intent.fillWith :: parameter $key not implement Parcelable_List, but use as Parcelable_List")
            }
            else -> {
                (valueObject as? Bundle)?.let {
                    LogFacade.logger?.v(
                        TAG,
                        "Intent.fillWith :: bundle : $key = $valueObject"
                    )
                    // A Bundle-valued entry becomes a nested Bundle extra; any other unmatched
                    // type only produces an error log.
                    putExtra(parameter.key, it)
                } ?: LogFacade.logger?.e(TAG, "Intent.fillWith :: unknown parameter type, $key")
            }
        }
    }
    // Returns the same Intent, so callers can keep configuring it.
    return this
}
