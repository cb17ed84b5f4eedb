package app.enums

/**
 * Creates an [EnumEntries] instance backed by the specified array of enum entries.
 */
fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
