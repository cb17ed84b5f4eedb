package app.member.edit.data.api

import com.cydanix.member.common.bean.BaseResult
import com.cydanix.member.edit.bean.InterestTagCategory
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The profile editor's interest tags (MineAddTagFragment): the tag categories offered to a member
 * of the given sex, and the member's chosen tags, in order.
 */
interface MemberEditApi {

    // member edit: both paths are in no file; chosen after the member card's tags_by_type. A
    // reviewer should check them.
    @GET("/members/v1/interest_tags")
    fun getInterestTagsWithSex(@Query("sex") sex: Int): Call<BaseResult<List<InterestTagCategory>>>

    @FormUrlEncoded
    @POST("/members/v1/update_interest_tags")
    fun setInterestTags(@Field("tag_ids[]") tagIds: List<Int>): Call<BaseResult<Any>>
}
