/*
 * Maps a thrown failure of the user privacy list request to callback(false, null), the same signal
 * UserPrivacyErrorHandler sends, with the Throwable dropped.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.UserPrivacyBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import kotlin.jvm.internal.Lambda

internal class UserPrivacyFailureHandler(
    private val callback: Function2<Boolean, List<UserPrivacyBean>?, Unit>,
) : Lambda<Unit>(2), Function2<Call<ResponseBaseBean<List<UserPrivacyBean>>>, Throwable?, Unit> {
    override fun invoke(
        call: Call<ResponseBaseBean<List<UserPrivacyBean>>>,
        e: Throwable?,
    ) {
        callback.invoke(false, null)
    }
}
