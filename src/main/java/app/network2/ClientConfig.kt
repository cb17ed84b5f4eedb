/*
 * Settings read by ApiClient.initialize, which throws if either one is still null.
 */
package app.network2

import okhttp3.OkHttpClient

class ClientConfig {
    var baseUrl: String? = null
    var httpClient: OkHttpClient? = null
}
