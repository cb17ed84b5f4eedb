package common.widget.appwidget.core.helper

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import java.io.Serializable

/**
 * The app's home-screen widgets: whether a provider has widgets placed, and the update request
 * (/widget/update) that each placed provider of this app receives with its scene and extras.
 */
object WidgetHelper {

    const val EXTRA_SCENE = "scene"
    const val EXTRA_DATA = "EXTRA_DATA"

    @JvmStatic
    fun isProviderInstalled(context: Context, provider: Class<*>): Boolean {
        val ids = AppWidgetManager.getInstance(context)
            ?.getAppWidgetIds(ComponentName(context, provider))
        return ids != null && ids.isNotEmpty()
    }

    /**
     * Sends the widget update broadcast, carrying [scene] and [extras], to each provider of this
     * app that has widgets on the home screen.
     */
    @JvmStatic
    fun openScene(context: Context, scene: String?, extras: Serializable?) {
        val manager = AppWidgetManager.getInstance(context) ?: return
        manager.installedProviders
            .filter { it.provider.packageName == context.packageName }
            .forEach { info ->
                val ids = manager.getAppWidgetIds(info.provider)
                if (ids.isEmpty()) return@forEach
                val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(info.provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                    .putExtra(EXTRA_SCENE, scene)
                if (extras != null) {
                    intent.putExtra(EXTRA_DATA, extras)
                }
                context.sendBroadcast(intent)
            }
    }
}
