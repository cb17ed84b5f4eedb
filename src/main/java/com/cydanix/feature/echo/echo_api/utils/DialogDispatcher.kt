/*
 * Holds a nested bean pairing an untyped payload with an optional URL.
 */
package com.cydanix.feature.echo.echo_api.utils

import com.daltavia.core.common.bean.BaseBean

class DialogDispatcher {

    class Data : BaseBean() {
        var data: Any? = null
        var url: String? = null
    }
}
