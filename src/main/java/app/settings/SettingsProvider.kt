/*
 * A lifecycle callback that also exposes a settings view model.
 */
package app.settings

import app.mesh.vm.QuaneLiaEngineViewModel
import lifecycle.LifecycleCallback

interface SettingsProvider : LifecycleCallback {
    val settings: QuaneLiaEngineViewModel
}
