/*
 * Applies a server-provided AppConfiguration at startup and logs success first; a null
 * configuration is accepted and then changes nothing.
 */
package app.startup

import com.cydanix.feature.config.bean.AppConfiguration
import app.log4.Logger2
import dns.httpdns.AliyunDns

object AppConfigInit : (AppConfiguration?) -> Unit {

    override fun invoke(configuration: AppConfiguration?) {
        initConfig(configuration)
    }

    fun initConfig(configuration: AppConfiguration?) {
        Logger2.i(AppInitializer.TAG, "ConfigUtils.init success")
        configuration?.tt_widget_config

        // apply the server's DNS settings when present
        configuration?.tt_network_config?.ttDnsConfig?.let {
            // Runs only when the configuration, its network config and its DNS config are all
            // non-null; AliyunDns gets a DnsServerApplier built from the server values.
            AliyunDns.config.configureDnsConfig(DnsServerApplier(it))
        }

    }
}
