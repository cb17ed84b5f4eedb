package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListWrapper
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Forwards the list wrapper with true; the wrapper may be null, so callers must handle null data.
 */
class FamilyListSuccessCallback(
    private val callback: (Boolean, Any?) -> Unit,
) : Function2<ApiCall<ResponseBaseBean<FamilyListWrapper>>, FamilyListWrapper?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<FamilyListWrapper>>,
        data: FamilyListWrapper?
    ) {
        onSuccess(call, data)
    }

    /**
     * The ApiCall argument is unused; only the data reaches the callback.
     * Public so it can be called directly; a null wrapper still counts as success (true, null).
     */
    fun onSuccess(
        apiCall: ApiCall<ResponseBaseBean<FamilyListWrapper>>,
        data: FamilyListWrapper?
    ) {
        callback.invoke(true, data)
    }
}
