/*
 * Drives enqueueResponse and request with a fake Call that answers synchronously, so every
 * callback has already run when the call returns. Outcome records which of the three callbacks
 * fired and what each received. Each test then checks that exactly one callback fired and that its
 * argument is right: the unwrapped data, an ApiResult built from the body or the error body, or
 * the same throwable.
 */
package app.net.request

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * enqueueResponse / request {} split a Call<ResponseBaseBean<T>> outcome into onSuccess (code 0,
 * unwrapped data), onError (server error code or HTTP error, as an ApiResult) and onFailure
 * (transport failure). autoHandleError is off so no global handling runs.
 */
class EnqueueResponseTest {

    /** A Call that answers enqueue synchronously with a fixed outcome. */
    private class FakeCall<T>(
        private val response: Response<T>? = null,
        private val failure: Throwable? = null
    ) : Call<T> {
        /**
         * Calls back on the calling thread before enqueue returns, so the test can assert straight
         * away; a set failure wins over a response.
         */
        override fun enqueue(callback: Callback<T>) {
            if (failure != null) callback.onFailure(this, failure) else callback.onResponse(this, response!!)
        }
        override fun execute(): Response<T> = throw UnsupportedOperationException()
        override fun isExecuted() = true
        override fun cancel() {}
        override fun isCanceled() = false
        /**
         * Returns itself rather than a copy, so any clone gives the same fixed outcome.
         */
        override fun clone(): Call<T> = this
        override fun request(): Request = Request.Builder().url("http://127.0.0.1/").build()
        override fun timeout(): Timeout = Timeout.NONE
    }

    /**
     * Collects what the callbacks saw. events lists callback names in the order they fired, so a
     * second call or a wrong callback shows in the list.
     */
    private class Outcome<T> {
        val events = mutableListOf<String>()
        var data: T? = null
        var error: ApiResult? = null
        var throwable: Throwable? = null
    }

    private fun <T> run(call: Call<ResponseBaseBean<T>>): Outcome<T> {
        val out = Outcome<T>()
        call.enqueueResponse(autoHandleError = false) {
            onSuccess { _, d -> out.events += "success"; out.data = d }
            onError { _, e -> out.events += "error"; out.error = e }
            onFailure { _, t -> out.events += "failure"; out.throwable = t }
        }
        return out
    }

    /**
     * Builds a ResponseBaseBean<String> the way a response body carries it: a code, the data and
     * an optional error text.
     */
    private fun bean(code: Int, data: String?, error: String? = null) =
        ResponseBaseBean<String>().apply { this.code = code; this.data = data; this.error = error }

    @Test
    fun codeZeroGoesToOnSuccessWithTheUnwrappedData() {
        val out = run(FakeCall(Response.success(bean(0, "payload"))))
        assertEquals(listOf("success"), out.events)
        assertEquals("payload", out.data)
    }

    @Test
    fun serverErrorCodeInA2xxBodyGoesToOnErrorAsApiResult() {
        // A 2xx HTTP status with a nonzero code (50051) still counts as an error, and the body's
        // code and error text fill the ApiResult.
        val out = run(FakeCall(Response.success(bean(50051, null, "vip only"))))
        assertEquals(listOf("error"), out.events)
        assertEquals(50051, out.error!!.code)
        assertEquals("vip only", out.error!!.error)
    }

    @Test
    fun httpErrorStatusGoesToOnErrorWithTheParsedErrorBody() {
        // Status 403 with a JSON error body: the ApiResult should take code 40008 and its text
        // from that body, not from the HTTP status.
        val body = """{"code":40008,"error":"auth needed"}""".toResponseBody("application/json".toMediaType())
        val call = FakeCall<ResponseBaseBean<String>>(Response.error(403, body))
        val out = Outcome<String>()
        // the request {} form used by callers
        call.request(enableCallbackAdapter = false) {
            onSuccess { _, d -> out.events += "success"; out.data = d }
            onError { _, e -> out.events += "error"; out.error = e }
            onFailure { _, t -> out.events += "failure"; out.throwable = t }
        }
        assertEquals(listOf("error"), out.events)
        assertEquals(40008, out.error!!.code)
        assertEquals("auth needed", out.error!!.error)
    }

    @Test
    fun transportFailureGoesToOnFailureWithTheThrowable() {
        val io = IOException("connection reset")
        val out = run(FakeCall<ResponseBaseBean<String>>(failure = io))
        assertEquals(listOf("failure"), out.events)
        assertSame(io, out.throwable)
        // A transport failure carries no ApiResult, so error stays null.
        assertNull(out.error)
    }
}
