/*
 * Error handler for the member-list call: it logs the ApiResult under repo.TAG, sets the
 * repository's request-end flag to true, and passes the result to the caller's callback with
 * false.
 */
package dranolor.room

import app.log4.Logger2
import com.cydanix.dranolor.dranolor_api.bean.DranoLorMemberListBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 房间成员列表接口错误回调
 */
internal class MemberListResultCallback(
    private val repo: DranoLorRoomRepository,
    private val callback: ((Boolean, Any?) -> Unit)?,
) : (Call<ResponseBaseBean<DranoLorMemberListBean?>>, ApiResult?) -> Unit {
    override fun invoke(
        call: Call<ResponseBaseBean<DranoLorMemberListBean?>>,
        result: ApiResult?
    ) {
        Logger2.info(repo.TAG, "getMembersInfo ::\nresult = $result")
        // The flag is set even when callback is null.
        repo.setMembersInfoRequestEnd(true)
        callback?.invoke(false, result)
    }
}
