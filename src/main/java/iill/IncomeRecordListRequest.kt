/*
 * Configures a CallbackBuilder for the income record list call by installing its success, failure
 * and API-error adapters, all sharing the caller's two-argument callback. Success passes the
 * record list; both error paths pass false and null.
 */
package iill

import app.net.request.CallbackBuilder
import com.cydanix.feature.member.member_wallet.bean.IncomeBean
import com.cydanix.feature.member.member_wallet.bean.IncomeBeanList
import java.util.ArrayList

internal class IncomeRecordListRequest(private val callback: (success: Boolean, IncomeBeans: ArrayList<IncomeBean>?) -> Unit) :
    Function1<CallbackBuilder<IncomeBeanList>, Unit> {
    override operator fun invoke(callbackBuilder: CallbackBuilder<IncomeBeanList>) {
        callbackBuilder.run {
            onResponse = IncomeRecordListSuccess(callback)
            onFailure = IncomeRecordListFailure(callback)
            onError = IncomeRecordListApiError(callback)
        }
    }
}
