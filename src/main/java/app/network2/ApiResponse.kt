/*
 * Holds one HTTP call's outcome: the HTTP code, a separate status code, error text, parsed data
 * and the raw body.
 */
package app.network2

import retrofit2.Response
import okhttp3.ResponseBody
import java.util.concurrent.atomic.AtomicBoolean

class ApiResponse<T>(
    val httpCode: Int,
    private val statusCode: Int,
    val error: String?,
    val data: T?,
    private val rawBody: String,
    private val rawResponse: Response<ResponseBody>?
) {
    /**
     * Needs both a 2xx HTTP code and a status of 0, so a 200 with status 5 still fails.
     */
    val isSuccessful: Boolean
        get() = httpCode in 200..299 && statusCode == 0
    private val consumed = AtomicBoolean(false)
    fun markConsumed() {
        consumed.getAndSet(true)
    }
    override fun toString() = "{ httpCode: $httpCode, code: $statusCode, error: $error, hasData: ${data?.javaClass?.simpleName ?: "null"}, errorBody = $rawBody }"
}
