package com.cydanix.dranolor.dranolor_api.view.grabmusic

import com.daltavia.core.common.api.ResponseBaseBean
import v.d_2

/**
 * Error handler for the toggle request; the throwable is ignored.
 */
object ToggleRequestErrorCallback : (d_2<ResponseBaseBean<Any>>, Throwable) -> Unit {
    override fun invoke(call: d_2<ResponseBaseBean<Any>>, e: Throwable) {

    }
}
