/*
 * Reports a successful quick-words response as true together with its bean, which may itself be
 * null.
 */
package app.conversation

import retrofit2.Call as ApiCall
import com.cydanix.msg.msg_common.bean.QuickWordsResponseBean
import com.daltavia.core.common.api.ResponseBaseBean

internal class QuickWordsSuccess(
    private val onResult: (Boolean, QuickWordsResponseBean?) -> Unit
) : Function2<ApiCall<ResponseBaseBean<QuickWordsResponseBean>>, QuickWordsResponseBean?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<QuickWordsResponseBean>>, data: QuickWordsResponseBean?) {
        // invoke only forwards to onSuccess, so both entry points give the caller the same true
        // result.
        onSuccess(call, data)
    }

    fun onSuccess(call: ApiCall<ResponseBaseBean<QuickWordsResponseBean>>, data: QuickWordsResponseBean?) {
        onResult(true, data)
    }
}
