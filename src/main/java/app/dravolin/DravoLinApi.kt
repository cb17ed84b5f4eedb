/*
 * Declares a Retrofit POST call that sends a DravoLinBody as the request body to the report path.
 */
package app.dravolin

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.repo.DravoLinBody

import retrofit2.http.Body
import retrofit2.http.POST as Post

import retrofit2.Call as ApiCall

interface DravoLinApi {

    @Post("v1/big-recom-match/report")
    fun report(@Body body: DravoLinBody): ApiCall<ResponseBaseBean<Any>>
}
