package level

import com.fennevik.R

/**
 * The wealth-class badge table: wealth class n (1-based)
 * shows icon n; classes above the table show the last icon, class 0 or none shows no icon (0).
 */
object LevelIconProvider {

    private val icons = intArrayOf(
        R.drawable.wealth_class_icon1, R.drawable.wealth_class_icon2, R.drawable.wealth_class_icon3,
        R.drawable.wealth_class_icon4, R.drawable.wealth_class_icon5, R.drawable.wealth_class_icon6,
        R.drawable.wealth_class_icon7, R.drawable.wealth_class_icon8, R.drawable.wealth_class_icon9,
        R.drawable.wealth_class_icon10
    )

    @JvmStatic
    fun getLevelIcon(wealthClass: Int?): Int {
        val c = wealthClass ?: 0
        if (c <= 0) return 0
        return icons[minOf(c, icons.size) - 1]
    }

    @JvmStatic
    fun levelIcon(wealthClass: Int?): Int = getLevelIcon(wealthClass)

    @JvmStatic
    fun getIcon(wealthClass: Int?): Int = getLevelIcon(wealthClass)

    @JvmStatic
    fun getIconRes(wealthClass: Int?): Int = getLevelIcon(wealthClass)

    @JvmStatic
    fun getLevelIconRes(wealthClass: Int?): Int = getLevelIcon(wealthClass)

    @JvmStatic
    fun getWealthIcon(wealthClass: Int?): Int = getLevelIcon(wealthClass)

    @JvmStatic
    fun getWealthIconRes(wealthClass: Int?): Int = getLevelIcon(wealthClass)
}
