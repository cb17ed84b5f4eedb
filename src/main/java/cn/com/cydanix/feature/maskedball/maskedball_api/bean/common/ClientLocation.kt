/*
 * Holds a client's location as a serializable bean: address parts and distance are nullable
 * strings, the coordinates default to zero, and the hide and refresh flags default to false.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean.common

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class ClientLocation : BaseBean(), Serializable {

    var city: String? = null
    var country: String? = null
    var distance: String? = null
    var district: String? = null
    var hide: Boolean = false
    var latitude: Double = 0.toDouble()
    var longitude: Double = 0.toDouble()
    var province: String? = null
    var refresh: Boolean = false
    var street: String? = null


    companion object {
    }
}
