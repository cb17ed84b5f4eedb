package com.cydanix.feature.echo.echo_api.bean

import core.base.common.data.bean.BaseBean

class EchoTagsWrapper : BaseBean() {
    /**
     * Tags may be null rather than empty.
     */
    var tags: List<EchoTag>? = null
}
