/*
 * Handles a thrown failure on the family apply-result call by reporting (false, null) to the
 * callback.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyApplyResultBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 家族申请结果异常处理
 * @param  callback 回调
 */
class ApplyResultFailure(private val callback: (Boolean, Any?) -> Unit) :
    (ApiCall<ResponseBaseBean<FamilyApplyResultBean>>, Throwable?) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<FamilyApplyResultBean>>,
        e: Throwable?
    ) {
        // Both the call and the throwable are discarded, so the callback cannot tell which failure
        // occurred.
        callback(false, null)
    }
}
