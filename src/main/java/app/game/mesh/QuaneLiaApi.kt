/*
 * Retrofit interface with two suspend GET calls, returning a nullable ResponseBaseBean that wraps
 * a game list or a token bean.
 */
package app.game.mesh

import retrofit2.http.GET as Get
import com.cydanix.game.mesh.bean.QuaneLiaListBean
import com.cydanix.game.mesh.bean.MeshTokenBean
import com.daltavia.core.common.api.ResponseBaseBean

interface QuaneLiaApi {

    @Get("/v1/game/baishun/get_game_list")
    suspend fun getGameList(): ResponseBaseBean<QuaneLiaListBean>?

    @Get("/v1/game/baishun/get_code")
    suspend fun getCode(): ResponseBaseBean<MeshTokenBean>?

}
