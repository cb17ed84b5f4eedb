/*
 * Declares the Retrofit endpoints for pet and intimacy-relation data; each method only builds a
 * Call typed as a ResponseBaseBean, which the caller must enqueue or execute, as
 * CalneRexConfigRepo does with getPetInteractionChoice. GET methods send identifiers as query
 * parameters, and Retrofit leaves out any query parameter whose value is null. POST methods send a
 * request bean as the body, serialized by the converter of the Retrofit instance that created the
 * service.
 */
package app.calnerex

import com.cydanix.core.common.data.live.CPSpaceCatCPRelation
import com.cydanix.core.common.data.live.CpSpaceCatMagicInfo
import com.cydanix.core.common.data.live.CpSpaceFeedInfo
import com.cydanix.core.common.data.live.DressUpPetRequestBean
import com.cydanix.core.common.data.live.EditCatNameRequestBean
import com.cydanix.core.common.data.live.FeedRequestBean
import com.cydanix.core.common.data.live.PetTouchRequestBean
import com.cydanix.core.common.data.live.CalneRexConfig
import com.cydanix.core.common.data.live.CalneRexConfigInfo
import com.cydanix.core.common.data.live.CalneRexInfo
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.api.ResponseBaseBean
import java.util.ArrayList
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface CalneRexApi {

    @GET("/members/v1/intimacy_relation/activity_info")
    fun getIntimacyActivityInfo(
        @Query("target_id") memberId: String?,
        @Query("target_cp_id") otherId: String?
    ): Call<ResponseBaseBean<CPSpaceCatCPRelation>>

    /**
     * Both ids default to null, so a call with no arguments sends neither member_id nor other_id.
     */
    @GET("/members/v1/pet/info")
    fun getPetInfo(
        @Query("member_id") memberId: String? = null,
        @Query("other_id") otherId: String? = null,
    ): Call<ResponseBaseBean<CalneRexInfo>>

    @GET("/members/v1/intimacy_relation/cp_info")
    fun getCpInfo(
        @Query("target_id") memberId: String?,
        @Query("target_cp_id") otherId: String?
    ): Call<ResponseBaseBean<List<Member>>>

    @POST("/members/v1/pet/info/nick_name")
    fun updatePetNickname(@Body requestBean: EditCatNameRequestBean): Call<ResponseBaseBean<Any>>

    @POST("/members/v1/pet/interplay")
    fun interactPet(@Body body: PetTouchRequestBean): Call<ResponseBaseBean<Any>>

    /**
     * version is always sent, as 2 unless the caller passes another value; the two ids are dropped
     * when null.
     */
    @GET("/members/v1/pet/luckydraw/info")
    fun getCatMagicInfo(
        @Query("member_id") memberId: String? = null,
        @Query("other_id") otherId: String? = null,
        @Query("version") version: Int = 2,
    ): Call<ResponseBaseBean<CpSpaceCatMagicInfo>>

    /**
     * GET and POST share this path; this variant reads the dress configuration that dressPet
     * changes.
     */
    @GET("/members/v1/pet/dress")
    fun getPetDress(
        @Query("member_id") memberId: String?,
        @Query("other_id") otherId: String?,
        @Query("pet_id") petId: Int?,
    ): Call<ResponseBaseBean<CalneRexConfig>>

    @POST("/members/v1/pet/dress")
    fun dressPet(@Body requestBean: DressUpPetRequestBean): Call<ResponseBaseBean<Any>>

    @GET("/members/v1/pet/feed")
    fun getPetFeedInfo(
        @Query("member_id") memberId: String?,
        @Query("other_id") otherId: String?,
    ): Call<ResponseBaseBean<CpSpaceFeedInfo>>

    /**
     * Same path as getPetFeedInfo; the GET reads feed state and this POST performs the feed.
     */
    @POST("/members/v1/pet/feed")
    fun feedPet(@Body requestBean: FeedRequestBean): Call<ResponseBaseBean<Any>>

    /**
     * Each element of the list becomes its own part of one multipart request.
     */
    @Multipart
    @POST("/members/v1/pet/dress/report")
    fun reportDressImages(@Part images: ArrayList<MultipartBody.Part>): Call<ResponseBaseBean<Any>>

    /**
     * page and page_size are left out of the query when null.
     */
    @GET("/members/v1/pet/operation/history/feed")
    fun getPetOperationHistory(
        @Query("pet_id") pet_id: Int?,
        @Query("page") page: Int?,
        @Query("page_size") pageSize: Int?,
    ): Call<ResponseBaseBean<CalneRexInfo>>

    @GET("/members/v1/pet/interplay/choice")
    fun getPetInteractionChoice(
        @Query("pet_id") pet_id: Int?,
    ): Call<ResponseBaseBean<CalneRexConfigInfo>>
}
