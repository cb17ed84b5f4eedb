/*
 * Serialized form of an entries list that keeps only the enum class; on reading, it rebuilds the
 * list from that class's current constants.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    @Suppress("UNCHECKED_CAST")
    private val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    private fun readResolve(): Any {
        val entries = enumClass.enumConstants
        return enumEntries(entries)
    }

    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
