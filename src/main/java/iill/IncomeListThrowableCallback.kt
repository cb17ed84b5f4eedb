/*
 * Handles a thrown failure of the income-list call by reporting false with a null list; the
 * exception is neither logged nor passed on, so the caller learns only that the request failed.
 */
package iill

import com.cydanix.feature.member.member_wallet.bean.IncomeBean
import com.daltavia.core.common.api.ResponseBaseBean
import com.cydanix.feature.member.member_wallet.bean.IncomeBeanList
import retrofit2.Call
import kotlin.jvm.internal.Lambda

internal class IncomeListThrowableCallback(
    private val callback: Function2<Boolean, ArrayList<IncomeBean>?, Unit>,
) : Lambda<Unit>(2), Function2<Call<ResponseBaseBean<IncomeBeanList>>, Throwable?, Unit> {
    override fun invoke(
        call: Call<ResponseBaseBean<IncomeBeanList>>,
        e: Throwable?,
    ) {
        callback.invoke(false, null)
    }
}
