/*
 * Configures a CallbackBuilder for bill requests so that success, failure and error all report
 * through one callback, either as (true, bean) or as (false, null).
 */
package iill

import app.net.request.CallbackBuilder
import com.cydanix.feature.member.member_wallet.bean.BillBean
import kotlin.jvm.internal.Lambda

internal class BillRequest(
    private val callback: Function2<Boolean, BillBean?, Unit>,
) : Lambda<Unit>(1),
    Function1<CallbackBuilder<BillBean>, Unit> {
    override fun invoke(builder: CallbackBuilder<BillBean>) {
        builder.apply {
            onResponse(BillSuccessHandler(callback))
            onFailure(BillFailureHandler(callback))
            onError(BillErrorHandler(callback))
        }
    }
}
