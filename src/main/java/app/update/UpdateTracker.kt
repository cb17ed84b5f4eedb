/*
 * Reports update-dialog events to the MomentTracker found through ServiceLocator: exposure, user
 * actions and install outcome. Each method first logs its arguments at verbose level and then
 * builds a TrackEvent. If no tracker is registered, the safe call drops the event without error.
 */
package app.update

import app.services.ServiceLocator
import app.moment.tracking.MomentTracker
import app.scene2.ActionType
import app.scene2.SceneType
import app.tracking3.TrackEvent

object UpdateTracker {

    private val TAG = UpdateTracker.javaClass.simpleName

    @JvmStatic
    fun trackUpdateExpose(scene: SceneType, version: String?, force: Boolean) {
        UpdateLogger.getLogger().v(
            TAG,
            "trackUpdateExpose :: scene = $scene, version = $version, force = $force"
        )
        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("android_update_expose")
                .put("android_update_prop_scene", scene.scene)
                .put(
                    "android_update_prop_version",
                    version
                )
                .put("android_update_prop_force", force)
        )
    }

    @JvmStatic
    fun trackUpdateAction(action: ActionType, version: String?, force: Boolean) {
        UpdateLogger.getLogger().v(
            TAG,
            "trackUpdateAction :: action = $action, version = $version, force = $force"
        )
        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("android_update_action", false)
                .put("android_update_action_name", action.action)
                .put(
                    "android_update_prop_version",
                    version
                )
                .put("android_update_prop_force", force)
        )
    }

    /**
     * Duration is whatever the caller passes; UpdateDialogPresenter passes whole seconds since the
     * download started, or 0 when no file could be chosen.
     */
    fun trackUpdateInstall(error: String?, path: String?, duration: Int, version: String?, force: Boolean) {
        UpdateLogger.getLogger().v(
            TAG,
            "trackUpdateInstall :: error = $error, path = $path, duration = $duration, version = $version, force = $force"
        )
        // A null or blank error, path or version is sent as "unknown". The other two events send
        // the version unchanged.
        val errorInfo = if (error.isNullOrBlank()) null else error
        val pathInfo = if (path.isNullOrBlank()) null else path
        val versionInfo = if (version.isNullOrBlank()) null else version
        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("android_update_install")
                .put("android_update_install_error", errorInfo ?: "unknown")
                .put("android_update_install_down_path", pathInfo ?: "unknown")
                .put("android_update_install_down_duration", duration)
                .put("android_update_prop_version", versionInfo ?: "unknown")
                .put("android_update_prop_force", force)
        )
    }
}
