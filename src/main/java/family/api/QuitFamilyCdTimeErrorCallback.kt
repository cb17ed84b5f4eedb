/*
 * Error handler for the QuitFamilyCdTime request: the ApiResult is not inspected, so every
 * server-reported error reaches the callback as the same (false, null) pair.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.QuitFamilyCdTimeBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class QuitFamilyCdTimeErrorCallback(private val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<QuitFamilyCdTimeBean>>, ApiResult?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<QuitFamilyCdTimeBean>>, result: ApiResult?) {
        callback(false, null)
    }

}
