package voice

import apm.RoomInfoProvider
import app.net.request.request
import app.network.ApiClient
import com.daltavia.core.common.api.ResponseBaseBean
import com.quararo.game.game_engine_sud.sud.game.bean.GameCodeWrapper
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * What the Sud game asks of the voice room's server: the game's login code, this user's ready
 * state and the worst-teammate vote (paths named after the calls; the stand-in server answers them).
 */
interface VoiceBridgeApi {
    @GET("/v1/game/sud/get_code")
    fun getCode(): Call<ResponseBaseBean<GameCodeWrapper>>

    @FormUrlEncoded
    @POST("/v1/game/sud/self_ready")
    fun selfReady(
        @Field("room_id") roomId: String?,
        @Field("is_ready") isReady: Boolean
    ): Call<ResponseBaseBean<Any?>>

    @FormUrlEncoded
    @POST("/v1/game/sud/voice_option")
    fun voiceOption(
        @Field("room_id") roomId: String?,
        @Field("type") type: Int,
        @Field("action") action: String?
    ): Call<ResponseBaseBean<Any?>>
}

class VoiceBridge private constructor() {

    private fun api(): VoiceBridgeApi = ApiClient.getDefaultService(VoiceBridgeApi::class.java)

    /** The game's login code: (true, code) on success, (false, null) when there is none. */
    fun initSession(callback: (Boolean, String?) -> Unit) {
        api().getCode().request {
            setOnResponse { _, data ->
                val code = data?.code
                callback(!code.isNullOrEmpty(), code)
            }
            setOnError { _, _ -> callback(false, null) }
            setOnFailure { _, _ -> callback(false, null) }
        }
    }

    /** Reports this user's ready state in the game of the current room. */
    fun notifySelfReady(isReady: Boolean) {
        api().selfReady(RoomInfoProvider.getRoom("sud")?.id, isReady).request { }
    }

    /** Sends this user's vote (e.g. "you_good"/"you_bad") to the room; callback(true) once the server took it. */
    fun sendVoiceOption(type: Int, action: String?, callback: (Boolean) -> Unit) {
        api().voiceOption(RoomInfoProvider.getRoom("sud")?.id, type, action).request {
            setOnResponse { _, _ -> callback(true) }
            setOnError { _, _ -> callback(false) }
            setOnFailure { _, _ -> callback(false) }
        }
    }

    companion object {
        @JvmField
        val instance = VoiceBridge()
    }
}
