/*
 * Reports a transport failure as false with null data to the quick-words callback; the throwable,
 * which may be null, is not examined.
 */
package app.conversation

import retrofit2.Call as ApiCall
import com.cydanix.msg.msg_common.bean.QuickWordsResponseBean
import com.daltavia.core.common.api.ResponseBaseBean

internal class QuickWordsFail(
    private val onResult: (Boolean, QuickWordsResponseBean?) -> Unit
) : Function2<ApiCall<ResponseBaseBean<QuickWordsResponseBean>>, Throwable?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<QuickWordsResponseBean>>, t: Throwable?) {
        onResult(false, null)
    }
}
