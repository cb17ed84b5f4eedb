/*
 * Declares two form-encoded Retrofit POST calls: phone authentication, which sends a caller-built
 * field map plus two risk-token fields, and a logout-status update keyed by member id and token.
 */
package app.api5;

import com.elradex.login.common.bean.LoginBean;
import com.daltavia.core.common.api.ResponseBaseBean;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.FieldMap;
import retrofit2.http.POST;
import retrofit2.http.Field;

import retrofit2.Call;

import java.util.Map;

import app.network.wrapper.BaseCall;

public interface LoginApi {

    @FormUrlEncoded
    @POST("/auth/v1/phone_auth")
    Call<ResponseBaseBean<LoginBean>> phoneAuth(@FieldMap Map<String, String> params, @Field("ali_risk_token") String aliRiskToken, @Field("yd_risk_token") String ydRiskToken);

    /**
     * Returns the project's BaseCall wrapper instead of a plain Call, so the Retrofit instance
     * that builds this interface needs a call adapter for that type.
     */
    @FormUrlEncoded
    @POST("/auth/v1/logouts/update_logouts_status")
    BaseCall<Object> updateLogoutStatus(@Field("member_id") String memberId, @Field("token") String token);
}
