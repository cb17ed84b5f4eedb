package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.network.ApiClient
import com.cydanix.core.common.data.live.CalneRexConfig
import com.cydanix.core.common.data.live.CpSpaceFeedInfo
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The base of the CP space view model: the app's default service for the pet calls it makes directly, and
 * posting a JSON body to a path ([httpPostCall]).
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    val apiService: CpSpaceService by lazy { ApiClient.getDefaultService(CpSpaceService::class.java) }

    /** Posts [body] as JSON to this path and parses the answer as [R]; null when the call could not be made. */
    suspend inline fun <reified R> String.httpPostCall(body: Map<String, Any?> = emptyMap()): HttpPostCall<R>? {
        val path = this
        return withContext(Dispatchers.IO) {
            val call = apiService.post(path, body)
            try {
                val response = call.execute()
                val text = response.body()?.string()
                val parsed: R? = if (text == null) null else Gson().fromJson<R>(text, object : TypeToken<R>() {}.type)
                HttpPostCall(call, parsed, null)
            } catch (e: Throwable) {
                HttpPostCall<R>(call, null, e)
            }
        }
    }
}

/** The pet calls the CP space view model makes through [BaseViewModel.apiService]. */
interface CpSpaceService {
    @GET("/members/v1/pet/dress")
    fun getPetDressInfo(): Call<ResponseBaseBean<CalneRexConfig>>

    @GET("/members/v1/pet/feed")
    fun getCpSpaceFeedInfo(@QueryMap query: Map<String, Int>): Call<ResponseBaseBean<CpSpaceFeedInfo>>

    @POST
    fun post(@Url path: String, @Body body: Map<String, Any?>): Call<ResponseBody>
}

/** The outcome of [BaseViewModel.httpPostCall]: the parsed answer or the exception, handed to the chained handlers. */
class HttpPostCall<R>(val call: Call<ResponseBody>, val result: R?, val exception: Throwable?)

/** Runs [block] with the data when the answer's code is 0. */
fun <D> HttpPostCall<ResponseBaseBean<D>>.onSuccess(block: (Call<ResponseBody>, D?) -> Unit): HttpPostCall<ResponseBaseBean<D>> {
    val bean = result
    if (exception == null && bean != null && bean.code == 0) block(call, bean.data)
    return this
}

/** Runs [block] with the server's error when the answer's code is not 0. */
fun <D> HttpPostCall<ResponseBaseBean<D>>.onFailure(block: (Call<ResponseBody>, ApiResult) -> Unit): HttpPostCall<ResponseBaseBean<D>> {
    val bean = result
    if (exception == null && bean != null && bean.code != 0) {
        block(call, ApiResult().apply { code = bean.code; error = bean.error })
    }
    return this
}

/** Runs [block] when the call threw or gave no answer. */
fun <D> HttpPostCall<ResponseBaseBean<D>>.onError(block: (Call<ResponseBody>, Throwable) -> Unit): HttpPostCall<ResponseBaseBean<D>> {
    if (exception != null || result == null) block(call, exception ?: IllegalStateException("empty response"))
    return this
}
