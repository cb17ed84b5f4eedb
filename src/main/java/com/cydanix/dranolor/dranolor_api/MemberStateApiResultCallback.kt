/*
 * Server-error handler for the member-state lookup. It ignores the call and the error, and reports
 * an enter_room click using the title, target id and room id held in the shared params reference.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import kotlin.jvm.internal.Ref

class MemberStateApiResultCallback(private val paramsRef: Ref.ObjectRef<LiveParamsBean>) :
    (ApiCall<ResponseBaseBean<List<MemberStateExtModel>>>, ApiResult?) -> Unit {

    // 处理接口失败的回调
    override fun invoke(@Suppress("UNUSED_PARAMETER") apiCall: ApiCall<ResponseBaseBean<List<MemberStateExtModel>>>, @Suppress("UNUSED_PARAMETER") apiResult: ApiResult?) {
        // autoJumpLive is false here, as on every member-state path. room_id is whatever the
        // params held before the lookup, because nothing updates it on this path.
        DranoLorRouteHandler.reportMutualClickWith(paramsRef.element?.title, "enter_room",paramsRef.element?.target_id, paramsRef.element?.room_id, false)
    }
}
