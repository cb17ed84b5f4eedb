/*
 * Tests the parts of ApiErrorHandler that need no network: parseApiResult on a hand-built Retrofit
 * error response, and getHttpErrorText for fixed status codes.
 */
package app.net.request

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Response

/** The pure branches of ApiErrorHandler: turning a failed response into an ApiResult, and HTTP code texts. */
class ApiErrorHandlerTest {

    /**
     * Builds a 502 Retrofit error response. Its raw okhttp response carries the given status
     * message, and its body is the given JSON, or empty when null.
     */
    private fun errorResponse(body: String?, message: String): Response<Any> {
        val raw = okhttp3.Response.Builder()
            .request(Request.Builder().url("http://127.0.0.1/").build())
            .protocol(Protocol.HTTP_1_1)
            .code(502)
            .message(message)
            .build()
        val rb = (body ?: "").toResponseBody("application/json".toMediaType())
        return Response.error(rb, raw)
    }

    @Test
    fun errorBodyIsParsedAndToastOverridesError() {
        val r = ApiErrorHandler.parseApiResult(
            errorResponse("""{"code":50002,"error":"raw","toast":"shown"}""", "Bad Gateway"))!!
        // The code comes from the JSON body (50002), not from the HTTP status (502).
        assertEquals(50002, r.code)
        assertEquals("shown", r.error)
    }

    @Test
    fun noResponseGivesNull() {
        assertNull(ApiErrorHandler.parseApiResult(null))
    }

    @Test
    fun httpCodesMapToTheirTexts() {
        assertEquals("禁止访问", ApiErrorHandler.getHttpErrorText(403))
        assertEquals("权限不足", ApiErrorHandler.getHttpErrorText(401))
        assertEquals("找不到资源", ApiErrorHandler.getHttpErrorText(404))
        assertEquals("服务器出错", ApiErrorHandler.getHttpErrorText(503))
        // A 400 has no text of its own and gets the unknown-error text, while 503 gets the
        // server-error text.
        assertEquals("未知错误", ApiErrorHandler.getHttpErrorText(400))
    }
}
