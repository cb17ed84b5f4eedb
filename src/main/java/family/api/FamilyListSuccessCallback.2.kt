package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListWrapper
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Passes the wrapper through untyped as Any?, so the caller must cast it back to
 * FamilyListWrapper.
 */
class FamilyListSuccessCallback(private val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<FamilyListWrapper>>, FamilyListWrapper?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<FamilyListWrapper>>, wrapper: FamilyListWrapper?) {
        onSuccess(call, wrapper)
    }

    /**
     * Public so it can be called directly; a null wrapper still counts as success (true, null).
     */
    fun onSuccess(call: ApiCall<ResponseBaseBean<FamilyListWrapper>>, wrapper: FamilyListWrapper?) {
        callback(true, wrapper)
    }

}
