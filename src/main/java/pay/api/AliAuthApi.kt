/*
 * Retrofit GET endpoint returning an Alipay sign bean inside a base response; callers must execute
 * or enqueue the returned Call.
 */
package pay.api

import com.cydanix.feature.login.alipay.bean.AlipaySignBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.GET as Get
import retrofit2.Call as ApiCall

interface AliAuthApi {
    @Get("/pays/v1/ali_auth")
    fun fetchAlipaySign(): ApiCall<ResponseBaseBean<AlipaySignBean>>
}
