/*
 * Reads routed parameters back out of an Activity's intent extras or a Fragment's arguments and
 * converts each one to the type of the field being injected. getVariable first picks the Bundle
 * from the component type. It then branches on the serialization mode: a nested Bundle, a
 * primitive, a Serializable, a Parcelable, a Parcelable list, or JSON. Primitives go through
 * resolvePrimitiveType, and JSON strings go through resolveJsonType, which decodes them with
 * JsonCodec. Each path logs what it did, and a failed lookup returns null instead of throwing.
 */
package com.daltavia.core.router.inject

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import component.ComponentType
import inject.VariableInjector
import injection.BaseInjection
import app.router.LogFacade
import app.param.ParamType
import app.router.log.JsonCodec
import app.router.log.PrimitiveChecker
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * An VariableInjector for Android Platform
 *
 * the implementation of [VariableInjector]
 *
 * supports Activity/Fragment
 *
 */
internal class AndroidInjector : VariableInjector {

    /**
     * Tag shared by every log line this injector writes, taken from the class's simple name.
     */
    private val TAG = AndroidInjector::class.java.simpleName

    /**
     * Decodes with the full reflected Type rather than a KClass, so a generic target such as a
     * list of objects keeps its element type. Null, empty or whitespace-only text skips decoding
     * and returns null.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun <T> resolveJsonType(key: String, value: String?, type: Type): T? {
        LogFacade.logger?.v(TAG, "resolveJsonType :: key = $key, json = $value")
        var result: T? = null
        if (!value.isNullOrBlank()) {
            try {
                result = JsonCodec.fromJson(value, type)
            } catch (exp: Exception) {
                // Malformed JSON or a shape that doesn't fit the type is logged and swallowed, so
                // the caller just receives null.
                LogFacade.logger?.e(TAG, "resolveJsonType :: key = $key : failed with exp = ${exp.message}")
                exp.printStackTrace()
            }
        }
        return result
    }

    // Numeric and String values are read from their original text stored under "<key>_origin".
    @Suppress("UNCHECKED_CAST")
    private fun <T> resolvePrimitiveType(key: String, bundle: Bundle, clazz: KClass<*>): T? {
        // Stays null when the key is missing, when the text does not parse, or when the class is
        // not one of the branches below.
        var result: T? = null

        when (clazz) {
            Boolean::class -> {
                // Boolean and Char are read from the stored value under the key itself, not from
                // the "_origin" text. If something else is stored there, for example the String
                // "true", the safe cast gives null.
                val value = bundle.get(key) as? Boolean
                result = value as? T
                LogFacade.logger?.v(TAG, "resolvePrimitiveType :: key = $key, value = $result, type = Boolean")
            }
            Byte::class -> {
                // Text that is out of range gives null rather than wrapping, so "300" yields null
                // for a Byte.
                val value = bundle.getString(key + "_origin")?.toByteOrNull()
                result = value as? T
                LogFacade.logger?.v(TAG, "resolvePrimitiveType :: key = $key, value = $result, type is Byte")
            }
            Char::class -> {
                val value = bundle.get(key) as? Char
                result = value as? T
                LogFacade.logger?.v(TAG, "resolvePrimitiveType :: key = $key, value = $result, type is Char")
            }
            Short::class -> {
                val value = bundle.getString(key + "_origin")?.toShortOrNull()
                result = value as? T
                LogFacade.logger?.v(TAG, "resolvePrimitiveType :: key = $key, value = $result, type is Short")
            }
            Int::class -> {
                val value = bundle.getString(key + "_origin")?.toIntOrNull()
                result = value as? T
                LogFacade.logger?.v(TAG, "resolvePrimitiveType :: key = $key, value = $result, type is Int")
            }
            Long::class -> {
                val value = bundle.getString(key + "_origin")?.toLongOrNull()
                result = value as? T
                LogFacade.logger?.v(TAG, "resolvePrimitiveType :: key = $key, value = $result, type is Long")
            }
            Float::class -> {
                val value = bundle.getString(key + "_origin")?.toFloatOrNull()
                result = value as? T
                LogFacade.logger?.v(TAG, "resolvePrimitiveType :: key = $key, value = $result, type is Float")
            }
            Double::class -> {
                val value = bundle.getString(key + "_origin")?.toDoubleOrNull()
                result = value as? T
                LogFacade.logger?.v(TAG, "resolvePrimitiveType :: key = $key, value = $result, type is Double")
            }
            String::class -> {
                // A String parameter is taken from "<key>_origin", never from the plain key.
                val value = bundle.getString(key + "_origin")
                result = value as? T
                LogFacade.logger?.v(TAG, "resolvePrimitiveType :: key = $key, value = $result type is String")
            }
            else -> {
                // Any other class only logs an error, and the caller receives null.
                LogFacade.logger?.e(TAG, "resolvePrimitiveType :: type is resolve as basic, but not support by router injector, key = $key, type = $clazz")
            }
        }

        return result
    }

    /**
     * T is erased at runtime, so the `as? T` casts in this method do not check the value against
     * the requested type. A value of the wrong type only fails where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T, C> getVariable(
        injection: BaseInjection<C>,
        target: C?,
        key: String,
        parameterType: Type,
        parameterClass: KClass<*>,
        serialization: ParamType
    ): T? {
        // If the target is not actually a Fragment or an Activity, the safe cast yields a null
        // bundle, which the null check below rejects.
        val bundle = when (injection.getType()) {
            ComponentType.FRAGMENT -> {
                (target as? Fragment)?.arguments
            }
            ComponentType.ACTIVITY -> {
                (target as? Activity)?.intent?.extras
            }
            else -> {
                // Returns from the whole method, so component types other than these two never
                // reach the bundle lookup.
                LogFacade.logger?.e(TAG, "getVariable :: resolving[$key] : error, Injector only support Activity and Fragment")
                return null
            }
        }

        if (bundle == null) {
            LogFacade.logger?.e(TAG, "getVariable :: resolving[$key] : error, bundle is null")
            return null
        }

        var result: T? = null

        when (serialization) {
            ParamType.AUTO -> {
                // The order of these checks matters: Bundle is tested first, then
                // primitive-or-String, and every other class falls through to JSON.
                if (parameterClass == Bundle::class) {
                    LogFacade.logger?.v(TAG, "getVariable :: resolving[$key] : auto resolve to Bundle")
                    result = bundle.getBundle(key) as? T
                } else if (PrimitiveChecker.isPrimitiveOrStringType(parameterClass.java)) {
                    LogFacade.logger?.v(TAG, "getVariable :: resolving[$key] : auto resolve to Primitive")
                    result = resolvePrimitiveType(key, bundle, parameterClass)
                } else {
                    LogFacade.logger?.v(TAG, "getVariable :: resolving[$key] : auto resolve to Json")
                    // JSON is read from the raw string under the key itself, unlike the "_origin"
                    // text that primitives use.
                    result = resolveJsonType(key, bundle.getString(key), parameterType)
                }
            }
            ParamType.PRIMITIVE -> {
                LogFacade.logger?.v(TAG, "getVariable :: resolving[$key] : Primitive")
                result = resolvePrimitiveType(key, bundle, parameterClass)
            }
            ParamType.SERIALIZABLE -> {
                LogFacade.logger?.v(TAG, "getVariable :: resolving[$key] : Serializable")
                result = bundle.getSerializable(key) as? T
            }
            ParamType.PARCELABLE -> {
                LogFacade.logger?.v(TAG, "getVariable :: resolving[$key] : Parcelable")
                result = bundle.getParcelable(key) as? T
            }
            ParamType.PARCELABLE_LIST -> {
                LogFacade.logger?.v(TAG, "getVariable :: resolving[$key] : ParcelableList")
                // The list is read with Parcelable as its element type and then cast to T as a
                // whole.
                result = bundle.getParcelableArrayList<Parcelable>(key) as? T
            }
            ParamType.JSON -> {
                LogFacade.logger?.v(TAG, "getVariable :: resolving[$key] : Json")
                result = resolveJsonType(key, bundle.getString(key), parameterType)
            }
        }

        // Logged for every branch, including when the result is null.
        LogFacade.logger?.v(TAG, "getVariable :: resolved[$key] : value = $result, type = $serialization")

        return result
    }
}
