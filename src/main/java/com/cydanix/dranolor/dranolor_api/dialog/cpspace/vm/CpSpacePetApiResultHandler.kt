/*
 * Singleton function object typed as a callback that takes a CalneRexInfo Retrofit call and its
 * ApiResult.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import com.cydanix.core.common.data.live.CalneRexInfo
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

// CP宠物信息，失败处理器

object CpSpacePetApiResultHandler : (ApiCall<ResponseBaseBean<CalneRexInfo>>, ApiResult) -> Unit {

    /**
     * The body is empty, so calling it has no effect.
     */
    override fun invoke(call: ApiCall<ResponseBaseBean<CalneRexInfo>>, result: ApiResult) {
    }

}
