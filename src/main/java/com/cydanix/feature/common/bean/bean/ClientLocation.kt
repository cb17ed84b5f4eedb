/*
 * Holds a client's province, city and district as nullable strings.
 */
package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean

class ClientLocation : BaseBean() {

    var city: String? = null
    var district: String? = null
    var province: String? = null
}
