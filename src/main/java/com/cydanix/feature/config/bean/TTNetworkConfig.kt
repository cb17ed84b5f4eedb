/*
 * Wraps a single optional TTDnsConfig, which stays null until assigned.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class TTNetworkConfig : BaseBean() {
    var ttDnsConfig: TTDnsConfig? = null
}
