package dranolor.room

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as Ilili_2

internal class InviteFriendFailureCallback(
    private val repo: DranoLorRoomRepository,
    private val callback: ((Boolean, Any?) -> Unit)?,
) : (Ilili_2<ResponseBaseBean<Any>>, Throwable?) -> Unit {
    override fun invoke(
        call: Ilili_2<ResponseBaseBean<Any>>,
        e: Throwable?,
    ) {
        // Failure handling is delegated to the repository so invite and member-list failures
        // report the same way.
        repo.onFailureResult(callback, e)
    }
}
