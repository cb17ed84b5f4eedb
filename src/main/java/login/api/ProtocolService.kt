package login.api

import app.network.wrapper.BaseCall
import call.ApiCall
import com.elradex.login.common.bean.PrivacyProtocolInfoBean
import com.daltavia.core.common.api.ResponseBaseBean
import http.ApiMarker
import http.Field
import http.Get
import http.Post

interface ProtocolService {
    /**
     * The form fields member_id and token may arrive as empty strings.
     */
    @ApiMarker
    @Post("/auth/v1/logouts/update_logouts_status")
    fun logout(@Field("member_id") memberId: String, @Field("token") token: String): BaseCall<Any>

    /**
     * Both the body and its data are nullable, so callers must handle null at each level.
     */
    @Get("/members/v1/get_user_server_agreement")
    fun getServerAgreement(): ApiCall<ResponseBaseBean<PrivacyProtocolInfoBean?>?>
}
