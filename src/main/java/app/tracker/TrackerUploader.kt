package app.tracker

import android.content.Context
import app.storage3.SdkSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The PlayLink SDK's event tracker (in no file of the first commit; written from its callers):
 * one per app id and game, the last one made is `instance`; each event goes to the report
 * endpoint through [EventUploader].
 */
class TrackerUploader private constructor(
    context: Context,
    val appId: String,
    val gameType: String
) {
    val eventUploader: EventUploader = EventUploader.getInstance(context)

    var userId: String = ""
        private set

    fun setMemberId(memberId: String?) {
        userId = memberId ?: ""
    }

    fun setLocale(region: String, language: String) {
        eventUploader.region = region
        eventUploader.language = language
    }

    fun track(event: AnalyticsEvent) = upload(event, null, null)

    /** Sends the event; callback gets the upload's result (true = uploaded). */
    fun upload(
        event: AnalyticsEvent,
        extras: Map<String, Any?>? = null,
        callback: ((Result<Boolean>) -> Unit)? = null
    ) {
        val data = JSONObject()
        data.put("event", event.eventName)
        eventFields(event)?.forEach { (key, value) -> data.put(key.toString(), value) }
        extras?.forEach { (key, value) -> data.put(key, value) }
        val scope = SdkSettings.settings?.scope ?: fallbackScope
        scope.launch {
            TrackAndUploadRequest(this@TrackerUploader, data.toString(), callback).execute()
        }
    }

    /** Each event type lists its fields in toMap(). */
    private fun eventFields(event: AnalyticsEvent): Map<*, *>? =
        runCatching { event.javaClass.getMethod("toMap").invoke(event) as? Map<*, *> }.getOrNull()

    companion object {
        private val fallbackScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** The tracker made last, null before any. */
        @Volatile
        @JvmStatic
        var instance: TrackerUploader? = null
            private set

        @JvmStatic
        fun current(): TrackerUploader? = instance

        @JvmStatic
        fun create(context: Context, appId: String, gameId: String): TrackerUploader =
            TrackerUploader(context.applicationContext, appId, gameId).also { instance = it }
    }
}
