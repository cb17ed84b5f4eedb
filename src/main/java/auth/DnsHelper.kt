package auth

import resolver.HttpDnsDns

/**
 * HttpDns state held for AliyunDns; resetData drops the cached answers.
 */
class DnsHelper {
    fun resetData() {
        HttpDnsDns.INSTANCE.clearCache()
    }
}
