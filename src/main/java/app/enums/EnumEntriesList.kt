/*
 * Wraps an enum constants array as a read-only serializable list that answers lookups by ordinal
 * instead of scanning, and swaps itself for a class-only form when serialized.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(
    private val entries: Array<T>,
) : AbstractList<T>(), EnumEntries<T>, Serializable {

    override val size: Int get() = entries.size

    private fun writeReplace(): Any {
        return EnumEntriesSerialized(entries)
    }

    override fun get(index: Int): T {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    /**
     * Constant-time check: the element counts only if the array slot at its ordinal holds that
     * same instance, and an ordinal past the end gives null.
     */
    override fun contains(element: T): Boolean =
        entries.getOrNull(element.ordinal) === element

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    // each enum constant occurs only once, so the last index is the first one
    override fun lastIndexOf(element: T): Int =
        indexOf(element)
}
