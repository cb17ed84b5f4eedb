/*
 * Serializable location bean that holds address parts and distance as nullable strings,
 * coordinates defaulting to 0.0, and hide and refresh flags defaulting to false.
 */
package com.daltavia.core.account.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

open class ClientLocation : BaseBean(), Serializable {
    var city: String? = null

    var country: String? = null

    var district: String? = null

    var distance: String? = null

    var province: String? = null

    var street: String? = null

    var latitude: Double = 0.0

    var longitude: Double = 0.0

    var hide = false

    var refresh = false

    companion object
}
