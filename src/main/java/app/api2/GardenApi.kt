/*
 * Declares Retrofit endpoints for garden energy and pet info; each method returns an unexecuted
 * Call wrapping a ResponseBaseBean, so the caller decides how to execute it.
 */
package app.api2

import com.quararo.game.game_common.bean.GardenEnergyBean
import com.cydanix.core.common.data.live.CalneRexInfo
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.GET as Get
import retrofit2.http.POST as Post
import retrofit2.http.Query as Query2
import retrofit2.Call as ApiCall

interface GardenApi {
    @Get("/v1/garden/energy")
    fun getGardenEnergy(): ApiCall<ResponseBaseBean<GardenEnergyBean?>>

    @Post("/v1/garden/energy/cp_reward")
    fun claimCpReward(): ApiCall<ResponseBaseBean<Any?>>

    /**
     * member_id is sent as a query parameter.
     */
    @Get("/members/v1/pet/info")
    fun getPetInfo(@Query2("member_id") memberId: String): ApiCall<ResponseBaseBean<CalneRexInfo?>>
}
