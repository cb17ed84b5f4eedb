/*
 * Declares the Retrofit calls for the game red packet screens. Retrofit builds the implementation,
 * and each method returns an unexecuted Call whose body is wrapped in ResponseBaseBean. The GET
 * calls send their arguments as query parameters, while withdraw posts form-encoded fields.
 */
package app.redpacket.service

import com.cydanix.feature.common.bean.bean.GameRedPackageInfoBean
import com.daltavia.core.common.api.ResponseBaseBean
import com.quararo.game.game_redpackage.bean.GameGetRedPackageWayResponse
import com.quararo.game.game_redpackage.bean.GameRedPackageRecordResponse
import com.quararo.game.game_redpackage.bean.GameWithDrawRecordListResponse
import com.quararo.game.game_redpackage.bean.GameWithDrawResponse
import com.quararo.game.game_redpackage.bean.GameWithdrawCheckResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The game red packet (cash) endpoints that RedPackageApi calls. The paths are named after the
 * calls (/v1/game/red_package/<name>): the stand-in server must answer them.
 */
interface RedPackageService {

    /**
     * Pages through the records by page number.
     */
    @GET("/v1/game/red_package/record")
    fun redPackageRecordRequest(@Query("page") page: Int): Call<ResponseBaseBean<GameRedPackageRecordResponse>>

    @GET("/v1/game/red_package/stage")
    fun getRedPackageStage(@Query("stage_id") stageId: Int): Call<ResponseBaseBean<Any>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null code sends no code at
     * all; stage and by_code both leave their payload untyped as Any.
     */
    @GET("/v1/game/red_package/by_code")
    fun getRedPackageByCode(@Query("code") code: String?): Call<ResponseBaseBean<Any>>

    @GET("/v1/game/red_package/withdraw_check")
    fun getWithdrawCheck(@Query("stage_id") stageId: Int): Call<ResponseBaseBean<GameWithdrawCheckResponse>>

    @POST("/v1/game/red_package/withdraw")
    @FormUrlEncoded
    fun withdraw(
        @Field("stage_id") stageId: Int,
        @Field("cash_type") cashType: Int,
        @Field("force") force: Boolean
    ): Call<ResponseBaseBean<GameWithDrawResponse>>

    @GET("/v1/game/red_package/withdraw_record")
    fun withdrawRecordRequest(@Query("page") page: Int): Call<ResponseBaseBean<GameWithDrawRecordListResponse>>

    @GET("/v1/game/red_package/way")
    fun getRedPackageWay(): Call<ResponseBaseBean<GameGetRedPackageWayResponse>>

    @GET("/v1/game/red_package/info")
    fun getRedPackageInfo(): Call<ResponseBaseBean<GameRedPackageInfoBean>>
}
