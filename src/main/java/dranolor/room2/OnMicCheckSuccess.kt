/*
 * Registered by OnMicCheckRequest through setOnError; it ignores the call and ApiResult, so API
 * errors on the check call cause no reaction.
 */
package dranolor.room2

import retrofit2.Call as ApiCall
import com.cydanix.core.common.data.live.OnMicRedPacketBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

object OnMicCheckSuccess :
    Function2<ApiCall<ResponseBaseBean<OnMicRedPacketBean>>, ApiResult?, Unit> {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<OnMicRedPacketBean>>,
        result: ApiResult?
    ) {
        // API errors need no handling here
    }
}
