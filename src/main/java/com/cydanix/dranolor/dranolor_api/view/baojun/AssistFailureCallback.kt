/*
 * Failure callback for an assist request: it ignores the call and error details and reports the
 * click event through the dialog with a false outcome.
 */
package com.cydanix.dranolor.dranolor_api.view.baojun

import com.cydanix.dranolor.dranolor_api.bean.packetrain.AssistResultInfo
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import kotlin.jvm.internal.Ref

class AssistFailureCallback(
    private val dialog: PublicLiveBaojunBottomDialog,
    private val ref: Ref.ObjectRef<String>
) : Function2<ApiCall<ResponseBaseBean<AssistResultInfo>>, ApiResult, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<AssistResultInfo>>, result: ApiResult) {
        // ref.element is read when the failure arrives, so the label reported is whatever the
        // shared reference holds at that moment, not at construction.
        dialog.sensorsMutualClickEvent(ref.element, false)
    }
}
