package app.conversation

import retrofit2.Call as ApiCall
import retrofit2.Callback
import retrofit2.Response as Response2
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.daltavia.core.common.api.ResponseBaseBean

/**
 * 成员状态的请求回调
 */
class MemberStateCallback(
    private val callback: (List<MemberStateExtModel>?) -> Unit,
) : Callback<ResponseBaseBean<List<MemberStateExtModel>>> {

    override fun onResponse(call: ApiCall<ResponseBaseBean<List<MemberStateExtModel>>>, response: Response2<ResponseBaseBean<List<MemberStateExtModel>>>) {
        // A null body or null data becomes a null list; the unchecked cast assumes the data holds
        // member state models.
        val res = response.body() as ResponseBaseBean<* >?
        val result = res?.data as List<MemberStateExtModel>?

        callback(result)
    }

    /**
     * Failures report a null list to the callback, so callers waiting on it always get a
     * result.
     */
    override fun onFailure(call: ApiCall<ResponseBaseBean<List<MemberStateExtModel>>>, t: Throwable) {
        callback(null)
    }

}
