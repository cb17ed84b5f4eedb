/*
 * Declares the garden game's HTTP endpoints as Retrofit suspend functions, along with wallet,
 * paid-relation and questionnaire requests. Callers get an implementation from
 * FACTORY.createService and call each method inside a coroutine. Retrofit form-encodes the @Field
 * parameters into the POST body and appends the @Query parameters to the URL. Two paths are
 * declared twice: pick and relation_list each have two methods that decode the same response into
 * different types.
 */
package app.garden.api

import app.network.ApiClient
import com.quararo.game.game_common.bean.GardenGameStealListBean
import com.cydanix.feature.common.bean.bean.TtFriendListResponse
import com.cydanix.pay.api.bean.NewRoseResponse
import com.velneto.game.mining.bean.GardenGameInfoBean
import com.velneto.game.mining.bean.GardenPickResult
import com.velneto.game.mining.bean.GardenSeedsBean
import com.velneto.game.mining.bean.MiningGameUpgradeResultBean
import com.velneto.game.mining.bean.PlantResponseBean
import com.velneto.game.mining.bean.PlaymateStateBean
import com.velneto.game.mining.bean.RecommendRoomInfo
import com.velneto.game.mining.bean.RewardedSurveyEntryBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GardenService {
    /**从各种入口进入游戏，请求当前正在游玩游戏房的信息*/
    @GET("/v1/garden/rec_room")
    suspend fun getRecommendRoom(
        @Query("from") from: String? = null,
    ):RecommendRoomInfo.Item

    @GET("/v1/garden/my_garden")
    suspend fun getMyGarden(): GardenGameInfoBean

    @GET("/v1/garden/steal_list")
    suspend fun getStealList(): GardenGameStealListBean

    @FormUrlEncoded
    @POST("/v1/garden/pick")
    suspend fun pickGarden(
        @Field("target_uid") target_uid: String
    ): GardenPickResult
    /**
     * Posts to the same pick endpoint as pickGarden but decodes the response as
     * GardenGameInfoBean.Earnings, so the caller chooses which shape to read.
     */
    @FormUrlEncoded
    @POST("/v1/garden/pick")
    suspend fun pickGardenEarnings(
        @Field("target_uid") targetUid: String
    ): GardenGameInfoBean.Earnings

    // 升级花园
    @POST("/v1/garden/upgrade")
    suspend fun upgradeGarden(): MiningGameUpgradeResultBean


    /**请求老铁列表*/
    @GET("/v1/garden/relation_list")
    suspend fun getPlaymateState(
        @Query("page") page: Int = 1,
        @Query("sence") sence: Int = 1,
    ): PlaymateStateBean

    // 种子相关
    @GET("/v1/garden/my_seeds")
    suspend fun getMySeeds(): GardenSeedsBean

    /**
     * The seed_type form field carries the integer the caller passes, unchanged.
     */
    @FormUrlEncoded
    @POST("/v1/garden/plant")
    suspend fun plantSeed(
        @Field("seed_type") seedType: Int
    ): PlantResponseBean

    /**获取钱包信息*/
    @GET("/member-asset/v1/wallet/info")
    suspend fun getWalletInfo(@Query("target_Id")targetId:String?): NewRoseResponse

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path. The
     * result is typed Any, so a caller can rely only on the call succeeding or throwing.
     */
    @FormUrlEncoded
    @POST("members/v1/members/paid_relation")
    suspend fun checkPaidRelation(@Field("target") targetId:String,
                                  @Field("type")type:Int,
                                  @Field("scene_id")scene_id:Int,
                                  @Field("scene_type")sceneType:String,
                                  @Field("gift_id")gift_id:Int,
    ):Any


    @GET("/member-asset/v1/questionnaire_appear")
    suspend fun getQuestionnaireAppear(): RewardedSurveyEntryBean

    /**
     * 获取好友列表
     */
    @GET("/v1/garden/relation_list")
    suspend fun getFriendRelationList(@Query("page") page: Int,): TtFriendListResponse

    // 自动收益
    @GET("/v1/garden/auto_incomes")
    suspend fun getAutoIncomes(): GardenGameInfoBean.Earnings


    /**
     * Naming the companion FACTORY means Java callers reach createService as
     * GardenService.FACTORY.createService.
     */
    companion object FACTORY {
        /**
         * Defaults to the FULL client type and passes the choice straight to ApiClient.getService.
         */
        fun createService(type: ApiClient.ClientType = ApiClient.ClientType.FULL): GardenService {
            return ApiClient.getService(type, GardenService::class.java)
        }
    }

}
