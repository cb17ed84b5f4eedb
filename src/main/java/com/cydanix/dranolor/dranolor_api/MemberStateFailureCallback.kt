/*
 * Transport-failure handler for the member-state lookup. It does the same thing as the
 * server-error handler: it ignores the throwable and reports an enter_room click from the shared
 * params.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import kotlin.jvm.internal.Ref

class MemberStateFailureCallback(private val paramsRef: Ref.ObjectRef<LiveParamsBean>) :
    (ApiCall<ResponseBaseBean<List<MemberStateExtModel>>>, Throwable?) -> Unit {

    // 处理接口调用就是失败的回调
    override fun invoke(@Suppress("UNUSED_PARAMETER") apiCall: ApiCall<ResponseBaseBean<List<MemberStateExtModel>>>, @Suppress("UNUSED_PARAMETER") throwable: Throwable?) {
        // Fields are read with safe calls, so a null params element reports null values instead of
        // throwing.
        DranoLorRouteHandler.reportMutualClickWith(paramsRef.element?.title, "enter_room",paramsRef.element?.target_id, paramsRef.element?.room_id, false)
    }
}
