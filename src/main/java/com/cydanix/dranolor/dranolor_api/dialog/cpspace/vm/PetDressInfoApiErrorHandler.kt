/*
 * Takes the call and the server's ApiResult for a pet dress config request; its empty body reads
 * neither argument, so nothing changes.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import com.cydanix.core.common.data.live.CalneRexConfig
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

// CP空间，宠物装扮配置请求返回错误：不处理

object PetDressInfoApiErrorHandler : (ApiCall<ResponseBaseBean<CalneRexConfig>>, ApiResult) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<CalneRexConfig>>, result: ApiResult) {
    }

}
