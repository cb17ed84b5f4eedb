/*
 * Pairs a server string with its type string; either may be null.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class TTDnsServer(
    var type: String?,
    var server: String?
) :
    BaseBean()
