/*
 * Adapts the ask dialog to the two-argument handler that enqueueResponse takes; it ignores the
 * call and the result and only dismisses the dialog, allowing state loss.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.dialog

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Ask dialog dismiss callback
 */
class PublicLivePretendCpAskDismissCallback(private val dialog: PublicLivePretendCpAskDialog) :
    Function2<ApiCall<ResponseBaseBean<Any>>, Any?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, result: Any?) {
        dialog.dismissAllowingStateLoss()
    }

}
