/*
 * Wraps three GardenApi calls as suspending methods that each fetch the default service from
 * ApiClient and await the response as an HttpResult; one lazily created instance is shared through
 * the companion.
 */
package garden.repository

import app.api2.GardenApi

import app.network.ApiClient

import com.quararo.game.game_common.bean.GardenEnergyBean
import com.cydanix.core.common.data.live.CalneRexInfo
import com.daltavia.core.common.kotlin_ext.HttpResult
import com.daltavia.core.common.kotlin_ext.awaitResponse

class GardenRepository {

    /**
     * Returns the claimCpReward response untyped, as HttpResult<Any?>.
     */
    suspend fun getGardenStatus(): HttpResult<Any?> {
        return ApiClient.getDefaultService(GardenApi::class.java).claimCpReward().awaitResponse()
    }

    suspend fun getGardenEnergy(): HttpResult<GardenEnergyBean?> {
        return ApiClient.getDefaultService(GardenApi::class.java).getGardenEnergy().awaitResponse()
    }

    suspend fun getCalneRexInfo(memberId: String): HttpResult<CalneRexInfo?> {
        return ApiClient.getDefaultService(GardenApi::class.java).getPetInfo(memberId).awaitResponse()
    }


    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still create only
         * one instance.
         */
        private val lazyInstance = lazy {
            GardenRepository()
        }

        /**
         * 懒加载实例
         */
        fun getInstance(): GardenRepository {
            return lazyInstance.value
        }
    }
}
