/*
 * Success handler for the QuitFamilyCdTime request; invoke delegates to onSuccess, which forwards
 * the possibly null bean with true.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.QuitFamilyCdTimeBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class QuitFamilyCdTimeSuccessCallback(private val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<QuitFamilyCdTimeBean>>, QuitFamilyCdTimeBean?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<QuitFamilyCdTimeBean>>, bean: QuitFamilyCdTimeBean?) {
        onSuccess(call, bean)
    }

    /**
     * Being public, this can also be called outside invoke with the same effect, callback(true,
     * bean), and a null bean still counts as success.
     */
    fun onSuccess(call: ApiCall<ResponseBaseBean<QuitFamilyCdTimeBean>>, bean: QuitFamilyCdTimeBean?) {
        callback(true, bean)
    }

}
