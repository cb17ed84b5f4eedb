/*
 * Bundles every system bar setting in one mutable data class; the defaults give white bars with
 * translucency, light icons, immersive mode and unlimited layout all off.
 */
package ui.theme

import android.graphics.Color

data class ThemeState(
    var navigationBarColor: Int = Color.WHITE,
    var translucentNavigation: Boolean = false,
    var lightNavigation: Boolean = false,
    var statusBarColor: Int = Color.WHITE,
    var translucentStatus: Boolean = false,
    var lightStatus: Boolean = false,
    var enableImmersive: Boolean = false,
    var systemUiVisibility: Int = -1,
    var layoutNoLimit: Boolean = false,
)
