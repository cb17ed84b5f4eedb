/*
 * Read-only list type for the constants of a single enum class.
 */
package app.enums

sealed interface EnumEntries<E : Enum<E>> : List<E>
