/*
 * Failure handler for the member-list call: it sets the repository's members-info request-end flag
 * to true, then passes the throwable and the callback to repo.onFailureResult.
 */
package dranolor.room

import com.cydanix.dranolor.dranolor_api.bean.DranoLorMemberListBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 房间成员列表接口失败回调
 */
internal class MemberListFailureCallback(
    private val repo: DranoLorRoomRepository,
    private val callback: ((Boolean, Any?) -> Unit)?,
): (Call<ResponseBaseBean<DranoLorMemberListBean?>>, Throwable) -> Unit {
    override fun invoke(
        call: Call<ResponseBaseBean<DranoLorMemberListBean?>>,
        e: Throwable
    ) {
        // All three member-list handlers set this flag to true, so it is set whatever the outcome.
        repo.setMembersInfoRequestEnd(true)
        repo.onFailureResult(callback, e)
    }
}
