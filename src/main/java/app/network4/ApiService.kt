/*
 * Abstract base that pairs a ClientConfig with an optional TokenRefresher and holds two
 * InspectorInterceptor instances. The first takes inspectors and request decorators, and its
 * captured headers back the headers property. The second takes only response decorators.
 * Subclasses supply the base URL, timeout, OkHttpClient, service factory and auth values.
 */
package app.network4

import app.config4.ClientConfig
import app.http.listener.RequestCallback
import auth.refresh.TokenRefresher
import interceptor2.BaseInterceptor
import interceptor2.InspectorInterceptor
import network.interceptor.HttpInterceptor
import okhttp3.OkHttpClient

abstract class ApiService(val config: ClientConfig, val tokenProvider: TokenRefresher?) {

    val interceptorChain = InspectorInterceptor()
    /**
     * Only addResponseDecorator writes here, and no getter in this class returns it.
     */
    val responseDecorators = InspectorInterceptor()

    val interceptors: BaseInterceptor get() = interceptorChain

    abstract val baseUrl: String
    abstract val timeoutMillis: Long
    abstract fun createHttpClient(): OkHttpClient

    /**
     * Re-read from the chain on every access rather than stored.
     */
    val headers: Map<String, String>
        get() = interceptorChain.getCapturedHeaders()

    abstract fun <T> getDefaultService(clazz: Class<T>): T
    abstract fun getOkHttpClient(): OkHttpClient
    abstract fun getAuthManager(): AuthManager
    abstract fun getAccessToken(): String
    abstract fun getSessionTimeout(): Long

    // Both the request dispatch and the full interceptor list go through the one chain.
    fun getDispatchConfig(): InspectorInterceptor = interceptorChain
    fun getInterceptorConfig(): InspectorInterceptor = interceptorChain
    fun getAuthenticatorConfig(): TokenRefresher? = tokenProvider

    fun addInspector(inspector: RequestCallback) {
        interceptorChain.addInspector(inspector)
    }

    fun addRequestDecorator(decorator: HttpInterceptor) {
        interceptorChain.addDecorator(decorator)
    }

    fun addResponseDecorator(decorator: HttpInterceptor) {
        responseDecorators.addDecorator(decorator)
    }
}
