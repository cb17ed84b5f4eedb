/*
 * Wires the member-state request's success, server-error and transport-failure handlers to one
 * shared Ref.ObjectRef of LiveParamsBean. This way, the room_id written by the success handler is
 * stored in the same object the other handlers read.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.MemberStateExtModel
import app.net.request.CallbackBuilder
import kotlin.jvm.internal.Ref

class MemberStateRequest(private val paramsRef: Ref.ObjectRef<LiveParamsBean>) :
    (CallbackBuilder<List<MemberStateExtModel>>) -> Unit {

    /**
     * Each handler ends with the same enter_room report, so one report is sent whichever outcome
     * fires. The exception is an empty or null success list, which sends none.
     */
    override fun invoke(builder: CallbackBuilder<List<MemberStateExtModel>>) {
        //成功返回值回调处理器
        builder.setOnResponse(MemberStateSuccessCallback(paramsRef))

        //接口失败
        builder.setOnError(MemberStateApiResultCallback(paramsRef))

        //接口调用就是失败的
        builder.setOnFailure(MemberStateFailureCallback(paramsRef))
    }
}
