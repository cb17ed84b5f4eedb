/*
 * Builds the default OkHttp interceptor list and the token authenticator for an ApiService. Each
 * optional interceptor joins only when its feature flag in the shared config is on. Flags are read
 * at build time only, so later config changes do not alter a list that already exists. The order
 * is fixed: global headers, URL replacement, field encryption, token refresh, business sign,
 * dynamic host and host switch. The dispatch interceptor is always appended last.
 */
package app.network.interceptor

import app.network4.ApiService
import app.network4.AuthManager
import auth.refresh.TokenRefresher as TokenProvider
import dns.httpdns.AliyunDns
import dns.httpdns.LoggerHolder
import interceptor2.InspectorInterceptor
import okhttp3.Interceptor

object InterceptorFactory {

    private val tag: String = "InterceptorFactory"

    /**
     * 获取默认的拦截器
     */
    @JvmStatic
    fun getDefaultInterceptors(dispatcher: InspectorInterceptor, apiService: ApiService): List<Interceptor> {
        LoggerHolder.logger.d(tag, "getDefaultInterceptors ::")

        // Every call creates a new list, so one caller's changes to it do not reach another
        // caller's list.
        val interceptors = mutableListOf<Interceptor>()
        // 公共的header
        if (AliyunDns.config.featureConfig.getGlobalHeaders().getEnable()) {
            LoggerHolder.logger.i(tag, "newInterceptorList :: enable GlobalHeaders")
            interceptors.add(GlobalHeadersInterceptor(apiService))
        }
        // 域名替换规则
        if (AliyunDns.config.featureConfig.getUrlReplace().enable) {
            LoggerHolder.logger.i(tag, "newInterceptorList :: enable UrlReplacement")
            interceptors.add(UrlReplacementInterceptor())
        }

        if (AliyunDns.config.featureConfig.getFieldEncryption().enable) {
            LoggerHolder.logger.i(tag, "newInterceptorList :: enable FieldEncryption")
            interceptors.add(FieldEncryptInterceptor())
        }

        // 刷新token的拦截器
        if (AliyunDns.config.featureConfig.getRefreshTokenInterceptor()) {
            // This entry is the only optional one added without a log line.
            interceptors.add(TokenRefreshInterceptor(apiService))
        }

        // 业务签名
        if (AliyunDns.config.featureConfig.getBusinessSignInterceptor()) {
            LoggerHolder.logger.i(tag, "newInterceptorList :: enable BusinessSignInterceptor")
            interceptors.add(BusinessSignInterceptor(apiService))
        }

        // 动态设置Host
        if (AliyunDns.config.featureConfig.getDynamicHostInterceptor()) {
            LoggerHolder.logger.i(tag, "newInterceptorList :: enable DynamicHostInterceptor")
            interceptors.add(DynamicHostInterceptor())
        }

        // 切换Host
        if (AliyunDns.config.featureConfig.getHostSwitch().enable) {
            LoggerHolder.logger.i(tag, "newInterceptorList :: enable HostSwitch")
            interceptors.add(HostSwitchInterceptor())
        }

        // Added in every case, so the result is never empty and always ends with the interceptor
        // built from the given dispatcher.
        interceptors.add(DispatchInterceptor(dispatcher))
        return interceptors
    }

    /**
     * 获取默认的token鉴权拦截器
     */
    @JvmStatic
    fun getDefaultAuthenticator(apiService: ApiService ,tokenProvider: TokenProvider?): AuthManager {

        LoggerHolder.logger.d(tag, "getDefaultAuthenticator ::")
        // tokenProvider may be null and is passed through as is; the TokenAuthenticator is
        // returned as an AuthManager.
        return auth.token.TokenAuthenticator(apiService,tokenProvider)
    }
}
