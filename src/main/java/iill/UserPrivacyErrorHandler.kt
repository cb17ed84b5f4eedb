/*
 * Maps an API error of the user privacy list request to callback(false, null); the ApiResult
 * details are discarded, so an error and a transport failure look alike to the caller.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.UserPrivacyBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import kotlin.jvm.internal.Lambda

internal class UserPrivacyErrorHandler(
    private val callback: Function2<Boolean, List<UserPrivacyBean>?, Unit>,
) : Lambda<Unit>(2), Function2<Call<ResponseBaseBean<List<UserPrivacyBean>>>, ApiResult?, Unit> {
    override fun invoke(
        call: Call<ResponseBaseBean<List<UserPrivacyBean>>>,
        result: ApiResult?,
    ) {
        callback.invoke(false, null)
    }
}
