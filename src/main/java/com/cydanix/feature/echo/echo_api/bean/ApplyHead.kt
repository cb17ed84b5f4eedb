/*
 * Serializable bean whose id and member_id are fixed, while status can change.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class ApplyHead : BaseBean(), Serializable {
    val id = ""
    var status = ""
    val member_id = ""
}
