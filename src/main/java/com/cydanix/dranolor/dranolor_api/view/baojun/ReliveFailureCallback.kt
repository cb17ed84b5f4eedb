/*
 * Error handler for the revive request: it reports the revive click event with a false outcome and
 * ignores the call and the error result, which may be null.
 */
package com.cydanix.dranolor.dranolor_api.view.baojun

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class ReliveFailureCallback(
    private val dialog: PublicLiveBaojunBottomDialog
) : Function2<ApiCall<ResponseBaseBean<Any?>>, ApiResult?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, result: ApiResult?) {
        dialog.sensorsMutualClickEvent("click_ouni_revive_Immediate", false)
    }
}
