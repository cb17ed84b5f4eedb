/*
 * Generic response envelope holding a numeric code, optional error text and a typed payload.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.common.bean

import com.daltavia.core.common.bean.BaseBean

import java.io.Serializable

class CommonBean<T> : BaseBean(), Serializable {
    var code: Int = 0
    var error: String? = null
    var data: T? = null

}
