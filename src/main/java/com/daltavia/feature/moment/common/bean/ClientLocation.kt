/*
 * Serializable location record with place names, a distance kept as text, coordinates that default
 * to 0.0, and hide and refresh flags that default to false.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class ClientLocation : BaseBean(), Serializable {

    var city: String? = null
    var country: String? = null
    var distance: String? = null
    var district: String? = null
    var hide: Boolean = false
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var province: String? = null
    var refresh: Boolean = false
    var street: String? = null

    companion object {
    }
}
