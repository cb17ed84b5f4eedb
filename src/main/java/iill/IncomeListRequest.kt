/*
 * Wires the three outcome handlers of an income-list request onto a CallbackBuilder, all sharing
 * one callback. Success yields true with the record list, while failure and error both yield false
 * and null.
 */
package iill

import app.net.request.CallbackBuilder
import com.cydanix.feature.member.member_wallet.bean.IncomeBean
import com.cydanix.feature.member.member_wallet.bean.IncomeBeanList
import kotlin.jvm.internal.Lambda

internal class IncomeListRequest(
    private val callback: Function2<Boolean, ArrayList<IncomeBean>?, Unit>,
) : Lambda<Unit>(1), Function1<CallbackBuilder<IncomeBeanList>, Unit> {
    override fun invoke(builder: CallbackBuilder<IncomeBeanList>) {
        builder.apply {
            onResponse(IncomeListSuccessCallback(callback))
            onFailure(IncomeListThrowableCallback(callback))
            onError(IncomeErrorHandler(callback))
        }
    }
}
