/*
 * Reports a transport failure of a CrashRecordBeanList request as false with null records. The
 * Throwable is dropped, so the caller sees the same values as on the error path.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.CrashRecordBean
import com.cydanix.feature.member.member_wallet.bean.CrashRecordBeanList
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 拉取提现记录信息失败回调
 *
 * @param callback 回调
 */
internal class CrashRecordFailureCallback(
    private val callback: (suc: Boolean, records: List<CrashRecordBean?>?) -> Unit
) : (Call<ResponseBaseBean<CrashRecordBeanList>>, Throwable) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<CrashRecordBeanList>>, t: Throwable) {
        callback.invoke(false, null)
    }
}
