/*
 * Declares controls for a fragment's status and navigation bars (color, translucency, light icons,
 * immersive mode, unlimited layout), tracking the settings in a mutable ThemeState.
 */
package ui.theme

import android.annotation.TargetApi
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment

interface SystemBarController {
  var state: ThemeState
  fun attach(fragment: Fragment, initialState: ThemeState)
  /**
   * TargetApi only silences lint for newer-API calls; it adds no runtime version check.
   */
  @TargetApi(23)
  fun setStatusColor(@ColorInt color: Int)
  @TargetApi(26)
  fun setNavbarColor(@ColorInt color: Int)
  fun setTranslucentNavbar(translucent: Boolean)
  fun setTranslucentStatus(translucent: Boolean)
  fun setLightStatus(light: Boolean)
  fun setLightNavbar(light: Boolean)
  fun setImmersive(immersive: Boolean)
  fun restoreState()
  fun setLayoutNoLimit(layoutNoLimit: Boolean)
}
