/*
 * Retrofit interface describing the member-account HTTP calls: logout requests and logout records,
 * phone authentication and verification, captcha sending, WeChat unbinding, phone rebinding and
 * binding after login. Each method only returns a Call, so no request is sent until the caller
 * executes or enqueues it. Methods marked FormUrlEncoded send their Field or FieldMap values as a
 * form body.
 */
package auth.api;

import com.cydanix.feature.member.delete.bean.AuditResult;
import com.cydanix.feature.member.delete.bean.LogoutResultBean;
import com.cydanix.feature.member.delete.bean.PhoneValidateResponse;
import com.cydanix.feature.member.delete.bean.VerificationResultBean;
import com.daltavia.core.common.api.ResponseBaseBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import java.util.Map;

/**
 * 会员服务相关接口
 */
public interface MemberApi {

    /**
     * Sends a POST with no parameters. Retrofit resolves this path without a leading slash against
     * the base URL's path, while paths starting with "/" resolve from the host root.
     */
    @POST("auth/v1/logouts/request")
    Call<AuditResult> requestLogout();

    /**
     * 手机验证
     */
    @FormUrlEncoded
    @POST("/auth/v1/phone_auth")
    Call<AuditResult> phoneAuth(@FieldMap Map<String, String> params);

    /**
     * 注销记录
     */
    @POST("auth/v1/logouts")
    Call<ResponseBaseBean<LogoutResultBean>> listLogouts();

    /**
     * 手机验证
     */
    @FormUrlEncoded
    @POST("/auth/v1/phone_verification")
    Call<ResponseBaseBean<VerificationResultBean>> verifyPhone(@FieldMap Map<String, String> params);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @PUT("/auth/v1/verification/send_captcha")
    Call<PhoneValidateResponse> sendCaptcha(@FieldMap Map<String, String> params);

    /**
     * 提交解绑微信
     *
     * @param captcha    验证码
     * @param wxAuthId   使用微信登录的ID
     */
    @FormUrlEncoded
    @PUT("/auth/v1/wx_auth_unbind")
    Call<AuditResult> unbindWechat(@Field("captcha") String captcha, @Field("wx_auth_id") String wxAuthId);

    /**
     * 重新绑定手机
     *
     * @param phone    // 手机号
     * @param captcha  // 验证码
     * @param rebindId // 重新绑定ID
     */
    @FormUrlEncoded
    @POST("auth/v1/rebind/phone")
    Call<ResponseBaseBean<Void>> rebindPhone(@Field("phone") String phone, @Field("captcha") String captcha,
            @Field("rebind_id") String rebindId);

    /**
     * 登录后绑定
     */
    @FormUrlEncoded
    @PUT("/auth/v1/after_login_bind")
    Call<AuditResult> bindAfterLogin(@FieldMap Map<String, String> params);

}
