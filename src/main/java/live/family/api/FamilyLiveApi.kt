package live.family.api

import com.cydanix.dranolor.dranolor_api.pretendcp.bean.PretendCpLoveValueListBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.FormUrlEncoded as ApiMarker
import retrofit2.http.Field as Field2
import retrofit2.http.GET as Get
import retrofit2.http.POST as Post
import retrofit2.http.Query as Query2
import retrofit2.Call as ApiCall

/**
 * Family live api
 */
interface FamilyLiveApi {
    /**
     * Switch next mic post
     */
    @Post("/live/v1/family/switch_next_mic")
    @ApiMarker
    fun switchNextMic(@Field2("scene_id") sceneId: Int?): ApiCall<ResponseBaseBean<Any>>

    /**
     * 随机切换活动文案
     */
    @Post("/live/v1/family/random_change_text")
    @ApiMarker
    fun randomChangeText(@Field2("scene_id") sceneId: Int?): ApiCall<ResponseBaseBean<Any>>

    /**
     * 根据Id获取活动间id以及文案
     */
    @Post("/live/v1/family/get_scene_list")
    @ApiMarker
    fun getSceneList(@Field2("scene_id") sceneId: Int?, @Field2("text_id") textId: String): ApiCall<ResponseBaseBean<Any>>

    /**
     * 活动进度接口
     */
    @Post("/live/v1/family/iterate_progress")
    @ApiMarker
    fun iterateProgress(@Field2("scene_id") sceneId: Int?, @Field2("progress") ope: Int): ApiCall<ResponseBaseBean<Any>>

    /**
     * 宣誓爱意
     */
    @Post("/live/v1/family/publish_love")
    @ApiMarker
    fun publishLove(@Field2("scene_id") scene_id: Int?, @Field2("lv") lv: Int,@Field2("pairs") pairs:String): ApiCall<ResponseBaseBean<Any>>

    /**
     * 宣誓爱意图片保存
     */
    @Post("/live/v1/family/save_publish_image")
    @ApiMarker
    fun savePublishImage(@Field2("scene_id") sceneId: Int?, @Field2("image") image: String): ApiCall<ResponseBaseBean<Any>>

    /**
     * 假CP模式选择
     */
    @Post("/live/v1/family/fake_cp_mode")
    @ApiMarker
    fun fakeCpMode(@Field2("room_id") room_id: Int?,@Field2("scene_id") scene_id: Int?, @Field2("ope") ope: Int): ApiCall<ResponseBaseBean<Any>>

    /**
     * 再测一次
     */
    @Post("/live/v1/family/fake_cp_again")
    @ApiMarker
    fun fakeCpAgain(@Field2("scene_id") sceneId: Int?): ApiCall<ResponseBaseBean<Any>>

    /**
     * 配对回应
     */
    @Post("/live/v1/family/pairs_response")
    @ApiMarker
    fun pairsResponse(@Field2("scene_id") scene_id: Int?, @Field2("ope") ope: Int): ApiCall<ResponseBaseBean<Any>>

    /**
     * 假CP获取cp再见面上麦名单
     */
    @Post("/live/v1/family/pairs_inquiry")
    @ApiMarker
    fun pairsInquiry(@Field2("scene_id") sceneId: Int?): ApiCall<ResponseBaseBean<Any>>


    /**
     * 假CP CP再见面选择上麦坑位
     */
    @Post("/live/v1/family/select_pairing")
    @ApiMarker
    fun selectPairing(@Field2("scene_id") sceneId: Int?,@Field2("mic_num") micNum: Int?): ApiCall<ResponseBaseBean<Any>>

    /**
     * CP再见面切换坑位
     */
    @Post("/live/v1/family/switch_definite_mic")
    @ApiMarker
    fun switchDefiniteMic(@Field2("scene_id") sceneId: Int?,@Field2("mic_num") micNum: Int?): ApiCall<ResponseBaseBean<Any>>

    //显示假对关系
    @Get("/live/v1/family/fake_cp_list")
    fun fakeCpList(@Query2("scene_id") sceneId: Int): ApiCall<ResponseBaseBean<PretendCpLoveValueListBean>>

}
