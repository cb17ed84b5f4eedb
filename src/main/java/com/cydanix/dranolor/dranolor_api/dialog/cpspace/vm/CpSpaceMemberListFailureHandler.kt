/*
 * Singleton function object typed as a callback that takes a member list Retrofit call and its
 * Throwable.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

// CP空间，获取成员列表信息，失败处理器

object CpSpaceMemberListFailureHandler : (ApiCall<ResponseBaseBean<List<Member>>>, Throwable) -> Unit {

    /**
     * Runs no code.
     */
    override fun invoke(call: ApiCall<ResponseBaseBean<List<Member>>>, throwable: Throwable) {
    }

}
