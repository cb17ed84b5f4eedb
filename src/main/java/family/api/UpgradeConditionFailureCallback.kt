package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyUpgradeConditionBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * The Throwable is ignored; the callback only learns that the request failed, with null data.
 */
class UpgradeConditionFailureCallback(private val callback: (Boolean, Any?) -> Unit) :
    Function2<ApiCall<ResponseBaseBean<FamilyUpgradeConditionBean>>, Throwable?, Unit> {
    override fun invoke(p1: ApiCall<ResponseBaseBean<FamilyUpgradeConditionBean>>, p2: Throwable?) {
        callback.invoke(false, null)
    }
}
