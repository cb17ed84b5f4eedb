/*
 * Forwards the privacy list from a successful response unchanged with true; unlike the income path
 * there is no wrapper to unwrap, and a null list still counts as success.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.UserPrivacyBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import kotlin.jvm.internal.Lambda

internal class UserPrivacySuccessHandler(
    private val callback: Function2<Boolean, List<UserPrivacyBean>?, Unit>,
) : Lambda<Unit>(2), Function2<Call<ResponseBaseBean<List<UserPrivacyBean>>>, List<UserPrivacyBean>?, Unit> {
    override fun invoke(
        call: Call<ResponseBaseBean<List<UserPrivacyBean>>>,
        list: List<UserPrivacyBean>?,
    ) {
        callback.invoke(true, list)
    }
}
