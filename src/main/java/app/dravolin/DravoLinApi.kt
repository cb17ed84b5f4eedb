package app.dravolin

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.repo.DravoLinBody

import app.http.Body
import app.http.Post

import retrofit2.Call as ApiCall

interface DravoLinApi {

    /**
     * Path is relative to the service base URL; the body is serialized as the request payload.
     */
    @Post("v1/big-recom-match/report")
    fun report(@Body body: DravoLinBody): ApiCall<ResponseBaseBean<Any>>
}
