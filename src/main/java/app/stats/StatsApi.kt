package app.stats

import http.Body
import http.Post
import network.ApiCall
import okhttp3.RequestBody
import okhttp3.ResponseBody

interface StatsApi {
    /**
     * Posts a prepared body as is, so the caller decides the encoding of the event properties.
     */
    @Post("/stats/events")
    fun reportEvents(@Body properties: RequestBody): ApiCall<ResponseBody>

}
