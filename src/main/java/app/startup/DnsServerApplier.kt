/*
 * Copies the server's DNS settings into a DnsConfig and fills in defaults wherever the server left
 * a value out.
 */
package app.startup

import app.config4.DnsConfig
import app.config4.DnsServer
import com.cydanix.feature.config.bean.TTDnsConfig

class DnsServerApplier(private val ttDnsConfig: TTDnsConfig) : (DnsConfig) -> Unit {

    override fun invoke(dnsConfig: DnsConfig) {
        applyDnsConfig(dnsConfig)
    }

    private fun applyDnsConfig(dnsConfig: DnsConfig) {
        // A null switch means off, and a null timeout means 1000.
        dnsConfig.setSwitchOn(ttDnsConfig.switch ?: false)
        dnsConfig.setDnsTimeout(ttDnsConfig.dnsTimeout ?: 1000L)
        // With a null or empty server list, the DnsConfig keeps whatever list it already had.
        if (ttDnsConfig.dnsServerList.isNullOrEmpty()) return
        dnsConfig.setDnsServerList(ttDnsConfig.dnsServerList!!.map {
            // A null type or server becomes an empty string, so the entry is kept rather than
            // dropped.
            DnsServer(it.type ?: "", it.server ?: "")
        })
    }
}
