/*
 * Handler for the gift dialog request that takes an ApiResult and is registered as the onError
 * callback by RequestGiftDialogBlock; it ignores the result and reports true.
 */
package app.conversation

import com.cydanix.msg.msg_common.msg.bean.ShowGiftDialogBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

class GiftDialogFailureHandler(private val onResult: (Boolean) -> Unit) : (Call<ResponseBaseBean<ShowGiftDialogBean>>, ApiResult?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<ShowGiftDialogBean>>, result: ApiResult?) {
        onResult(true)
    }
}
