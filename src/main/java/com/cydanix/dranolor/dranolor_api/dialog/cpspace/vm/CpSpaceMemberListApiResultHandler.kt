/*
 * Singleton function object typed as a callback that takes a member list Retrofit call and its
 * ApiResult.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

// CP空间，获取成员列表信息，失败处理器

object CpSpaceMemberListApiResultHandler : (ApiCall<ResponseBaseBean<List<Member>>>, ApiResult) -> Unit {

    /**
     * The body is empty, so calling it has no effect.
     */
    override fun invoke(call: ApiCall<ResponseBaseBean<List<Member>>>, result: ApiResult) {
    }

}
