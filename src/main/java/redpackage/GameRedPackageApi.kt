package redpackage

import app.network.ApiClient
import com.cydanix.feature.common.bean.bean.GameRedPackageTaskBean
import retrofit2.http.GET
import retrofit2.http.Query

/** The red packet tasks (add a CP, add a playmate, five minutes on mic): one task's state by its id. */
interface GameRedPackageApi {
    @GET("/v1/game/red_package/task")
    suspend fun fetchTask(@Query("task") task: String): GameRedPackageTaskBean?

    companion object {
        fun create(): GameRedPackageApi =
            ApiClient.getService(ApiClient.ClientType.FULL, GameRedPackageApi::class.java)
    }
}
