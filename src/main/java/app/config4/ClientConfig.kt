/*
 * Holds mutable client settings: three timeouts, a debug flag, a default client type, and nested
 * API, feature and DNS configs with defaults. The configure methods run a receiver lambda on the
 * nested object that already exists, editing it in place instead of replacing it. clearSession
 * passes a null token to the feature config's global headers.
 */
package app.config4

import app.network.ApiClient

/**
 * ============================================
 * 客户端配置
 * ============================================
 */
data class ClientConfig(
    var connectTimeout: Long = 30L,
    var readTimeout: Long = 30L,
    var writeTimeout: Long = 30L,
    var debug: Boolean = false,
    var defaultClientType: ApiClient.ClientType = ApiClient.ClientType.BASIC,

    var apiConfig: ApiConfig = ApiConfig(
        serverUrl = "https://api.example",
        authorizationApi = "/v3/login"
    ),

    var featureConfig: FeatureConfig = FeatureConfig(),

    var dnsConfig: DnsConfig = DnsConfig(),
) {

    val isDebug: Boolean get() = debug

    fun clearSession() {
        featureConfig.getGlobalHeaders().setToken(null)
    }

    /**
     * Because the nested object is edited in place and data class copy() is shallow, a copy of
     * this config sees the same change.
     */
    fun configureDnsConfig(init: DnsConfig.() -> Unit) {
        dnsConfig.init()
    }

    fun configureApiConfig(init: ApiConfig.() -> Unit) {
        apiConfig.init()
    }

    fun configureFeatureConfig(init: FeatureConfig.() -> Unit) {
        featureConfig.init()
    }

    /**
     * Only the timeouts, the debug flag and the server URL are printed, and trimIndent strips the
     * shared leading indentation.
     */
    override fun toString(): String {
        return """
            [basic]
            connectTimeout  $connectTimeout
            readTimeout     $readTimeout
            writeTimeout    $writeTimeout
            debuggable      $debug
            
            [api]
            serverUrl       ${apiConfig.getServerUrl()}
        """.trimIndent()
    }
}
