/*
 * Declares a Retrofit POST endpoint that sends a form-encoded body. The body merges an arbitrary
 * field map with two risk-token fields, and the call returns a response wrapping a LoginBean.
 */
package login3

import retrofit2.Call as ApiCall
import com.elradex.login.common.bean.LoginBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.FormUrlEncoded as ApiMarker
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.POST as Post

interface LoginApi {

    @Post("/auth/v1/jiguang_auth")
    @ApiMarker
    fun authTalnoRo(
        @FieldMap param: Map<String, String?>,
        @Field("ali_risk_token") ali_risk_token: String?,
        @Field("yd_risk_token") yd_risk_token: String?
    ): ApiCall<ResponseBaseBean<LoginBean>>
}
