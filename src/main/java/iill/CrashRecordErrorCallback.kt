/*
 * Reports the error outcome of a CrashRecordBeanList request by invoking the callback with false
 * and no records. The call and the ApiResult are ignored, so error codes never reach the caller.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.CrashRecordBean
import com.cydanix.feature.member.member_wallet.bean.CrashRecordBeanList
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 拉取提现记录异常回调
 *
 * @param callback 回调
 */
internal class CrashRecordErrorCallback(
    private val callback: (suc: Boolean, records: List<CrashRecordBean?>?) -> Unit
) : (Call<ResponseBaseBean<CrashRecordBeanList>>, ApiResult?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<CrashRecordBeanList>>, result: ApiResult?) {
        callback.invoke(false, null)
    }
}
