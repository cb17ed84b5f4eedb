/*
 * Function-typed response handler that ignores the call and result and only dismisses the dialog
 * it was built with, without state-loss checks.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.dialog

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class AnnounceResponseCallback(private val dialog: PublicLivePretendCpAnnounceSceneDialog) : (ApiCall<ResponseBaseBean<Any>>, Any?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, res: Any?) {
        dialog.dismissAllowingStateLoss()
    }
}
