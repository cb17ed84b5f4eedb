package com.cydanix.dranolor.dranolor_api.view

import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as Ilili_2

class PlaymateRelationFailureCallback(
    private val callback: ((Boolean, MemberPlaymateRelation?) -> Unit)?
) : (Ilili_2<ResponseBaseBean<MemberPlaymateRelation>>, ApiResult?) -> Unit {

    override fun invoke(
        call: Ilili_2<ResponseBaseBean<MemberPlaymateRelation>>,
        p2: ApiResult?
    ) {
        // Failure reports false with no relation, and a null callback is skipped.
        callback?.invoke(false, null)
    }
}
