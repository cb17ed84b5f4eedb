/*
 * Holds a server address, an authorization API value and the token refresh interval in mutable
 * fields, each read and written through its own getter and setter. Equality and hashing cover all
 * three fields, so two configs holding the same values compare equal.
 */
package app.config4

class ApiConfig(
    private var serverUrl: String,

    private var authorizationApi: String,

    /**
     * token刷新间隔时间
     */
    private var tokenRefreshInternal: Int = 2500,
) {
    fun setServerUrl(serverUrl: String) {
        this.serverUrl = serverUrl
    }

    fun setAuthorizationApi(authorizationApi: String) {
        this.authorizationApi = authorizationApi
    }

    /**
     * Writes the tokenRefreshInternal field as given, with no range check, so zero or negative
     * values are kept.
     */
    fun setTokenRefreshInterval(tokenRefreshInterval: Int) {
        this.tokenRefreshInternal = tokenRefreshInterval
    }

    override fun toString(): String {
        return "ApiConfig(serverUrl=$serverUrl, authorizationApi=$authorizationApi, tokenRefreshInternal=$tokenRefreshInternal)"
    }

    fun getServerUrl(): String {
        return serverUrl
    }

    fun getAuthorizationApi(): String {
        return authorizationApi
    }

    fun getTokenRefreshInterval(): Int {
        return tokenRefreshInternal
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiConfig) return false

        if (serverUrl != other.serverUrl) return false
        if (authorizationApi != other.authorizationApi) return false
        if (tokenRefreshInternal != other.tokenRefreshInternal) return false

        return true
    }

    /**
     * Every hashed field has a setter, so the hash changes after any set call. Don't mutate an
     * instance while it serves as a hash key.
     */
    override fun hashCode(): Int {
        var result = serverUrl.hashCode()
        result = 31 * result + authorizationApi.hashCode()
        result = 31 * result + tokenRefreshInternal
        return result
    }
}
