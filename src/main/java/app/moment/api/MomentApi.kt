package app.moment.api

import retrofit2.Call as ApiCall
import retrofit2.http.GET as Get
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.POST as Post
import retrofit2.http.Query as Query2
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.business.moment.bean.UserSetting
import okhttp3.MultipartBody

interface MomentApi {
    /**
     * Multipart post: images go as parts, other fields as query values; every field is optional
     * and null ones are left out by default.
     */
    @Multipart
    @Post("moment/v1/moments")
    fun createMoments(@Query2("content") content: String? = null,
                     @Query2("optional_attrs") attrs: String? = null,
                     @Query2("member_ids[]") ids: List<String>? = null,
                     @Query2("moment_location") location: String? = null,
                     @Query2("province_name") province_name: String? = null,
                     @Query2("moment_tag_id") theme_id: Int? = null,
                     @Query2("longitude") longitude: String? = null,
                     @Query2("latitude") latitude: String? = null,
                     @Query2("category") category: String? = null,
                     @Query2("subject_id") themeId: String? = null,
                     @Query2("location_detail") location_detail: String? = null,
                     @Query2("visible_member_ids") visible_member_ids: ArrayList<String>? = null,
                     @Query2("material_source") material_source: String? = null,
                     @Query2("image_sizes") image_sizes: String? = null,
                     @Part images: ArrayList<MultipartBody.Part>? = null,
                     @Query2("label_ids") label_ids: String? = null): ApiCall<ResponseBaseBean<Moment>>

    /**
     * Reports a snapshot for the given event id; the response body is untyped.
     */
    @Get("moment/v1/moments/snapshot_report")
    fun reportSnapshot(@Query2("event_id") event_id: String): ApiCall<ResponseBaseBean<Any>>

    /**
     * The user's moment settings: type 0 reads them, type 1 sets the switch [key] to [value]
     * (1 on, 0 off); both answer the settings.
     */
    @Post("moment/v1/user_setting")
    fun getUserSetting(
        @Query2("type") type: Int,
        @Query2("key") key: String?,
        @Query2("value") value: Int
    ): ApiCall<ResponseBaseBean<UserSetting>>

    @Post("moment/v1/user_setting")
    fun updateSetting(
        @Query2("type") type: Int,
        @Query2("key") key: String?,
        @Query2("value") value: Int
    ): ApiCall<ResponseBaseBean<UserSetting?>?>
}
