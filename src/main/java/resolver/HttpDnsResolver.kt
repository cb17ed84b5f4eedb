package resolver

import android.content.Context
import okhttp3.Dns
import java.net.InetAddress

/**
 * The custom DNS of the regular clients when HttpDns is switched on; it shares HttpDnsDns's
 * answers.
 */
class HttpDnsResolver(private val context: Context) : Dns {
    override fun lookup(hostname: String): List<InetAddress> = HttpDnsDns.INSTANCE.lookup(hostname)
}
