package api

import com.daltavia.business.moment.bean.CpRelationBgUrlWrapper
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The CP relation wall's background: sets the chosen unlocked background as the wall. */
interface CpRelationBgApi {

    /** Answers the url of the background now on the wall. */
    @FormUrlEncoded
    @POST("/members/v1/intimacy_relation/relation_wall/bg")
    fun setBackgroundWall(@Field("bg_id") bgId: Int): Call<ResponseBaseBean<CpRelationBgUrlWrapper>>
}
