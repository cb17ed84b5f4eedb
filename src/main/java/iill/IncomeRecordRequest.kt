/*
 * Configures a CallbackBuilder for an income list call with the same callback shape as
 * IncomeRecordListRequest, but installs the adapters nested in WalletApiImpl rather than the
 * IncomeRecordList ones. Changes to the IncomeRecordList handlers therefore do not affect requests
 * built with this class.
 */
package iill

import app.net.request.CallbackBuilder
import iill.WalletApiImpl.IncomeListApiError
import iill.WalletApiImpl.IncomeListFailure
import iill.WalletApiImpl.IncomeListSuccess
import com.cydanix.feature.member.member_wallet.bean.IncomeBean
import com.cydanix.feature.member.member_wallet.bean.IncomeBeanList
import java.util.ArrayList

internal class IncomeRecordRequest(private val callback: (success: Boolean, IncomeBeans: ArrayList<IncomeBean>?) -> Unit) :
    Function1<CallbackBuilder<IncomeBeanList>, Unit> {
    override operator fun invoke(callbackBuilder: CallbackBuilder<IncomeBeanList>) {
        callbackBuilder.run {
            onResponse = IncomeListSuccess(callback)
            onFailure = IncomeListFailure(callback)
            onError = IncomeListApiError(callback)
        }
    }
}
