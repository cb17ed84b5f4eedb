/*
 * Retrofit calls for game matching: reading a member's info for one game type, and cancelling or
 * repeating a play-together match.
 */
package app.gamematch.api

import retrofit2.Call as ApiCall
import retrofit2.http.FormUrlEncoded as ApiMarker
import retrofit2.http.Field as Field2
import retrofit2.http.GET as Get
import retrofit2.http.POST as Post
import retrofit2.http.Query as Query2
import com.cydanix.dranolor.dranolor_api.gamematch.bean.GmMemberPlayGameInfo
import com.daltavia.core.common.api.ResponseBaseBean

interface GameMatchApi {
    /**
     * A null targetId drops the uid query parameter, because Retrofit skips null query values.
     */
    @Get("/live/v1/game/user_game_info")
    fun getUserGameInfo(
        @Query2("uid") targetId: String?, @Query2("game_ty") gameType: Int
    ): ApiCall<ResponseBaseBean<GmMemberPlayGameInfo>>

    /**
     * Form-encoded POST; a null sceneId or roomId is left out of the body, and the reply data is
     * untyped.
     */
    @Post("/live/v1/match/play_together/cancel")
    @ApiMarker
    fun cancelPlayTogether(
        @Field2("scene_id") sceneId: Long?, @Field2("room_id") roomId: String?
    ): ApiCall<ResponseBaseBean<Any>>

    /**
     * Takes the same two form fields as cancelPlayTogether, posted to the play-again path.
     */
    @Post("/live/v1/match/play_together/play_again")
    @ApiMarker
    fun playAgain(
        @Field2("scene_id") sceneId: Long?, @Field2("room_id") roomId: String?
    ): ApiCall<ResponseBaseBean<Any>>
}
