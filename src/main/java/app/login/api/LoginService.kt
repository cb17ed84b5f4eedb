/*
 * Declares one wx_auth login request, which is not a suspend function and returns a
 * BaseCall<LoginBean> wrapper.
 */
package app.login.api

import app.network.wrapper.BaseCall
import com.elradex.login.common.bean.LoginBean
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginService {
    /**
     * The map's entries are form-encoded together with the two risk-token fields.
     */
    @FormUrlEncoded
    @POST("/auth/v1/wx_auth")
    fun wxAuth(
        @FieldMap params: MutableMap<String, String>,
        @Field("ali_risk_token") ali_risk_token: String,
        @Field("yd_risk_token") yd_risk_token: String
    ): BaseCall<LoginBean>
}
