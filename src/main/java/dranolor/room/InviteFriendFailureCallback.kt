/*
 * Failure handler for the invite-friend call: it ignores the call and hands the caller's callback
 * and the throwable, which may be null, to repo.onFailureResult.
 */
package dranolor.room

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class InviteFriendFailureCallback(
    private val repo: DranoLorRoomRepository,
    private val callback: ((Boolean, Any?) -> Unit)?,
) : (Call<ResponseBaseBean<Any>>, Throwable?) -> Unit {
    override fun invoke(
        call: Call<ResponseBaseBean<Any>>,
        e: Throwable?,
    ) {
        repo.onFailureResult(callback, e)
    }
}
