/*
 * Runs the update check through UpdateApi and passes each outcome to the caller's callback before
 * handing failures to ApiErrorHandler.
 */
package app.update2

import app.coroutine2.Globals.AppContext
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import app.update.UpdateLogger
import com.daltavia.feature.update.bean.AppVersions

class UpdateCheckerImpl : UpdateChecker {

    private val tag: String = UpdateCheckerImpl::class.java.simpleName

    /**
     * Built on first access, so ApiClient.instance must be ready before the first checkUpdate
     * call.
     */
    val api: UpdateApi by lazy {
        ApiClient.instance.getDefaultService(UpdateApi::class.java)
    }

    override fun checkUpdate(
        version: String,
        apiKey: String,
        channel: String,
        isUserActive: Boolean,
        supportAbi: String,
        cb: (Boolean, String?, AppVersions?) -> Unit
    ) {
        // The boolean is sent as the string "1" or "0".
        api.fetchLatestVersion(
            version, apiKey, channel,
            if (isUserActive) "1" else "0",
            supportAbi
        ).async {
            onResponse { success, response ->
                UpdateLogger.getLogger().i(tag, "getUpdate :: onResponse : success = $success, url = ${response.data?.url}}")
                cb.invoke(success, response.error, response.data)
                // Runs after the callback, so the caller already has the error and data when the
                // raw response is handled.
                if (!success) ApiErrorHandler.handleResponse(AppContext.applicationContext, response.raw)
            }
            onFailure { exp ->
                UpdateLogger.getLogger().i(tag, "getUpdate :: onFailure : exp = ${exp.message}")
                // A transport failure reaches the callback as (false, null, null).
                cb.invoke(false, null, null)
                ApiErrorHandler.showException(AppContext.applicationContext, exp)
            }
        }
    }
}
