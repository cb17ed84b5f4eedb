/*
 * Declares a Retrofit GET endpoint that returns one page of the promoter list for a target member,
 * wrapped in a BaseCall.
 */
package app.api3

import app.network.wrapper.BaseCall
import com.cydanix.member.api.bean.FacilitateRelationListBean
import retrofit2.http.GET
import retrofit2.http.Query

interface FacilitateRelationApi {

    /**
     * 紧密关系列表
     */
    @GET("/members/v1/intimacy_relation/promoter_list")
    fun getFacilitateRelationList(
        @Query("target_id") targetId: String?,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int = 20,
    ): BaseCall<FacilitateRelationListBean>
}
