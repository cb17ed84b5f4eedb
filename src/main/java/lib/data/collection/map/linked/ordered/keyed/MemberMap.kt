package lib.data.collection.map.linked.ordered.keyed

/**
 * The members of a room keyed by member id, kept in the order they were put (mic members first,
 * as MaskRoom rebuilds it).
 */
class MemberMap<K, V> : LinkedHashMap<K, V>()
