package pay.api

import com.cydanix.feature.login.alipay.bean.AlipaySignBean
import com.daltavia.core.common.api.ResponseBaseBean
import http.Get
import network.ApiCall

/**
 * Fetches the Alipay auth sign with a GET request that takes no parameters; the result is wrapped
 * in ResponseBaseBean.
 */
interface AliAuthApi {
    @Get("/pays/v1/ali_auth")
    fun fetchAlipaySign(): ApiCall<ResponseBaseBean<AlipaySignBean>>
}
