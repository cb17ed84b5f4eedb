/*
 * Implements PermissionHelper over the Android permission APIs, used as one shared instance held
 * in the companion object. The companion also keeps a context and a Config with each permission's
 * presentation, both set by init, which must run before getContext. requestPermissions drops
 * permissions that are already granted. When a location permission is among the rest, it stops
 * early if the migration check returns false. Otherwise it starts PermissionActivity with the
 * remaining permissions and relays its outcome to the caller's callback.
 */
package app.permission2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.logging3.LoggerProvider as LogProvider
import app.permission.PermissionConfig
import app.util.JsonUtils
import app.util.SettingUtils
import com.daltavia.core.permission.ui.PermissionActivity
import perm.location.LocationPermissionMigration

class PermissionManager : PermissionHelper {
    private val tag = PermissionManager::class.java.simpleName

    companion object {
        /** The one manager the callers share. */
        @JvmField
        val instance = PermissionManager()

        /**
         * Returns the same object as the instance field, callable as a static method from Java.
         */
        @JvmStatic
        fun getInstance(): PermissionManager = instance

        @JvmStatic
        fun get(): PermissionManager = instance

        /** The same manager, as the helper the sticker page opens the settings with. */
        @JvmStatic
        val permissionHelper: PermissionHelper get() = instance

        /**
         * Stays null until init runs, which is why getContext fails before then.
         */
        private var context: Context? = null

        /**
         * One Config shared by every caller; it is filled only through init's block and read
         * through getConfigs.
         */
        private val config = Config()

        /** Keeps the context the permission texts are read with, and lets init fill the config. */
        @JvmStatic
        fun init(context: Context, init: (Config) -> Unit) {
            // Prefers the application context so the companion does not keep an Activity alive,
            // and falls back to the given context if that is null.
            this.context = context.applicationContext ?: context
            // The caller's block fills the shared Config, for example through setPermissions.
            // Calling init again replaces the context and lets the block overwrite the map.
            init(config)
        }

        /** The context set by init; it fails when init has not run. */
        @JvmStatic
        fun getContext(): Context = checkNotNull(context) { "PermissionManager.init has not run" }

        /** The presentation of each permission, by manifest permission name. */
        @JvmStatic
        fun getConfigs(): Map<String, PermissionConfig> = config.getPermissions()
    }

    /** The permissions' presentations that init sets. */
    class Config {
        /**
         * Starts empty, so getConfigs returns an empty map until init's block sets one.
         * setPermissions replaces the whole map rather than merging into it.
         */
        private var permissions: Map<String, PermissionConfig> = emptyMap()

        fun setPermissions(permissions: Map<String, PermissionConfig>) {
            this.permissions = permissions
        }

        fun getPermissions(): Map<String, PermissionConfig> = permissions
    }

    override fun openAppSettings(context: Context) {
        LogProvider.getLogger().i(tag, "goPermissionSetting ::")
        SettingUtils.openPermissionSetting(context)
    }

    /** [openAppSettings] under the name the masked-ball music panel calls it by. */
    fun openSettings(context: Context) = openAppSettings(context)

    /** Whether the system would explain [permission] before asking again (false once it is denied for good). */
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    /**
     * Returns true only when checkSelfPermission gives PERMISSION_GRANTED for this one permission
     * name.
     */
    override fun hasPermission(activity: Activity, permissions: String): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            permissions
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Needs both conditions: denied now and no rationale to show. A permission that has never been
     * requested also matches, since the system shows no rationale before the first request.
     */
    override fun isPermanentlyDenied(activity: Activity, permission: String): Boolean {
        return !ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            permission
        ) && ContextCompat.checkSelfPermission(
            activity,
            permission
        ) == PackageManager.PERMISSION_DENIED
    }

    /**
     * 申请权限
     */
    override fun requestPermissions(
        context: Context,
        permissions: Array<String>?,
        listener: PermissionCallback?
    ) {
        // Keeps only the permissions not yet granted, in input order; a null array gives an empty
        // list. For example, [CAMERA, RECORD_AUDIO] with CAMERA granted yields [RECORD_AUDIO].
        val requestList =
            permissions?.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
                .orEmpty().toMutableList()
        if (requestList.isNotEmpty()) {

            LogProvider.getLogger().d(
                tag,
                "requestPermission :: performing request permissions = ${
                    requestList.joinToString()
                }"
            )
            // A location permission in the pending list gates the whole request, including any
            // other permissions in it.
            if ((requestList.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                        || requestList.contains(Manifest.permission.ACCESS_COARSE_LOCATION))
            ) {
                if (!LocationPermissionMigration.isLocationPermissionLimited()) {
                    LogProvider.getLogger().w(tag, "requestPermission :: location permission can't request now")
                    // Nothing is requested here, and onDenied gets the full original array,
                    // including any permissions already granted.
                    listener?.onDenied(permissions?.toList().orEmpty())
                    return
                } else {
                    LogProvider.getLogger().d(tag, "requestPermission :: location permission can be request")
                }
            }
            if (requestList.isNotEmpty()) {
                // Only the ungranted permissions are handed to PermissionActivity; the lists its
                // callbacks carry are passed on to listener unchanged.
                PermissionActivity.start(context, requestList.toTypedArray(), object :
                    PermissionCallback {
                    override fun onDenied(permissions: List<String>?): Boolean {
                        LogProvider.getLogger().i(tag, "requestPermission:: onDenied=${JsonUtils.toJson(permissions)}")
                        // A denial reaches listener on the main thread 100 ms later through a new
                        // main-looper Handler. A grant is forwarded at once, on whatever thread
                        // PermissionActivity calls from.
                        Handler(Looper.getMainLooper()).postDelayed({
                            listener?.onDenied(permissions)
                        }, 100)
                        return false
                    }

                    override fun onGranted(permissions: List<String>?): Boolean {
                        LogProvider.getLogger().i(tag, "requestPermission:: onGranted=${JsonUtils.toJson(permissions)}")
                        listener?.onGranted(permissions)
                        return false
                    }

                })
            } else {
                LogProvider.getLogger().w(tag, "requestPermission :: not permission can be request now")
                listener?.onGranted(permissions?.toList().orEmpty())
            }


        } else {
            //全部的权限都已经申请过了，直接进行回调;
            LogProvider.getLogger().d(tag, "requestPermission :: all permission has been granted, no need to request}")
            // With nothing left to request, onGranted gets the original permissions (empty for a
            // null array) at once, without starting any activity.
            listener?.onGranted(permissions?.toList().orEmpty())
        }
    }
}
