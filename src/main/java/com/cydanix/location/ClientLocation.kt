/*
 * Holds province, city and district strings, each null until assigned.
 */
package com.cydanix.location

import com.daltavia.core.common.bean.BaseBean

class ClientLocation : BaseBean() {
    var city: String? = null
    var district: String? = null
    var province: String? = null
}
