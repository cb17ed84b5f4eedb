/*
 * Finds the ViewModel class named as a type argument of an object's direct superclass, by
 * reflecting on that generic superclass.
 */
package app.mvvm.util

import androidx.lifecycle.AndroidViewModel
import com.daltavia.mvvm.NoViewModel
import java.lang.reflect.ParameterizedType

object ClassUtil {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getGenericClass(obj: Any): Class<T>? {
        val clazz = obj::class.java
        // 过滤掉不需要的ViewModel，默认AndroidViewModel要过滤掉
        val result = findAssignableGenericClass<T>(
            klass = clazz,
            filterClass = AndroidViewModel::class.java
        )
        return if (result == AndroidViewModel::class.java
                || result == NoViewModel::class.java
            || result == null) {
            null
        } else {
            result
        }
    }

    /**
     * Reads only the immediate superclass, so type arguments declared further up the hierarchy are
     * not found. The first argument assignable to filterClass wins.
     */
    fun <T> findAssignableGenericClass(
        klass: Class<*>,
        filterClass: Class<*>
    ): Class<T>? {
        val parameterizedType = klass.genericSuperclass
        if (parameterizedType is ParameterizedType) {
            val actualTypeArguments = parameterizedType.actualTypeArguments
            for (type in actualTypeArguments) {
                // A type argument that is itself parameterized (for example List<X>) is not a
                // Class, so it is skipped.
                val argument = type as? Class<T> ?: continue
                if (filterClass.isAssignableFrom(argument)) return argument
            }
        }
        return null
    }
}
