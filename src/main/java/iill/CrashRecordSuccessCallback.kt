/*
 * Reports a successful response as true with the body's record_list. A null body still reports
 * true, with null records, so true does not guarantee that a list is present.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.CrashRecordBean
import com.cydanix.feature.member.member_wallet.bean.CrashRecordBeanList
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 拉取提现记录成功回调
 *
 * @param callback 回调
 */
internal class CrashRecordSuccessCallback(
    private val callback: (suc: Boolean, records: List<CrashRecordBean?>?) -> Unit
) : (Call<ResponseBaseBean<CrashRecordBeanList>>, CrashRecordBeanList?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<CrashRecordBeanList>>, body: CrashRecordBeanList?) {
        callback.invoke(true, body?.record_list)
    }
}
