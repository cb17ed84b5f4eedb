/*
 * Wraps a nullable list of EchoTag values and does not implement Serializable.
 */
package com.cydanix.feature.echo.echo_api.bean

import com.daltavia.core.common.bean.BaseBean

class EchoTagsWrapper : BaseBean() {
    var tags: List<EchoTag>? = null
}
