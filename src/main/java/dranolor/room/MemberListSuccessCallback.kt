/*
 * Success handler for the member-list call: invoke delegates to onSuccess, which sets the
 * repository's request-end flag to true and then hands only the bean's list to the caller's
 * callback with true.
 */
package dranolor.room

import com.cydanix.dranolor.dranolor_api.bean.DranoLorMemberListBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 房间成员列表接口成功回调
 */
internal class MemberListSuccessCallback(
    private val repo: DranoLorRoomRepository,
    private val callback: ((Boolean, Any?) -> Unit)?,
) : (Call<ResponseBaseBean<DranoLorMemberListBean?>>, DranoLorMemberListBean?) -> Unit {
    fun onSuccess(
        call: Call<ResponseBaseBean<DranoLorMemberListBean?>>,
        bean: DranoLorMemberListBean?,
    ) {
        repo.setMembersInfoRequestEnd(true)
        // A null bean yields null as the second argument, so callers must accept true paired with
        // null data.
        callback?.invoke(true, bean?.list)
    }

    override fun invoke(
        call: Call<ResponseBaseBean<DranoLorMemberListBean?>>,
        bean: DranoLorMemberListBean?
    ) {
        onSuccess(call, bean)
    }
}
