/*
 * Groups five nested settings objects with three boolean interceptor flags, each defaulting to a
 * fresh instance or false. Callers reach the nested objects by reference, through getters or, for
 * the headers, through configureGlobalHeaders. Edits therefore change the instance this config
 * holds, not a copy. The flags are plain get/set pairs. toString, equals and hashCode take in all
 * eight fields, the nested ones through their own implementations.
 */
package app.config4

class FeatureConfig(
    private var globalHeaders: GlobalHeaders = GlobalHeaders(),

    private var urlReplace: UrlReplace = UrlReplace(),

    private var fieldEncryption: FieldEncryption = FieldEncryption(),

    private var customToken: EnableConfig = EnableConfig(),

    private var hostSwitch: HostSwitch = HostSwitch(),

    private var refreshTokenInterceptor: Boolean = false,

    private var businessSignInterceptor: Boolean = false,

    private var dynamicHostInterceptor: Boolean = false,
) {
    /**
     * Applies init to the held GlobalHeaders with it as receiver. The instance itself is kept, so
     * references obtained earlier from getGlobalHeaders see the edits.
     */
    fun configureGlobalHeaders(init: GlobalHeaders.() -> Unit) {
        globalHeaders.apply(init)
    }

    fun getGlobalHeaders(): GlobalHeaders {
        return globalHeaders
    }

    /**
     * Returns the held instance itself, so changes made through it alter this config's equality
     * and hash.
     */
    fun getUrlReplace(): UrlReplace {
        return urlReplace
    }

    fun getFieldEncryption(): FieldEncryption {
        return fieldEncryption
    }

    fun getHostSwitch(): HostSwitch {
        return hostSwitch
    }

    fun getRefreshTokenInterceptor(): Boolean {
        return refreshTokenInterceptor
    }

    fun setRefreshTokenInterceptor(refreshTokenInterceptor: Boolean) {
        this.refreshTokenInterceptor = refreshTokenInterceptor
    }

    fun getBusinessSignInterceptor(): Boolean {
        return businessSignInterceptor
    }

    fun setBusinessSignInterceptor(businessSignInterceptor: Boolean) {
        this.businessSignInterceptor = businessSignInterceptor
    }

    fun getDynamicHostInterceptor(): Boolean {
        return dynamicHostInterceptor
    }

    fun setDynamicHostInterceptor(dynamicHostInterceptor: Boolean) {
        this.dynamicHostInterceptor = dynamicHostInterceptor
    }

    override fun toString(): String {
        return "FeatureConfig(globalHeaders=$globalHeaders, urlReplace=$urlReplace, fieldEncryption=$fieldEncryption, customToken=$customToken, hostSwitch=$hostSwitch, refreshTokenInterceptor=$refreshTokenInterceptor, businessSignInterceptor=$businessSignInterceptor, dynamicHostInterceptor=$dynamicHostInterceptor)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureConfig) return false

        if (globalHeaders != other.globalHeaders) return false
        if (urlReplace != other.urlReplace) return false
        if (fieldEncryption != other.fieldEncryption) return false
        if (customToken != other.customToken) return false
        if (hostSwitch != other.hostSwitch) return false
        if (refreshTokenInterceptor != other.refreshTokenInterceptor) return false
        if (businessSignInterceptor != other.businessSignInterceptor) return false
        if (dynamicHostInterceptor != other.dynamicHostInterceptor) return false

        return true
    }

    /**
     * After each multiply by 31, every boolean adds 1 or 0. With the nested hashes fixed, turning
     * on only dynamicHostInterceptor raises the result by 1, and turning on only
     * businessSignInterceptor raises it by 31. Turning on only refreshTokenInterceptor raises it
     * by 961, because two more multiply-by-31 steps follow it.
     */
    override fun hashCode(): Int {
        var result = globalHeaders.hashCode()
        result = 31 * result + urlReplace.hashCode()
        result = 31 * result + fieldEncryption.hashCode()
        result = 31 * result + customToken.hashCode()
        result = 31 * result + hostSwitch.hashCode()
        result = 31 * result + (if (refreshTokenInterceptor) 1 else 0)
        result = 31 * result + (if (businessSignInterceptor) 1 else 0)
        result = 31 * result + (if (dynamicHostInterceptor) 1 else 0)
        return result
    }


}
