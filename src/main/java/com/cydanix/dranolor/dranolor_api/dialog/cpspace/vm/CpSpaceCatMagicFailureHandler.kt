/*
 * Singleton function object typed as a callback that takes a cat magic info Retrofit call and the
 * Throwable it raised.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import com.cydanix.core.common.data.live.CpSpaceCatMagicInfo
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

// 刷新猫猫魔法信息，失败处理器

object CpSpaceCatMagicFailureHandler : (ApiCall<ResponseBaseBean<CpSpaceCatMagicInfo>>, Throwable) -> Unit {

    /**
     * Runs no code.
     */
    override fun invoke(call: ApiCall<ResponseBaseBean<CpSpaceCatMagicInfo>>, throwable: Throwable) {
    }

}
