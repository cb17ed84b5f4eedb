/*
 * Retrofit endpoints for guard data: a form-encoded POST that sets a target's guard status and a
 * GET for a paged guard rank, both yielding ResponseBaseBean-wrapped GuardWallBean lists.
 */
package app.guard.api

import retrofit2.Call as ApiCall
import retrofit2.http.FormUrlEncoded as ApiMarker
import retrofit2.http.Field as Field2
import retrofit2.http.GET as Get
import retrofit2.http.POST as Post
import retrofit2.http.Query as Query2
import com.cydanix.core.common.data.guard.GuardWallBean
import com.daltavia.core.common.api.ResponseBaseBean

/**
 * Each method returns an unexecuted Call; nothing is sent until the caller enqueues or executes
 * it, and null arguments are left out of the request.
 */
interface GuardApi {

    /**
     * 守护状态
     */
    @Post("member-asset/v1/guard_status")
    @ApiMarker
    fun updateGuardStatus(
        @Field2("target_id") targetId: String?,
        @Field2("is_set_val") isSetVal: Boolean?,
        @Field2("status") status: Int?
    ): ApiCall<ResponseBaseBean<ArrayList<GuardWallBean>>>

    /*
    * 守护榜单
    */
    @Get("member-asset/v1/guard_rank")
    fun fetchGuardRank(
        @Query2("target_id") targetId: String?,
        @Query2("show_type") showType: Int?,
        @Query2("page") page: Int?
    ): ApiCall<ResponseBaseBean<ArrayList<GuardWallBean>>>
}
