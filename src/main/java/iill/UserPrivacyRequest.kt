/*
 * Sets up a CallbackBuilder for the user privacy list so its response, failure and error paths all
 * feed one callback; only the response path passes true and data.
 */
package iill

import app.net.request.CallbackBuilder
import com.cydanix.feature.member.member_wallet.bean.UserPrivacyBean
import kotlin.jvm.internal.Lambda

internal class UserPrivacyRequest(
    private val callback: Function2<Boolean, List<UserPrivacyBean>?, Unit>,
) : Lambda<Unit>(1), Function1<CallbackBuilder<List<UserPrivacyBean>>, Unit> {
    override fun invoke(builder: CallbackBuilder<List<UserPrivacyBean>>) {
        builder.apply {
            onResponse(UserPrivacySuccessHandler(callback))
            onFailure(UserPrivacyFailureHandler(callback))
            onError(UserPrivacyErrorHandler(callback))
        }
    }
}
