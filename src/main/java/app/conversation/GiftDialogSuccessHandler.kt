/*
 * Response-path handler for the gift dialog request that turns the returned bean's can_see flag
 * into a Boolean for onResult.
 */
package app.conversation

import com.cydanix.msg.msg_common.msg.bean.ShowGiftDialogBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

class GiftDialogSuccessHandler(private val onResult: (Boolean) -> Unit) :
    (Call<ResponseBaseBean<ShowGiftDialogBean>>, ShowGiftDialogBean?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<ShowGiftDialogBean>>, data: ShowGiftDialogBean?) {
        passCanSee(call, data)
    }

    private fun passCanSee(
        call: Call<ResponseBaseBean<ShowGiftDialogBean>>,
        data: ShowGiftDialogBean?
    ) {
        // Comparing with true maps both a null bean and a null can_see to false, so only an
        // explicit true passes through.
        onResult(data?.can_see == true)
    }
}
