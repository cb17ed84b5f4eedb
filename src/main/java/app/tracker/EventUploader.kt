/*
 * Sends one event payload as a JSON POST to a report endpoint chosen by SDK settings, with an
 * access token from the shared authenticator in the Authorization header. A single process-wide
 * instance is built from the application context. Callers set region and language before
 * uploading, since buildUrl reads them on every call. uploadEvent runs on the IO dispatcher and
 * rejects empty event data or user ID. It turns API errors and thrown exceptions into a failed
 * Result instead of throwing.
 */
package app.tracker

import android.content.Context
import app.auth4.JwtAuthenticator
import app.http2.HttpClient
import app.storage3.SdkSettings
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Uploads SDK event data to the report endpoint, authorized with an access
 * token obtained from JwtAuthenticator.
 */
class EventUploader(context: Context) {

    companion object {
        @Volatile private var sharedInstance: EventUploader? = null

        /**
         * Double-checked locking: the volatile read returns an existing instance without taking
         * the lock, and the second check inside the lock keeps two racing callers from building
         * two instances.
         */
        fun getInstance(context: Context): EventUploader {
            sharedInstance?.let { return it }
            return synchronized(this) {
                sharedInstance?.let { it }
                    ?: EventUploader(context.applicationContext).also { sharedInstance = it }
            }
        }
    }

    private val authProvider: JwtAuthenticator =
        JwtAuthenticator.getInstance(context.applicationContext)
    /**
     * Resolved on first access rather than at construction, so SdkSettings must be initialized
     * before the first upload; if resolution throws, that upload fails and later accesses retry.
     */
    private val reportUrl: String by lazy(ReportUrlProvider)
    var region: String = ""
    var language: String = ""

    private fun buildUrl(): String {
        return "$reportUrl?region=$region&language=$language"
    }

    suspend fun uploadEvent(
        eventData: String,
        appId: String,
        userId: String,
        gameType: String,
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        if (eventData.isEmpty()) {
            return@withContext Result.failure(IllegalArgumentException("Event data cannot be empty"))
        }

        if (userId.isEmpty()) {
            return@withContext Result.failure(IllegalArgumentException("User ID cannot be empty"))
        }

        try {
            val token = authProvider.getValidAccessToken(appId, userId)
            val headers = mapOf("Authorization" to token)
            val requestBody = JSONObject().apply {
                put("app_id", appId)
                put("game_type", gameType)
                put("sdk_data", eventData)
            }.toString()

            val response = HttpClient.post(
                url = buildUrl(),
                requestBody = requestBody,
                headers = headers
            )

            val responseJson = JSONObject(response)
            // optInt returns 0 when "code" is absent, so a response without that field counts as
            // success.
            if (responseJson.optInt("code") == 0) {
                Result.success(true)
            } else {
                Result.failure(IOException("API error: ${responseJson.optString("msg")}"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    /**
     * isTest selects the test or production host; absent settings raise IllegalStateException
     * instead.
     */
    private object ReportUrlProvider : () -> String {
        override fun invoke(): String {
            val isDebug = SdkSettings.settings?.isTest
                ?: throw IllegalStateException("PlayLinkSDK not initialized. Call init() first.")
            return if (isDebug) "https://report-test.tracker.example/v2/game_center/sdk_data"
            else "https://report.tracker.example/v2/game_center/sdk_data"
        }
    }


}
