/*
 * Success handler for the invite-friend call: it forwards the raw response to the caller's
 * callback with true, and does nothing if the callback is null.
 */
package dranolor.room

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class InviteFriendSuccessCallback(
    private val callback: ((Boolean, Any?) -> Unit)?,
) : (Call<ResponseBaseBean<Any>>, Any?) -> Unit {
    override fun invoke(
        call: Call<ResponseBaseBean<Any>>,
        response: Any?,
    ) {
        callback?.invoke(true, response)
    }
}
