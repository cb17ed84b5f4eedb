/*
 * Retrofit endpoint that POSTs a raw event body to /stats/events.
 */
package app.stats

import retrofit2.http.Body
import retrofit2.http.POST as Post
import retrofit2.Call as ApiCall
import okhttp3.RequestBody
import okhttp3.ResponseBody

interface StatsApi {
    @Post("/stats/events")
    fun reportEvents(@Body properties: RequestBody): ApiCall<ResponseBody>

}
