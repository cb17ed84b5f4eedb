/*
 * Holds global theme state that any caller can read and change: a mode number and hex colour
 * strings.
 */
package feature.theme

/**
 * 主题颜色定义
 */
object ThemeColors {

    /**
     * 当前主题模式
     */
    var themeMode: Int = 0

    var darkTextColor: String = "#303030"

    var translucentWhiteColor: String = "#99FFFFFF"

    /**
     * 浅色背景色
     */
    var lightBackgroundColor: String = "#F5F5F5"

}
