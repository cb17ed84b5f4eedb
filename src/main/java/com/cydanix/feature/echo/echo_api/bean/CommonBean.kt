/*
 * Serializable bean carrying only a nullable chat id.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class CommonBean : BaseBean(), Serializable {
    var chat_id: String? = null
}
