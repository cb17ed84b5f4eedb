/*
 * Fetches app configuration data and the config version through ConfigApi services that ApiClient
 * builds. The suspend call picks its client type from UserSession and returns the service result
 * directly. Each callback method chooses a base URL and starts the request with async. It then
 * reports either the server response or a transport failure through one (success, error, data)
 * callback. On a failure, the error falls back to an empty string and the data is null.
 */
package app.config2

import app.network.ApiClient
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.ConfigVersion
import dns.httpdns.AliyunDns
import session.UserSession
import app.domain.ApiDomain

internal class ConfigRepository {
    /**
     * Picks FULL when the session is a full client and BASIC otherwise; no base URL is chosen
     * here.
     */
    suspend fun awaitAppConfig(configName: String) =
        ApiClient.getService(if (UserSession.isFullClient()) ApiClient.ClientType.FULL else ApiClient.ClientType.BASIC, ConfigApi::class.java).getConfigByName(configName)

    fun requestAppConfig(clientType: ApiClient.ClientType, cb: (success: Boolean, error: String, configuration: AppConfiguration?) -> Unit) {
        val url =
                when (clientType) {
                    // Only the two HTTP-DNS client types use ApiDomain.domain; every other type,
                    // such as BASIC or FULL, takes its server URL from the AliyunDns config.
                    ApiClient.ClientType.BASIC_HTTP_DNS, ApiClient.ClientType.FULL_HTTP_DNS -> {
                        ApiDomain.domain
                    }
                    else -> {
                        AliyunDns.config.apiConfig.getServerUrl()
                    }
                }
        ApiClient.getServiceForUrl(url, clientType, ConfigApi::class.java)
                .getStaticConfig().async {
                    // Passes isSuccess through unchanged; a missing error becomes "", so callers
                    // always get a non-null string.
                    setResponseCallback { isSuccess, response ->
                        cb(isSuccess, response.error?:"", response.data)
                    }
                    // A transport failure always reports false, the exception message or "", and
                    // null data.
                    setFailureCallback {
                        cb(false, it.message?:"", null)
                    }
                }
    }

    fun requestConfigVersion(cb: (success: Boolean, error: String, configuration: ConfigVersion?) -> Unit) {
        // Unlike the other callback requests, this one always uses BASIC with the default service
        // and no URL selection.
        ApiClient.getService(ApiClient.ClientType.BASIC, ConfigApi::class.java)
                .getConfigVersion().async {
                    setResponseCallback { isSuccess, response ->
                        cb(isSuccess, response.error?:"", response.data)
                    }
                    setFailureCallback {
                        cb(false, it.message?:"", null)
                    }
                }
    }

    fun requestClientConfig(clientType: ApiClient.ClientType, cb: (success: Boolean, error: String, configuration: AppConfiguration?) -> Unit) {
        val url =
                when (clientType) {
                    ApiClient.ClientType.BASIC_HTTP_DNS, ApiClient.ClientType.FULL_HTTP_DNS -> {
                        ApiDomain.domain
                    }
                    else -> {
                        AliyunDns.config.apiConfig.getServerUrl()
                    }
                }
        // Follows the same URL rule as requestAppConfig but calls getConfig instead of
        // getStaticConfig.
        ApiClient.getServiceForUrl(url, clientType, ConfigApi::class.java)
                .getConfig().async {
                    setResponseCallback { isSuccess, response ->
                        cb(isSuccess, response.error?:"", response.data)
                    }
                    setFailureCallback {
                        cb(false, it.message?:"", null)
                    }
                }
    }
}
