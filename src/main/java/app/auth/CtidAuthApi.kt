package app.auth

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.auth.ctid.CTIDAuthConfigResult
import com.daltavia.feature.auth.ctid.CTIDAuthPollRequest
import com.daltavia.feature.auth.ctid.CTIDAuthPollResult
import com.daltavia.feature.auth.ctid.CTIDBizData
import com.daltavia.feature.auth.ctid.CTIDSubmitRequest
import com.daltavia.feature.auth.ctid.CTIDSubmitResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * CTID 实名认证接口
 */
interface CtidAuthApi {

    /**
     * 获取实名认证配置
     */
    @POST("/members/v1/identity_auth/cfg")
    fun fetchAuthConfig(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Call<ResponseBaseBean<CTIDBizData<CTIDAuthConfigResult>>>

    /**
     * 提交实名认证
     */
    @POST("/members/v1/identity_auth")
    fun submitIdentity(
        @Body body: CTIDSubmitRequest
    ): Call<ResponseBaseBean<CTIDBizData<CTIDSubmitResult>>>

    /**
     * 查询认证结果
     */
    @POST("/members/v1/identity_auth/result")
    fun pollAuthResult(
        @Body body: CTIDAuthPollRequest
    ): Call<ResponseBaseBean<CTIDBizData<CTIDAuthPollResult>>>
}
