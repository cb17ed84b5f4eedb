/*
 * Takes the call and a Throwable for a CP relation request; the body is empty, so it emits nothing
 * and holds no state.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import com.cydanix.core.common.data.live.CPSpaceCatCPRelation
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

// CP空间，CP关系请求失败：不处理，已显示的关系保持不变

object CpRelationErrorHandler : (ApiCall<ResponseBaseBean<CPSpaceCatCPRelation>>, Throwable) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<CPSpaceCatCPRelation>>, result: Throwable) {
    }

}
