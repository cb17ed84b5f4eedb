/*
 * Declares Retrofit endpoints for member interest cards: fetching, editing and deleting a card,
 * uploading images and deleting pictures. Each method returns an unexecuted Call, and the response
 * body arrives wrapped in ResponseBaseBean.
 */
package member.icard.api

import com.cydanix.member.icard.bean.ICardImageUploadResult
import com.cydanix.member.icard.bean.ICardInfoEditBean
import com.cydanix.member.icard.bean.ICreateAlteNiaBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import java.util.ArrayList

interface CardApi {
    /**
     * Both query values are nullable, and Retrofit leaves a query parameter out of the URL when
     * its value is null.
     */
    @GET("/members/v1/interest_card/get")
    fun getAlteNia(
        @Query(value = "uid") uid: String?,
        @Query(value = "tag_id") tagId: Int?
    ): Call<ResponseBaseBean<ICreateAlteNiaBean?>>

    /**
     * Each MultipartBody.Part in the list goes into the request as its own part, so the caller
     * builds the part names and bodies.
     */
    @Multipart
    @POST(value = "/members/v1/normal/upload_image")
    fun uploadImages(@Part images: ArrayList<MultipartBody.Part>)
            : Call<ResponseBaseBean<ArrayList<ICardImageUploadResult?>?>?>

    /**
     * cardType and roomId go into the query string. The edit bean becomes the request body through
     * whatever converter the Retrofit instance is configured with.
     */
    @POST(value = "/members/v1/interest_card/edit")
    fun editAlteNia(
        @Query(value = "card_type") cardType: Int?,
        @Query(value = "room_id") roomId: Int?,
        @Body alteNiaInfoBean: ICardInfoEditBean?
    ): Call<ResponseBaseBean<ICreateAlteNiaBean?>>

    @FormUrlEncoded
    @POST(value = " /members/v1/interest_card/delete")
    fun deleteAlteNia(@Field(value = "tag_id") cardId: Int?)
            : Call<ResponseBaseBean<Any?>?>

    /**
     * Retrofit sends each id in the list as a separate picture_ids[] form field, so an empty list
     * sends no ids.
     */
    @FormUrlEncoded
    @POST(value = "/members/v1/interest_card/delete")
    fun deletePictures(@Field(value = "picture_ids[]") idList: ArrayList<Int>)
            : Call<ResponseBaseBean<Any?>?>
}
