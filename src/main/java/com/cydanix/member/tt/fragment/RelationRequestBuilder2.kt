/*
 * Wires one (success, relation) callback into all three outcomes of a playmate-relation request:
 * response, error and failure.
 */
package com.cydanix.member.tt.fragment

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import app.net.request.CallbackBuilder

/**
 * 关系请求构造器 (RelationRequestBuilder2)。
 *
 * <p>为关系请求的成功 / 异常 / 失败回调统一设置处理。</p>
 *
 * @param callback 关系结果回调：参数为 (是否成功, 关系数据)
 */
internal class RelationRequestBuilder2(
    private val callback: ((Boolean, MemberPlaymateRelation?) -> Unit)?,
) : Function1<CallbackBuilder<MemberPlaymateRelation>, Unit> {

    override fun invoke(cb: CallbackBuilder<MemberPlaymateRelation>) {
        // The callback, which may be null, is passed unchanged to each of the three adapters.
        cb.setOnResponse(PlaymateRelationSuccessCallback(callback))
        cb.setOnError(PlaymateRelationFailureCallback(callback))
        cb.setOnFailure(RelationRequestFailure(callback))
    }
}
