/*
 * Requests one member's info by target id, with omit_visitor and scene_type fixed in the path.
 */
package app.member.gift

import com.cydanix.core.common.data.member.Member
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface MemberApi {
    @GET("v3/members/info?omit_visitor=1&scene_type=default")
    fun getMemberInfo(@Query("target_id") memberId: String?): Call<Member>
}
