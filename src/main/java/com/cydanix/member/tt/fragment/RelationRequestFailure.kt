/*
 * Turns a failed playmate-relation call into the shared result callback. It reports (false, null)
 * and ignores both the call and the throwable.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 关系请求回调 (RelationRequestBuilder2) 内部的失败回调。
 *
 * <p>请求失败时以 (false, null) 通知调用方。</p>
 *
 * @param callback 关系结果回调：参数为 (是否成功, 关系数据)
 */
internal class RelationRequestFailure(
    private val callback: ((Boolean, MemberPlaymateRelation?) -> Unit)?,
) : Function2<Call<ResponseBaseBean<MemberPlaymateRelation>>, Throwable?, Unit> {

    override fun invoke(
        call: Call<ResponseBaseBean<MemberPlaymateRelation>>,
        e: Throwable?
    ) {
        // With a null callback, the failure is dropped without any notice.
        callback?.invoke(false, null)
    }
}
