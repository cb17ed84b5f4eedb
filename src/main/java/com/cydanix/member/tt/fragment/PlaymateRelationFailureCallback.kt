/*
 * Failure hook for the playmate relation request: it discards the call and ApiResult and reports
 * false with a null relation.
 */
package com.cydanix.member.tt.fragment

import retrofit2.Call as ApiCall
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

/**
 * 业务说明：封装 TtNoClickMemberInfoFragment 内部使用的网络请求失败处理逻辑。
 */
internal class PlaymateRelationFailureCallback(
    private val callback: ((Boolean, MemberPlaymateRelation?) -> Unit)?,
) : (ApiCall<ResponseBaseBean<MemberPlaymateRelation>>, ApiResult?) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<MemberPlaymateRelation>>,
        result: ApiResult?,
    ) {
        // A null callback makes the failure silent.
        callback?.invoke(false, null)
    }
}
