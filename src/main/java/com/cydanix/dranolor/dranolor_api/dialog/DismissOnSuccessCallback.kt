/*
 * Response callback that dismisses the held PublicLiveTopMenuDialog, allowing state loss, and
 * ignores both the call and the success value.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class DismissOnSuccessCallback(
    private val dialog: PublicLiveTopMenuDialog,
) : Function2<ApiCall<ResponseBaseBean<Any>>, Any?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, success: Any?) {
        dialog.dismissAllowingStateLoss()
    }
}
