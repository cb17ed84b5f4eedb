package resolver

import android.os.SystemClock
import dns.httpdns.AliyunDns
import okhttp3.Dns
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * The resolver of the HttpDns clients. Answers are kept per host while the HttpDns config caches
 * IPs, until DnsHelper.resetData; every answer is reported to AliyunDns's listeners.
 */
enum class HttpDnsDns : Dns {
    INSTANCE;

    private val cache = ConcurrentHashMap<String, List<InetAddress>>()

    override fun lookup(hostname: String): List<InetAddress> {
        cache[hostname]?.let {
            AliyunDns.notifyResult(hostname, it, 0, TYPE, true)
            return it
        }
        val start = SystemClock.elapsedRealtime()
        val ips = Dns.SYSTEM.lookup(hostname)
        if (AliyunDns.config.dnsConfig.getAliyunDnsConfig().enableCacheIp) {
            cache[hostname] = ips
        }
        AliyunDns.notifyResult(hostname, ips, (SystemClock.elapsedRealtime() - start).toInt(), TYPE, false)
        return ips
    }

    fun clearCache() {
        cache.clear()
    }

    companion object {
        private const val TYPE = "httpdns"
    }
}
