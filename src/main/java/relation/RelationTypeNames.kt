package relation

/**
 * Display names of the intimacy relation codes (the same labels the member pages show).
 */
object RelationTypeNames {
    /** 1 to 4 map to their labels; any other code, including 0, yields an empty string. */
    fun nameOf(intimacyRelation: Int): String = when (intimacyRelation) {
        1 -> "CP"
        2 -> "闺蜜"
        3 -> "铁铁"
        4 -> "知己"
        else -> ""
    }
}
