/*
 * Declares one Retrofit GET endpoint that takes an integer resource_type query and returns a Call
 * of ResponseBaseBean wrapping PribeVelResponse.
 */
package app.member.api

import com.fennevik.skill.res.bean.PribeVelResponse
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.GET as Get
import retrofit2.http.Query
import retrofit2.Call as ApiCall

interface SkillResourceApi {
    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root, dropping
     * any path segments in the base URL.
     */
    @Get("/member-asset/v1/resource_info")
    fun fetchResourceInfo(@Query("resource_type") resourceType: Int): ApiCall<ResponseBaseBean<PribeVelResponse>>
}
