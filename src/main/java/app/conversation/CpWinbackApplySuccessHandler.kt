/*
 * Response-path handler for the winback apply request that passes the parsed data to onResult with
 * a success flag.
 */
package app.conversation

import com.cydanix.msg.msg_common.msg.bean.CpWinbackApplyData
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

class CpWinbackApplySuccessHandler(private val onResult: (Boolean, CpWinbackApplyData?, Int?, String?) -> Unit) :
    (Call<ResponseBaseBean<CpWinbackApplyData>>, CpWinbackApplyData?) -> Unit {
    override fun invoke(
        call: Call<ResponseBaseBean<CpWinbackApplyData>>,
        data: CpWinbackApplyData?
    ) {
        passApplyData(call, data)
    }

    private fun passApplyData(
        call: Call<ResponseBaseBean<CpWinbackApplyData>>,
        data: CpWinbackApplyData?
    ) {
        // Success is reported as true with code 0 and a null message, in the same four-argument
        // shape as the error handler, and data may still be null.
        onResult(true, data, 0, null)
    }
}
