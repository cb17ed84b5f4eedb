/*
 * Carries DNS settings: an on/off switch, a timeout, an ordered server list and a nested
 * AliyunDnsConfig, each with a default when omitted. The nested config is changed in place through
 * configureAliyunDns and read back by reference. toString, equals and hashCode cover all four
 * fields.
 */
package app.config4

class DnsConfig(
    private var switchOn: Boolean = false,

    private var dnsTimeout: Long = 1000,

    private var dnsServerList: List<DnsServer> = getDefaultServers(),

    private var aliyunDnsConfig: AliyunDnsConfig = AliyunDnsConfig(),
) {
    fun setSwitchOn(switchOn: Boolean) {
        this.switchOn = switchOn
    }

    fun getSwitchOn(): Boolean {
        return switchOn
    }

    fun setDnsTimeout(dnsTimeout: Long) {
        this.dnsTimeout = dnsTimeout
    }

    fun setDnsServerList(dnsServerList: List<DnsServer>) {
        this.dnsServerList = dnsServerList
    }

    /**
     * Runs init with the existing nested config as its receiver. The object is never replaced, so
     * changes land on the same instance that getAliyunDnsConfig returns.
     */
    fun configureAliyunDns(init: AliyunDnsConfig.() -> Unit) {
        aliyunDnsConfig.apply(init)
    }

    fun getAliyunDnsConfig() = aliyunDnsConfig


    override fun toString(): String {
        return "DnsConfig(switch=$switchOn, dnsTimeout=$dnsTimeout, dnsServerList=$dnsServerList, aliyunDnsConfig=$aliyunDnsConfig)"
    }

    companion object {
        /**
         * Builds a new list on every call, so each DnsConfig made with defaults owns its own
         * four-entry list instead of sharing one.
         */
        fun getDefaultServers(): List<DnsServer> {
            return listOf(
                DnsServer("default", ""),
                DnsServer("udp", "114.114.114.114"),
                DnsServer("udp", "8.8.8.8"),
                DnsServer("http", "https://dns.alidns.com/dns-query")
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DnsConfig) return false

        if (switchOn != other.switchOn) return false
        if (dnsTimeout != other.dnsTimeout) return false
        if (dnsServerList != other.dnsServerList) return false
        if (aliyunDnsConfig != other.aliyunDnsConfig) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (switchOn) 1 else 0
        result = 31 * result + dnsTimeout.hashCode()
        result = 31 * result + dnsServerList.hashCode()
        result = 31 * result + aliyunDnsConfig.hashCode()
        return result
    }

}
