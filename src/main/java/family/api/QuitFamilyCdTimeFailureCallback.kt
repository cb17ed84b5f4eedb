/*
 * Failure handler for the QuitFamilyCdTime request; the Throwable is dropped, so callers see
 * (false, null) just as for an error result.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.QuitFamilyCdTimeBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class QuitFamilyCdTimeFailureCallback(private val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<QuitFamilyCdTimeBean>>, Throwable?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<QuitFamilyCdTimeBean>>, e: Throwable?) {
        callback(false, null)
    }

}
