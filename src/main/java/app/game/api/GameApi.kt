/*
 * Declares Retrofit endpoints that return Call wrappers around ResponseBaseBean. The POST endpoint
 * fetches a token bean that may be null. The GET endpoint fetches real-auth room info, and its
 * payload stays untyped as Any.
 */
package app.game.api

import com.quararo.game.game_engine_zego.bean.DalnoNiaTokenBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.POST
import retrofit2.http.GET
import retrofit2.Call

interface GameApi {

    @POST("/v1/game/zego/token")
    fun getDalnoNiaToken(): Call<ResponseBaseBean<DalnoNiaTokenBean?>>

    @GET("/live/v1/rooms/real_auth_info")
    fun getRealAuthInfo(): Call<ResponseBaseBean<Any?>>
}
