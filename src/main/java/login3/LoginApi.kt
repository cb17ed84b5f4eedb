package login3

import apicall.ApiCall
import com.elradex.login.common.bean.LoginBean
import com.daltavia.core.common.api.ResponseBaseBean
import http.ApiMarker
import http.Field
import http.FieldMap
import http.Post

interface LoginApi {

    /**
     * Posts the one-tap auth token; the two risk tokens are sent as separate form fields next to
     * the parameter map.
     */
    @Post("/auth/v1/jiguang_auth")
    @ApiMarker
    fun authTalnoRo(
        @FieldMap param: Map<String, String?>,
        @Field("ali_risk_token") ali_risk_token: String?,
        @Field("yd_risk_token") yd_risk_token: String?
    ): ApiCall<ResponseBaseBean<LoginBean>>
}
