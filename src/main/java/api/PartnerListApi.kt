package api

import com.daltavia.business.moment.bean.MomentPartnerListFriends
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.GET as Get
import retrofit2.http.Query

/** The footmark tabs' partner rooms: type "league" or "in_room", paged from 1. */
interface PartnerListApi {

    @Get("moment/v1/partner/list")
    fun getPartnerList(
        @Query("type") type: String,
        @Query("page") page: Int
    ): Call<ResponseBaseBean<MomentPartnerListFriends>>
}
