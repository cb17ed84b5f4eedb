/*
 * Failure handler for the intimacy relation request that reports false with no relation; when no
 * callback was supplied, the failure is dropped.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 亲密关系获取失败回调
 */
class RelationFailureHandler(
    private val callback: ((Boolean, MemberPlaymateRelation?) -> Unit)?
) : (ApiCall<ResponseBaseBean<MemberPlaymateRelation>>, Throwable) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<MemberPlaymateRelation>>, throwable: Throwable) {
        callback?.invoke(false, null)
    }

}
