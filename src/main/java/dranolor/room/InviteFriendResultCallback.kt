/*
 * Error handler for the invite-friend call: it logs the ApiResult under the repository's TAG, then
 * passes that result to the caller's callback with false as the first argument.
 */
package dranolor.room

import app.log4.Logger2
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class InviteFriendResultCallback(
    private val repo: DranoLorRoomRepository,
    private val callback: ((Boolean, Any?) -> Unit)?,
) : (Call<ResponseBaseBean<Any>>, ApiResult?) -> Unit {
    override fun invoke(
        call: Call<ResponseBaseBean<Any>>,
        result: ApiResult?,
    ) {
        Logger2.info(repo.TAG, "inviteFriend ::\nresult = $result")
        // A null callback skips reporting, but the log line above is still written.
        callback?.invoke(false, result)
    }
}
