package app.api5;

import com.elradex.login.common.bean.LoginBean;
import com.daltavia.core.common.api.ResponseBaseBean;

import http.ApiMarker;
import http.FieldMap;
import http.Post;
import http.Field;

import call.ApiCall;

import java.util.Map;

import app.network.wrapper.BaseCall;

public interface LoginApi {

    /**
     * Risk tokens are sent as separate form fields next to the generic params map.
     */
    @ApiMarker
    @Post("/auth/v1/phone_auth")
    ApiCall<ResponseBaseBean<LoginBean>> phoneAuth(@FieldMap Map<String, String> params, @Field("ali_risk_token") String aliRiskToken, @Field("yd_risk_token") String ydRiskToken);

    /**
     * Both member_id and token are sent as form fields.
     */
    @ApiMarker
    @Post("/auth/v1/logouts/update_logouts_status")
    BaseCall<Object> updateLogoutStatus(@Field("member_id") String memberId, @Field("token") String token);
}
