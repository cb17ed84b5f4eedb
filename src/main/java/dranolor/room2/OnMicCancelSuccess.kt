/*
 * Takes a call and an ApiResult for an on-mic red packet request and ignores both, so any result
 * routed here has no visible effect.
 */
package dranolor.room2

import retrofit2.Call as ApiCall
import com.cydanix.core.common.data.live.OnMicRedPacketBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

object OnMicCancelSuccess :
    Function2<ApiCall<ResponseBaseBean<OnMicRedPacketBean>>, ApiResult?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<OnMicRedPacketBean>>,
        result: ApiResult?,
    ) {
        // API errors need no handling here
    }
}
