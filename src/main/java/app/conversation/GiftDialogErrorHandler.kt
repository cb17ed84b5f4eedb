/*
 * Handler for the gift dialog request that takes a Throwable and is registered as the onFailure
 * callback by RequestGiftDialogBlock; it reports true to onResult.
 */
package app.conversation

import com.cydanix.msg.msg_common.msg.bean.ShowGiftDialogBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

class GiftDialogErrorHandler(private val onResult: (Boolean) -> Unit) : (Call<ResponseBaseBean<ShowGiftDialogBean>>, Throwable?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<ShowGiftDialogBean>>, throwable: Throwable?) {
        onResult(true)
    }
}
