/*
 * Decodes a response by parsing it as a ResultBean envelope around the target type and returning
 * the envelope's data. An unsuccessful envelope raises ResultException. Missing data is replaced
 * by a reflectively built empty value, while a RawJsonResult target instead receives the raw
 * "data" field text. Other failures are logged and wrapped in RequestException, and the body is
 * closed in every path.
 */
package app.network.gson

import android.util.Log
import app.exception.RequestException
import app.exception.ResultException
import app.json.result.RawJsonResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltavia.base.network.converter.bean.ResultBean
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.util.Queue

class GsonResponseBodyConverter<T>(private val gson: Gson, private val type: Type) : Converter<ResponseBody, T?> {
    companion object ResponseBodyConverterCompanion {

    }


    @Throws(ResultException::class)
    override fun convert(body: ResponseBody): T? {
        // The body is read once into a string so the same text can be parsed and also attached to
        // any exception.
        val bodyStr = String(body.bytes(), Charset.forName("UTF-8"))
        try {
            // For a target of List<Foo> this builds ResultBean<List<Foo>>, so Gson parses the
            // envelope and its data in one pass.
            val typeOfT = TypeToken.getParameterized(ResultBean::class.java, type).type
            val result: ResultBean<T> = gson.fromJson(bodyStr, typeOfT)
            if (!result.isSuccess) {
                throw ResultException(result, bodyStr)
            }
            if (type == RawJsonResult::class.java) {
                // optString returns the data field as text, or an empty string if the field is
                // absent. A body that is not a JSON object gives null here.
                return parseDataString(bodyStr) as T?
            } else {
                val data = result.data
                if (data == null) {
                    // If no empty value can be built for the type, the call fails with
                    // ResultException instead of returning null.
                    val instance: Any? = createEmptyInstance(type)
                    when {
                        instance != null -> return instance as T
                        else -> throw ResultException(result, bodyStr)
                    }
                }
                return data
            }
        } catch (resultException: ResultException) {
            throw resultException
        } catch (exception: Exception) {
            val errorMsg = "type=$type,bodyStr=$bodyStr"
            Log.e("GsonResponseBody", "json转换出错：$errorMsg", exception)
            throw RequestException(errorMsg, exception)
        } finally {
            body.close()
        }
    }

    private fun createEmptyInstance(type: Type?): Any? {
        return try {
            when (type) {
                is ParameterizedType -> {
                    // For List<Foo> the raw type is the List class, which createInstance maps to
                    // an empty list.
                    val rawType = type.rawType
                    if (rawType is Class<*>) {
                        createInstance(rawType)
                    } else {
                        // 原始类型不是Class时无法直接实例化
                        null
                    }
                }

                is Class<*> -> {
                    createInstance(type)
                }

                else -> {
                    // 其他类型（如WildcardType、TypeVariable）无法直接实例化
                    null
                }
            }
        } catch (e: Exception) {
            // 捕获实例化过程中的异常（如无无参构造函数、抽象类等）
            Log.e("GsonResponseBody", "创建空实例失败: type=$type", e)
            null
        }
    }

    /**
     * 根据原始类型创建实例
     */
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Reflective failures, such as a missing no-arg constructor or an abstract class, propagate to
     * createEmptyInstance, which logs them and returns null.
     */
    private fun createInstance(rawClass: Class<*>): Any? {
        return when {
            // 处理集合类型
            Collection::class.java.isAssignableFrom(rawClass) && !Queue::class.java.isAssignableFrom(rawClass) || rawClass == Map::class.java -> {
                when (rawClass) {
                    List::class.java -> emptyList<Any>()
                    Set::class.java -> emptySet<Any>()
                    Map::class.java -> emptyMap<Any, Any>()
                    else -> if (rawClass.isInterface) emptyList<Any>() else rawClass.getDeclaredConstructor().newInstance()
                }
            }

            // 处理队列类型
            Queue::class.java.isAssignableFrom(rawClass) -> {
                // Queue interfaces get a new ArrayDeque; concrete queues such as LinkedList use
                // their own no-arg constructor.
                if (rawClass.isInterface) java.util.ArrayDeque<Any>() else rawClass.getDeclaredConstructor().newInstance()
            }

            // 处理数组类型
            rawClass.isArray -> {
                val componentType = rawClass.componentType
                if (componentType != null) {
                    java.lang.reflect.Array.newInstance(componentType, 0)
                } else {
                    null
                }
            }

            // 处理其他可实例化的类
            !rawClass.isInterface -> {
                // 通过无参构造函数创建实例
                rawClass.getDeclaredConstructor().newInstance()
            }

            // 接口无法实例化
            else -> null
        }
    }


    private fun parseDataString(bodyStr: String): RawJsonResult? {
        return try {
            val jsonObject = JSONObject(bodyStr)
            RawJsonResult(jsonObject.optString("data"))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
