/*
 * Declares Retrofit endpoints: a form-encoded POST that updates logout status with member_id and
 * token fields, and a GET that fetches the server agreement wrapped in ResponseBaseBean.
 */
package login.api

import app.network.wrapper.BaseCall
import retrofit2.Call as ApiCall
import com.elradex.login.common.bean.PrivacyProtocolInfoBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.FormUrlEncoded as ApiMarker
import retrofit2.http.Field
import retrofit2.http.GET as Get
import retrofit2.http.POST as Post

interface ProtocolService {
    @ApiMarker
    @Post("/auth/v1/logouts/update_logouts_status")
    fun logout(@Field("member_id") memberId: String, @Field("token") token: String): BaseCall<Any>

    @Get("/members/v1/get_user_server_agreement")
    fun getServerAgreement(): ApiCall<ResponseBaseBean<PrivacyProtocolInfoBean>>
}
