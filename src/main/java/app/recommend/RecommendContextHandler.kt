/*
 * Builds the recommend-context string for a tracking event by tagging it with an isTest flag read
 * from the ServiceLocator config. It returns the event's properties as text. A null event, null
 * properties or a failed JSON serialization each return null. Initialization only logs config
 * values and reports success.
 */
package app.recommend

import android.content.Context
import app.tracking3.TrackEvent
import app.util.JsonUtils
import core.AppLogger
import core.ServiceLocator

class RecommendContextHandler : RecommendContextProvider {

    private val tag = RecommendContextHandler::class.java.simpleName

    override fun onEvent(event: TrackEvent?) {
    }

    override fun getRecommendContext(event: TrackEvent?): String? {
        AppLogger.getLogger().i(tag, "getRecommendContext :: event = $event")
        if (event != null) {
            // 上报 isTest 字段
            event.put("isTest", testFlag)
            val properties = event.properties
            if (properties != null) {
                event.put("isTest", testFlag)
                // The whole event is serialized only as a check, and the JSON result itself is
                // discarded.
                if (JsonUtils.toJson(event) == null) {
                    return null
                }
                val recommendContext = properties.toString()
                AppLogger.getLogger().i(tag, "getRecommendContext :: recommend context = $recommendContext")
                return recommendContext
            }
        }
        return null
    }

    /**
     * Read again from the config on each access: 1 in test mode, otherwise 0.
     */
    val testFlag: Int
        get() = if (ServiceLocator.getConfig().isTest()) 1 else 0


    override fun initialize(context: Context?): Boolean {
        AppLogger.getLogger().i(
            tag,
            "initialize :: url = " + ServiceLocator.getConfig().getUrl() + " encrypt type = " + ServiceLocator.getConfig().getEncryptType()
        )
        // Always reports success, whatever the context.
        return true
    }
}
