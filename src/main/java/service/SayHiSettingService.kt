package service

import com.cydanix.dranolor.dranolor_api.sayhi_setting.bean.CustomSayHiSettingBean
import com.daltavia.core.common.api.ResponseBaseBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The custom say-hi setting requests (app.sayhi.network.SayHiSettingApi): upload one custom greeting
 * (text, image or audio file) and fetch the member's settings. Null parts are left out of the request.
 */
interface SayHiSettingService {

    @Multipart
    @POST("/v1/say_hi/custom_setting")
    fun sendCustomSayHi(
        @Part("msg_type") msgType: RequestBody?,
        @Part("status") status: RequestBody?,
        @Part("text") text: RequestBody?,
        @Part("target_sex") targetSex: RequestBody?,
        @Part("category") category: RequestBody?,
        @Part file: MultipartBody.Part?
    ): Call<ResponseBaseBean<Any>>

    @GET("/v1/say_hi/custom_setting")
    fun fetchSayHiSetting(): Call<ResponseBaseBean<CustomSayHiSettingBean>>
}
