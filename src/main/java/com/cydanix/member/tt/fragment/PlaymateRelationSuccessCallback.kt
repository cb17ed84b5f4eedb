/*
 * Success hook for the playmate relation request that forwards the response data to the callback
 * with true, even when the data is null.
 */
package com.cydanix.member.tt.fragment

import retrofit2.Call as ApiCall
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.daltavia.core.common.api.ResponseBaseBean

/**
 * 业务说明：封装 TtNoClickMemberInfoFragment 内部使用的网络请求成功处理逻辑。
 */
internal class PlaymateRelationSuccessCallback(
    private val callback: ((Boolean, MemberPlaymateRelation?) -> Unit)?,
) : (ApiCall<ResponseBaseBean<MemberPlaymateRelation>>, MemberPlaymateRelation?) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<MemberPlaymateRelation>>,
        data: MemberPlaymateRelation?,
    ) {
        onRelationLoaded(call, data)
    }

    private fun onRelationLoaded(
        call: ApiCall<ResponseBaseBean<MemberPlaymateRelation>>,
        data: MemberPlaymateRelation?,
    ) {
        // The call is passed through but unused; a null callback drops the result.
        callback?.invoke(true, data)
    }
}
