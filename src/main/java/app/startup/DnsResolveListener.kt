/*
 * Reports each host resolution to APM as one event: hostname, resolver type, cache flag, cost,
 * resolved addresses and current network state. It then logs the same data under the "App" tag.
 */
package app.startup

import android.content.Context
import apm.sdk.ApmSdk
import app.log4.Logger2
import app.network.callback.HostResolveCallback
import com.daltavia.base.common.utils.NetworkUtil
import java.net.InetAddress

internal class DnsResolveListener(private val context: Context) : HostResolveCallback {
    override fun onAddresses(hostname: String, ip: List<InetAddress>, cost: Int, type: String, fromCache: Boolean) {
        val props = hashMapOf<String, String>()
        props["hostname"] = hostname
        props["dns_type"] = type
        props["from_cache"] = fromCache.toString()
        props["cost"] = cost.toString()
        // InetAddressHostMapper turns each address into text, and the results are joined with "|",
        // so two addresses give one pipe-separated value.
        props["ip_list"] = ip.joinToString("|", transform = InetAddressHostMapper)
        // Network type and connectivity are read when the callback runs, not when resolution
        // started.
        props["net_type"] = NetworkUtil.getNetworkType(context).toString()
        props["net_available"] = NetworkUtil.isNetworkConnected(context).toString()
        ApmSdk.getCollector().trackWithProps("/base/network/dns/resolve", props)
        Logger2.info("App", "AliyunDns::onDnsResolve:$hostname,$ip,$cost,$type,$fromCache")
    }
}
