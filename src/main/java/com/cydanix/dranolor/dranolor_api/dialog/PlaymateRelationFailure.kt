/*
 * PlaymateRelationRequest registers this as the failure handler. A thrown error is reduced to the
 * same (false, null) signal that an error result sends.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Reports a failed playmate relation request to the callback.
 */
class PlaymateRelationFailure(
    private val callback: ((@ParameterName(name = "isSuccess") Boolean, MemberPlaymateRelation?) -> Unit)?,
) : (
    @ParameterName(name = "call") ApiCall<ResponseBaseBean<MemberPlaymateRelation>>,
    @ParameterName(name = "t") Throwable,
) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<MemberPlaymateRelation>>,
        t: Throwable,
    ) {
        // The Throwable is not passed on, and with a null callback nothing happens.
        callback?.invoke(false, null)
    }
}
