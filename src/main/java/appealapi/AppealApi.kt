package appealapi

import com.cydanix.feature.appeal.bean.AppealStatusBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.GET

/** The account appeal service: where the member's appeal against a ban stands. */
interface AppealApi {

    /** The member's appeal status (appeal_status, scene, source), read when a ban code comes back. */
    @GET("members/v1/reports/appeal_status")
    fun appealStatus(): Call<ResponseBaseBean<AppealStatusBean?>>
}
