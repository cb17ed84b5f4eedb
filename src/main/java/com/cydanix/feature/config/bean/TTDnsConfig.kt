/*
 * Holds DNS settings: an on/off switch, a timeout defaulting to 1000, and servers.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class TTDnsConfig : BaseBean() {

    var switch: Boolean? = false
    var dnsTimeout: Long? = 1000L
    var dnsServerList: List<TTDnsServer>? = null

}
