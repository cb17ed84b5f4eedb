package presenter

import android.content.pm.PackageManager
import app.permission.PermissionConfig
import app.permission2.PermissionCallback

/**
 * Asks the system for the permissions not yet granted, showing what each is for meanwhile, and
 * reports the outcome to the listener before the screen closes.
 *
 * @param configs the description of each permission, by manifest permission name
 */
class PermissionPresenter(
    private val view: PermissionView,
    private val configs: Map<String, PermissionConfig>
) {
    private var listener: PermissionCallback? = null

    fun start(permissions: Array<String>?, listener: PermissionCallback?) {
        this.listener = listener
        val missing = permissions.orEmpty().filter {
            view.checkSelfPermissionCompat(it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            listener?.onGranted(permissions?.toList().orEmpty())
            view.close()
            return
        }
        // Each description once, the highest priority first.
        view.showDesc(missing.mapNotNull { configs[it] }.distinct().sortedByDescending { it.priority }.toMutableList())
        view.requestPermissionsCompat(missing.toTypedArray())
    }

    /**
     * A permission without a result (the request was interrupted) counts as denied.
     */
    fun handleResult(permissions: Array<out String>, grantResults: IntArray) {
        val denied = permissions.filterIndexed { index, _ ->
            grantResults.getOrNull(index) != PackageManager.PERMISSION_GRANTED
        }
        view.showDesc(null)
        if (denied.isEmpty() && permissions.isNotEmpty()) {
            listener?.onGranted(permissions.toList())
        } else {
            listener?.onDenied(denied.ifEmpty { permissions.toList() })
        }
        view.close()
    }
}
