/*
 * Turns a Retrofit callback for an ApiResult call into one Boolean outcome. It reports true only
 * for a successful HTTP response, and false for transport failures and unsuccessful responses.
 */
package app.conversation

import app.coroutine2.Globals.AppContext as Globals
import app.net.request.ApiErrorHandler
import com.daltavia.core.common.api.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiResultCallback(private val onResult: (Boolean) -> Unit) : Callback<ApiResult> {
    override fun onFailure(call: Call<ApiResult>, t: Throwable) {
        ApiErrorHandler.getErrorMessage(Globals.getApplicationContext(), t)

        onResult(false)
    }

    override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
        // isSuccessful holds for HTTP status codes 200 through 299, so a 404 response, for
        // example, takes the else branch.
        if (response.isSuccessful) {
            onResult(true)
        } else {
            onResult(false)

            ApiErrorHandler.handleResponse(
                Globals.getApplicationContext(),
                response
            )
        }
    }
}
