/*
 * A Retrofit interface that GETs a target member's half-mentor status. Its leading slash resolves
 * the path from the host root, and Retrofit leaves out a null target_id.
 */
package mentor.api

import com.cydanix.core.common.data.member.MemberMentorStatus
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.Query
import retrofit2.http.GET
import retrofit2.Call

interface MentorStatusApi {
    @GET("/v1/mentor/get_half_mentor_status")
    fun getHalfMentorStatus(@Query("target_id") targetId: String?): Call<ResponseBaseBean<MemberMentorStatus?>>
}
