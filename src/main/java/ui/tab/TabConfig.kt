/*
 * Describes one tab as a single value: its label, drawable or URL icons, click animation URL, text
 * and background colors, badge state and the Fragment class it shows. Icon padding, icon URLs and
 * text colors are var, so they can change after construction.
 */
package ui.tab

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

/**
 * Every parameter except id and fragmentClass has a default. The default text colors are parsed
 * from hex strings each time a TabConfig is built.
 */
data class TabConfig(
    val id: Int,
    val tag: String? = null,
    val name: String? = null,
    @get:DrawableRes val icon: Int = 0,
    @get:DrawableRes val iconSelected: Int = 0,
    var iconPadding: Int = 0,
    var iconUrl: String? = null,
    var iconSelectedUrl: String? = null,
    val clickSvgaUrl: String? = null,
    val svgaPadding: Int = 0,
    @get:ColorInt var textColor: Int = Color.parseColor("#989898"),
    @get:ColorInt var textColorSelected: Int = Color.parseColor("#303030"),
    @get:ColorInt val bgColor: Int = 0,
    @get:ColorInt val bgColorSelected: Int = 0,
    val textSize: Float = 12f,
    val fragmentClass: Class<out Fragment>?,
    val showBadge: Boolean = false,
    val badge: String? = null,
    val justPlaceHolder: Boolean = false,
    val isTouristSkipLogin: Boolean = false,
    val tab_unique_tag: String? = null
)
