/*
 * Takes the call and a Throwable for a pet info request; the empty body emits nothing, so the
 * flows PetInfoSuccessHandler feeds get no new value.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import com.cydanix.core.common.data.live.CalneRexInfo
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

// CP空间，宠物信息请求失败：不处理

object PetInfoErrorHandler : (ApiCall<ResponseBaseBean<CalneRexInfo>>, Throwable) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<CalneRexInfo>>, result: Throwable) {
    }

}
