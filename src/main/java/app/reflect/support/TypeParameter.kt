/*
 * A Kotlin type that can also return its java.lang.reflect.Type counterpart.
 */
package app.reflect.support

import java.lang.reflect.Type
import kotlin.reflect.KType

interface TypeParameter : KType {
    fun getJavaType(): Type
}
