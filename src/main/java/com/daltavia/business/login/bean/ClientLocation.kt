/*
 * Mutable location record whose text fields start null, coordinates 0.0, and both flags false.
 */
package com.daltavia.business.login.bean

import com.daltavia.core.common.bean.BaseBean

class ClientLocation : BaseBean() {
    var province: String? = null
    var city: String? = null
    var district: String? = null
    /**
     * A 0.0 default cannot be told apart from a real zero coordinate.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var distance: String? = null
    var country: String? = null
    var refresh: Boolean = false
    var street: String? = null
    var hide: Boolean = false
}
