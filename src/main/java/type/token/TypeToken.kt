/*
 * A Qualifier keyed by a Kotlin class. Equality and hashing use the KClass itself. value returns
 * the class's full name, which is computed once when the token is constructed.
 */
package type.token

import kotlin.reflect.KClass
import router.cache.getFullName

/**
 * 以 class 作为限定符
 */
class TypeToken(val type: KClass<*>) : Qualifier {
    private val typeName: String = type.getFullName()
    override val value: String get() = typeName

    override fun equals(other: Any?): Boolean {
        return this === other || other is TypeToken && type == other.type
    }

    override fun hashCode() = type.hashCode()

    override fun toString() = "q:'$value'"
}
