/*
 * Reports an API error to a quick-words callback as failure with no data: onResult receives false
 * and null, while the ApiResult and call are ignored.
 */
package app.conversation

import retrofit2.Call as ApiCall
import com.cydanix.msg.msg_common.bean.QuickWordsResponseBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

internal class QuickWordsError(
    private val onResult: (Boolean, QuickWordsResponseBean?) -> Unit
) : Function2<ApiCall<ResponseBaseBean<QuickWordsResponseBean>>, ApiResult?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<QuickWordsResponseBean>>, result: ApiResult?) {
        onResult(false, null)
    }
}
