package app.game.api

import com.quararo.game.game_engine_zego.bean.DalnoNiaTokenBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.POST as l1ilIIi_2
import retrofit2.http.GET as lili11i_2
import retrofit2.Call as Ilili_2

interface GameApi {

    /**
     * Token for the Zego game engine; both body and data may be null.
     */
    @l1ilIIi_2("/v1/game/zego/token")
    fun getDalnoNiaToken(): Ilili_2<ResponseBaseBean<DalnoNiaTokenBean?>>

    /**
     * The result type is Any because the response data is not typed.
     */
    @lili11i_2("/live/v1/rooms/real_auth_info")
    fun getRealAuthInfo(): Ilili_2<ResponseBaseBean<Any?>>
}
