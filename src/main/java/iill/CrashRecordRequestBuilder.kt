/*
 * Wires the three CrashRecord callbacks onto a CallbackBuilder, all sharing one caller lambda.
 * Success reaches it as true with the record list, and both failure and error reach it as false
 * with null.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.CrashRecordBean
import com.cydanix.feature.member.member_wallet.bean.CrashRecordBeanList
import app.net.request.CallbackBuilder

/**
 * 拉取提现记录请求回调构建器
 *
 * @param callback 回调
 */
internal class CrashRecordRequestBuilder(
    private val callback: (suc: Boolean, records: List<CrashRecordBean?>?) -> Unit
) : (CallbackBuilder<CrashRecordBeanList>) -> Unit {
    override fun invoke(builder: CallbackBuilder<CrashRecordBeanList>) {
        builder.onResponse(CrashRecordSuccessCallback(callback))
        builder.onFailure(CrashRecordFailureCallback(callback))
        builder.onError(CrashRecordErrorCallback(callback))
    }
}
