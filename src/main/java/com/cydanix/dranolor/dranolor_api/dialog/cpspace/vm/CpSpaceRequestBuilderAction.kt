/*
 * Turns a CallbackBuilder's three outcomes into one Boolean callback: a response gives true, while
 * failure or error gives false.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import app.net.request.CallbackBuilder

// CP空间请求结果监听

class CpSpaceRequestBuilderAction(
    private val onResult: (Boolean) -> Unit
) : (CallbackBuilder<Any>) -> Unit {

    override fun invoke(builder: CallbackBuilder<Any>) {
        // Both callback arguments are ignored, and only which handler fires decides the value.
        builder.setOnResponse { _, _ -> onResult(true) }
        builder.setOnFailure { _, _ -> onResult(false) }
        builder.setOnError { _, _ -> onResult(false) }
    }

}
