package app.feature.widget.core.manager

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import com.cydanix.feature.appwidget.appwidget_api.providers.CloseFriendProvider_2x2

/**
 * The app's desktop widgets: asks the launcher to pin the close-friend widget.
 */
object WidgetManager {

    /**
     * Asks the launcher to place the close-friend widget (2x2) on the home screen; false when the
     * system or launcher can't pin widgets (before Android 8, or a launcher without the request).
     */
    @JvmStatic
    fun addDesktopWidget(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        val manager = AppWidgetManager.getInstance(context) ?: return false
        if (!manager.isRequestPinAppWidgetSupported) return false
        return manager.requestPinAppWidget(ComponentName(context, CloseFriendProvider_2x2::class.java), null, null)
    }
}
