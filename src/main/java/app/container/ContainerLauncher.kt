/*
 * Opens a Fragment inside a host container Activity, which is chosen by launch mode. The fragment
 * class name, window styling and arguments travel as Intent extras. createIntent builds the
 * Intent, and startContainer and startFragmentForResult send it from a Context or from a Fragment.
 * startFromRoute reads the fragment class, styling and handler from a Route2 and picks one of
 * those two senders; it always returns null.
 */
package app.container

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.intent.extensions.fillBundle
import app.log4.Logger2
import app.resources.ids.RefreshLoggerHolder
import app.router.Router2
import com.daltavia.core.uikit.container.activity.AutoRotateContainerActivity
import com.daltavia.core.uikit.container.activity.SingleInstanceContainerActivity
import com.daltavia.core.uikit.container.activity.SingleTaskContainerActivity
import com.daltavia.core.uikit.container.activity.SingleTopContainerActivity
import com.daltavia.core.uikit.container.activity.StandardContainerActivity
import com.daltavia.core.uikit.container.activity.TranslucentContainerActivity
import route2.Route2

object ContainerLauncher {

    /**
     * startFromRoute reads the launch mode from this route key and uses DEFAULT_MODE when the key
     * is missing.
     */
    const val LAUNCH_MODE_KEY = "container_launch_mode"

    /**
     * These are the values of ContainerOptions.mode that createIntent maps to a container Activity
     * class. Any other value, and also null options, gives the standard container.
     */
    const val DEFAULT_MODE = 0
    const val MODE_SINGLE_TASK = 1
    const val MODE_SINGLE_TOP = 2
    const val MODE_SINGLE_INSTANCE = 3
    const val MODE_AUTO_ROTATE = 16
    const val MODE_TRANSLUCENT = 17

    /**
     * Tag used for every log line written here.
     */
    @JvmField
    val TAG: String = ContainerLauncher::class.java.simpleName

    @JvmStatic
    fun startContainer(
        context: Context?,
        fragmentClass: Class<out Fragment>?,
        argument: Bundle?,
        options: ContainerOptions?
    ) {
        // createIntent returns null only when fragmentClass is null, and in that case nothing is
        // launched.
        val intent = createIntent(context, fragmentClass, argument, options) ?: return
        if (context is Activity) {
            context.startActivity(intent)
        } else if (context != null) {
            // A Context that is not an Activity, such as the application context used by
            // startFromRoute, has no task to join, so startActivity needs the new-task flag.
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * The result comes back to the fragment's onActivityResult under requestCode. Nothing is
     * started when createIntent returns null.
     */
    @JvmStatic
    fun startFragmentForResult(
        fragment: Fragment?,
        fragmentClass: Class<out Fragment>?,
        requestCode: Int,
        argument: Bundle?,
        options: ContainerOptions?
    ) {
        val intent = createIntent(fragment?.context, fragmentClass, argument, options)
        if (intent != null) fragment?.startActivityForResult(intent, requestCode)
    }

    /**
     * Builds ContainerOptions from the route's extras and starts the route's component class.
     * Colors default to -1 and flags to false when the route lacks them.
     */
    @JvmStatic
    fun startFromRoute(route: Route2): Any? {
        // Because of type erasure, the cast only checks that componentClass is a Class, not that
        // it extends Fragment. A value that is not a Class becomes null and is logged below.
        @Suppress("UNCHECKED_CAST")
        val fragmentClass = route.info?.componentClass as? Class<out Fragment>
        if (fragmentClass == null) {
            RefreshLoggerHolder.refreshLogger
                .e(TAG, "startFragment :: fragment class not found for route $route")
            return null
        }

        // Without a handler the request code is -1. Only a positive code with a Fragment receiver
        // starts for a result; anything else is a plain launch from Router2.appContext.
        val requestCode = route.handler?.requestCode ?: -1
        val resultFragment = route.handler?.resultReceiver
        // immersive and lightStatus accept only Boolean objects. Any other type, for example the
        // string "true", falls back to false.
        val options = ContainerOptions(
            mode = route.getInt(LAUNCH_MODE_KEY, DEFAULT_MODE),
            statusColor = route.getInt("container_status_color", -1),
            immersive = route.getObject("container_immersive") as? Boolean ?: false,
            lightStatus = route.getObject("container_light_status") as? Boolean ?: false,
            windowColor = route.getInt("container_window_color", -1)
        )

        // The Bundle made from route.parameters is sent as the fragment-arguments extra.
        val args = Bundle().fillBundle(route.parameters)
        if (requestCode > 0 && resultFragment is Fragment) {
            startFragmentForResult(resultFragment, fragmentClass, requestCode, args, options)
        } else {
            startContainer(Router2.appContext, fragmentClass, args, options)
        }

        // Always null, so the launch outcome is never passed back to the caller.
        return null
    }

    /**
     * Returns null, after logging, only when fragmentClass is null. Otherwise it always builds an
     * Intent. With null options the extras take the defaults -1 and false, and the arguments extra
     * is left out when argument is null.
     */
    fun createIntent(
        context: Context?,
        fragmentClass: Class<out Fragment>?,
        argument: Bundle?,
        options: ContainerOptions?
    ): Intent? {
        // The return inside let exits createIntent itself, not just the block.
        val fragmentClassName = fragmentClass?.name ?: let {
            RefreshLoggerHolder.refreshLogger.e(TAG, "start :: fragmentClass is empty")
            return null
        }

        Logger2.info(TAG, "start :: launching fragment $fragmentClassName")
        // For example, mode 16 selects AutoRotateContainerActivity, while mode 4 or null options
        // fall through to StandardContainerActivity.
        val target: Class<out Activity> = when (options?.mode) {
            DEFAULT_MODE -> StandardContainerActivity::class.java
            MODE_SINGLE_TASK -> SingleTaskContainerActivity::class.java
            MODE_SINGLE_TOP -> SingleTopContainerActivity::class.java
            MODE_SINGLE_INSTANCE -> SingleInstanceContainerActivity::class.java
            MODE_AUTO_ROTATE -> AutoRotateContainerActivity::class.java
            MODE_TRANSLUCENT -> TranslucentContainerActivity::class.java
            else -> StandardContainerActivity::class.java
        }
        return Intent(context, target).apply {
            // The styling extra keys use the same names as the route keys that startFromRoute
            // reads.
            putExtra("container_fragment_class", fragmentClassName)
            putExtra("container_status_color", options?.statusColor ?: -1)
            putExtra("container_immersive", options?.immersive ?: false)
            putExtra("container_light_status", options?.lightStatus ?: false)
            putExtra("container_window_color", options?.windowColor ?: -1)

            argument?.let { putExtra("container_fragment_arguments", it) }
        }
    }
}
