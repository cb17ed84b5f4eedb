/*
 * Redirects requests that target the fallback domain to the currently selected API domain. Only
 * the scheme and host come from that domain. A request is left unchanged when no domain is set,
 * when its URL does not contain the fallback domain, or when it already starts with the current
 * domain. Log lines are posted to the main dispatcher, so they run there and not on the calling
 * thread.
 */
package app.network.interceptor

import app.domain.ApiDomain
import app.scheduling.MainDispatcher
import dns.httpdns.LoggerHolder
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class DynamicHostInterceptor : Interceptor {

    private val tag = "DynamicHostInterceptor"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val oldUrl = request.url
        MainDispatcher.post {
            LoggerHolder.logger.i(tag, "DynamicHostInterceptor intercept:: oldUrl = $oldUrl")
        }
        val currentDomain = ApiDomain.domain
        if (currentDomain.isEmpty()
            || !oldUrl.toString().contains(ApiDomain.fallbackDomain)
            || oldUrl.toString().startsWith(ApiDomain.domain)
        ) {
            MainDispatcher.post {
                LoggerHolder.logger.i(tag, "DynamicHostInterceptor intercept:: currentDomain=$currentDomain, null or url startWith currentDomain, do not change host")
            }
            return chain.proceed(request)
        }
        // toHttpUrlOrNull returns null unless currentDomain is a full http or https URL, so a bare
        // host with no scheme leaves the request unchanged.
        val newDomainUrl = currentDomain.toHttpUrlOrNull()
        if (newDomainUrl == null) {
            MainDispatcher.post {
                LoggerHolder.logger.i(tag, "DynamicHostInterceptor intercept:: newDomainUrl is null, do not change host")
            }
            return chain.proceed(request)
        }
        val newUrl = oldUrl.newBuilder()
            .scheme(newDomainUrl.scheme)
            .host(newDomainUrl.host)
            .build()
        MainDispatcher.post {
            LoggerHolder.logger.i(tag, "DynamicHostInterceptor intercept:: newUrl = $newUrl")
        }

        return chain.proceed(
            request.newBuilder().url(newUrl).build()
        )
    }
}
