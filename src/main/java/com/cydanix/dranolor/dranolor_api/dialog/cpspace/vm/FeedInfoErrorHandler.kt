/*
 * Takes the call and a Throwable for a feed info request; the empty body emits nothing and keeps
 * no state.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import com.cydanix.core.common.data.live.CpSpaceFeedInfo
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

// CP空间，饲料信息请求失败：不处理

object FeedInfoErrorHandler : (ApiCall<ResponseBaseBean<CpSpaceFeedInfo>>, Throwable) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<CpSpaceFeedInfo>>, result: Throwable) {
    }

}
