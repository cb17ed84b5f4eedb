/*
 * Provides a global lookup from twelve sign names to consecutive numbers, 534 through 545.
 */
package zodiac

/**
 * Zodiac sign names mapped to their ids.
 */
object ZodiacTable {
    /**
     * get returns null for any name not listed.
     */
    val zodiacIds: HashMap<String, Int> = hashMapOf(
        "双鱼座" to 534,
        "白羊座" to 535,
        "金牛座" to 536,
        "双子座" to 537,
        "巨蟹座" to 538,
        "狮子座" to 539,
        "处女座" to 540,
        "天秤座" to 541,
        "天蝎座" to 542,
        "射手座" to 543,
        "摩羯座" to 544,
        "水瓶座" to 545
    )
}
