/*
 * Response handler for the change-process request: it ignores the call and the result and
 * dismisses the confirm dialog, allowing state loss.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.dialog

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 切换流程的回调接口
 */
class PublicLivePretendCpChangeProcessDismissCallback(private val dialog: PublicLivePretendCpChangeProcessConfirmDialog) :
    Function2<ApiCall<ResponseBaseBean<Any>>, Any?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, result: Any?) {
        dialog.dismissAllowingStateLoss()
    }

}
