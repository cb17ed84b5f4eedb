/*
 * Reports a family apply-result response to the callback as (true, bean), with invoke delegating
 * to a public onSuccess.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyApplyResultBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 家族申请结果成功处理
 * @param  callback 回调
 */
class ApplyResultSuccess(private val callback: (Boolean, Any?) -> Unit) :
    (ApiCall<ResponseBaseBean<FamilyApplyResultBean>>, FamilyApplyResultBean?) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<FamilyApplyResultBean>>,
        bean: FamilyApplyResultBean?
    ) {
        // invoke only delegates, so calling onSuccess directly gives the same outcome.
        onSuccess(call, bean)
    }

    fun onSuccess(
        call: ApiCall<ResponseBaseBean<FamilyApplyResultBean>>,
        bean: FamilyApplyResultBean?
    ) {
        // A null bean still reports true; the callback has to check the value itself.
        callback(true, bean)
    }
}
