/*
 * Singleton function object typed as a callback that takes a Retrofit call for cat magic info and
 * its ApiResult.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import com.cydanix.core.common.data.live.CpSpaceCatMagicInfo
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

// 刷新猫猫魔法信息，失败处理器

object CpSpaceCatMagicApiResultHandler : (ApiCall<ResponseBaseBean<CpSpaceCatMagicInfo>>, ApiResult) -> Unit {

    /**
     * The body is empty, so calling it has no effect.
     */
    override fun invoke(call: ApiCall<ResponseBaseBean<CpSpaceCatMagicInfo>>, result: ApiResult) {
    }

}
