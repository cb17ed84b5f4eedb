/*
 * Sends a custom relation application through the intimacy service when invoked and reduces the
 * outcome to a Boolean on the callback: true on a response, false on either an error or a failure.
 */
package com.cydanix.keepsake

import api.intimacy.IntimacyService
import callback.RouterCallback
import com.cydanix.keepsake.bean.ApplyRelationCustomBody
import app.net.request.request
import app.network.ApiClient

/**
 * 发起自定义关系申请请求，成功时通知回调 true，失败时通知 false。
 */
class ApplyRelationRequestAction(
    val body: ApplyRelationCustomBody,
    val callback: RouterCallback<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        ApiClient.instance.getDefaultService(IntimacyService::class.java)
            .applyRelationCustom(body)
            .request {
                // Any response counts as success; the response payload is not inspected.
                setOnResponse { _, _ ->
                    callback.setValue(true)
                }
                setOnError { _, _ ->
                    callback.setValue(false)
                }
                setOnFailure { _, _ ->
                    callback.setValue(false)
                }
            }
    }
}
