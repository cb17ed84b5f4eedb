/*
 * Declares a Retrofit GET for one page of the visitors list, returning VisitorsData wrapped in
 * BaseCall.
 */
package api.visitors

import app.network.wrapper.BaseCall
import com.cydanix.member.visitors.bean.VisitorsData
import retrofit2.http.GET as Get
import retrofit2.http.Query

interface VisitorsApi {
    @Get("chats/v1/visitors")
    fun getVisitors(@Query("page") page: Int): BaseCall<VisitorsData>
}
