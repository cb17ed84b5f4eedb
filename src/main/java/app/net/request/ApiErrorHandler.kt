/*
 * Turns failed network calls into feedback for the user. A throwable becomes localized toast text,
 * while a failed Retrofit response or an ApiResult becomes either a toast or a Router2 navigation
 * chosen by the result's code. parseApiResult builds an ApiResult from the error body or HTTP
 * message, and handleResponse passes that result to handleApiError. Codes in skippedErrorCodes are
 * dropped early on both the text path and the handling path. The methods that build text or show
 * feedback first check the context and return quietly when it is invalid, and the functions at the
 * end only forward to these handlers.
 */
package app.net.request

import android.content.Context
import app.core2.AppStrings
import app.core2.logger
import app.coroutine2.Globals.ToastUtils
import app.router.Router2
import app.scene.BioAuthMode
import app.text.isNullish
import app.util.JsonUtils
import app.util.isContextValid
import com.daltavia.base.common.utils.NetworkUtil
import com.daltavia.base.network.converter.bean.ResultBean
import com.daltavia.core.common.api.ApiResult
import retrofit2.Response

object ApiErrorHandler {

    val tag: String = ApiErrorHandler::class.java.simpleName

    /** Told of the request failures a screen hands on, where the app has set one (none is set by default). */
    var errorCallback: ((Throwable) -> Unit)? = null

    // error codes handled in AppLifecycle.kt, skipped here
    val skippedErrorCodes = setOf(10001, 10002, 10015)

    /**
     * Returns the text to show for a failed response. It returns an empty string when the context
     * is invalid or the parsed code is one of skippedErrorCodes.
     */
    fun getResponseErrorText(context: Context?, response: Response<*>?): String {
        if (context != null && context.isContextValid()) {

            val result = parseApiResult(response)
            var errorText = result?.errorDetail

            if (result != null && result.code in skippedErrorCodes) {
                logger.w(tag, "getResponseErrorText :: new error code is handled in AppLifecycle.kt, skipped")
                return ""
            }

            // Being offline takes precedence over the server's own text. A detail that mentions a
            // timeout is swapped for the localized timeout text, and otherwise the parsed detail
            // is kept as it is.
            if (!NetworkUtil.isConnected(context)) {
                errorText = context.getString(AppStrings.NETWORK_UNAVAILABLE)
            } else if (errorText != null && (errorText.contains("timeout") || errorText.contains("time out"))) {
                errorText = context.getString(AppStrings.TIMEOUT_ERROR)
            }
            return errorText ?: ""

        }
        logger.e(tag, "getResponseErrorText :: context not exist, skipped")
        return ""
    }

    /**
     * Builds a localized message from the throwable alone and never reads a response body. Timeout
     * wording in the message wins, then lack of connectivity, then a generic failure text. With
     * title "Upload" and a message containing "timeout", the result is "Upload: " followed by the
     * timeout string.
     */
    fun getErrorMessage(context: Context?, throwable: Throwable, title: String? = null): String {
        if (context != null && context.isContextValid()) {

            val defaultErrorText = when {
                // Unlike getResponseErrorText, the timeout check runs before the connectivity
                // check, so a timeout while offline still shows the timeout text.
                throwable.message?.contains("timeout") == true -> {
                    context.getString(AppStrings.TIMEOUT_ERROR)
                }
                throwable.message?.contains("time out") == true -> {
                    context.getString(AppStrings.TIMEOUT_ERROR)
                }
                !NetworkUtil.isConnected(context) -> {
                    context.getString(AppStrings.NETWORK_UNAVAILABLE)
                }
                else -> {
                    context.getString(AppStrings.REQUEST_FAILED)
                }
            }
            // When the title counts as nullish, the bare text is returned without a prefix.
            return if (!title.isNullish()) "$title: $defaultErrorText" else defaultErrorText
        }
        return ""
    }

    /**
     * Shows the getErrorMessage text as a toast. An invalid context or a null throwable only logs
     * and shows nothing.
     */
    fun showException(context: Context?, e: Throwable?, title: String? = null) {
        if (!context.isContextValid() || e == null) {
            logger.e(tag, "handleException :: context not exist or throwable is null, skipped")
            return
        }

        ToastUtils.showToast(getErrorMessage(context, e, title))
    }

    // null when neither the error body nor the response message gives a result
    fun parseApiResult(response: Response<*>?): ApiResult? {
        // Reads the error body as text and maps it to an ApiResult. A body that parses to null
        // becomes an empty ApiResult rather than null. Any exception while reading or parsing
        // leaves parsed null, so the HTTP message below is tried instead.
        val parsed = try {
            val json = response?.errorBody()?.string()
            when(json) {
                null -> null
                else -> {
                    JsonUtils.fromJson(json, ApiResult::class.java) ?: ApiResult()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // This fallback covers a missing or failed error body: the HTTP status message, e.g. "Not
        // Found", becomes the result's error. With no message either, the method returns null.
        val result = parsed ?: run {
            val errorMessage = response?.message()
            if (!errorMessage.isNullish()) {
                ApiResult().apply {
                    error = errorMessage
                }
            } else {
                null
            }
        }
        // A non-nullish toast field overwrites error, so callers reading error get the server's
        // toast text first.
        return result?.apply {
            if (!toast.isNullish()) {
                error = toast
            }
        }
    }

    fun logException(context: Context?, e: Throwable?, title: String? = null) {
        if (!context.isContextValid() || e == null) {
            logger.e(tag, "handleException :: context not exist or throwable is null, skipped")
            return
        }

        getErrorMessage(context, e, title)
    }

    /**
     * Decides what the user sees for a server result. With an errorDetail present and a code above
     * 10000, the code picks a screen or a toast. With a detail present but a code of 10000 or
     * below, nothing is shown. With no detail, a toast is built from the code and its HTTP-style
     * text.
     */
    fun handleApiError(context: Context?, result: ApiResult?) {
        if (context != null && context.isContextValid()) {

            if (result != null && result.code in skippedErrorCodes) {
                logger.w(tag, "handleApiError :: new error code is handled in AppLifecycle.kt, skipped")
                return
            }

            logger.i(tag, "handleApiError :: result = $result")

            if (!result?.errorDetail.isNullish()) {
                if (result != null && result.code > 10000) {
                    logger.i(tag, "handleError :: api result = $result")
                    // Each branch opens a route and passes the result or some of its fields as
                    // parameters. Codes 30005, 40013 and 50053 are accepted without any feedback,
                    // and any other code above 10000 only toasts result.error.
                    when(result.code) {
                        30001 -> {
                            Router2.navigateWithParams("/authentication/appeal",
                                "api_result" to result)
                        }
                        30003 -> {
                            Router2.navigateWithParams("/authentication/video_auth/dialog",
                                "error" to result.error)
                        }
                        30005, 40013, 50053 -> {
                            // nothing to do for these codes
                        }
                        40008 -> {
                            Router2.build3("/auth/start")
                                .addParameter("scene", BioAuthMode.FV_BIO_ONLY.value)
                                .addParameter("source", result.source)
                                .execute()
                        }
                        50002 -> {
                            Router2.build3("/account/rose/buy")
                                .addParameter("toast_text", "")
                                .addParameter("rose_count", result.rose_count)
                                .addParameter("vip_guide_popup", result.vip_guide_pop_up)
                                .addParameter("action_from", result.fromPage)
                                .addParameter("scene_id", "")
                                .execute()
                        }
                        50051 -> {
                            ToastUtils.showToast(result.error)
                            Router2.navigateUrl("/account/vip/buy")
                        }
                        50052 -> {
                            Router2.navigateUrl("/account/phone")
                        }
                        50056 -> {
                            Router2.navigateWithParams("/account/avatar/upload",
                                "content" to result.error)
                        }
                        50059 -> {
                            Router2.navigateUrl("/account/logout")
                        }
                        50061 -> {
                            Router2.build3("/authentication/dialog")
                                .addParameter("type", "notify")
                                .addParameter("api_result", result)
                                .execute()
                        }
                        50062 -> {
                            Router2.build3("/authentication/dialog")
                                .addParameter("type", "error")
                                .addParameter("api_result", result)
                                .execute()
                        }
                        50099 -> {
                            // Nothing opens when the result carries no url.
                            result.url?.let { url ->
                                Router2.navigateWithParams("/webview",
                                    "page_url" to url)
                            }
                        }
                        50101 -> {
                            ToastUtils.showToast(result.error)
                            Router2.build3("/pay/buy_rose_dialog")
                                .addParameter("has_toast", true)
                                .addParameter("from", "50101")
                                .execute()
                        }
                        else -> {
                            ToastUtils.showToast(result.error)
                        }
                    }

                }
            } else {
                // For a result with code 404 and no detail, this yields "404:" followed by the
                // not-found text. A null result gives a null httpError.
                val httpError = result?.let {
                    result.code.toString() + ":" + getHttpErrorText(result.code)
                }
                if (!httpError.isNullish()) {
                    logger.i(tag, "handleApiError :: ApiResult or it's message is null, making http error")
                    ToastUtils.showToast(httpError)
                } else {
                    logger.e(tag, "handleApiError :: unable to get http error, skipped toast")
                }
            }

            return
        }
        logger.e(tag, "handleApiError :: context is null")
    }

    /**
     * Parses and handles the response in one step, then returns the parsed result, which may be
     * null, so the caller can still inspect it.
     */
    fun handleResponse(context: Context?, response: Response<*>?): ApiResult? {
        val result = parseApiResult(response)
        handleApiError(context, result)
        return result
    }

    /**
     * Maps an HTTP status to a fixed text. 401, 403 and 404 each have their own text, every status
     * from 500 upward shares one, and anything else, such as 400, gets the fallback text.
     */
    fun getHttpErrorText(httpCode: Int) =
        when {
            httpCode == 403 -> "禁止访问"
            httpCode == 401 -> "权限不足"
            httpCode == 404 -> "找不到资源"
            httpCode >= 500 -> "服务器出错"
            else -> "未知错误"
        }

    /**
     * Copies only code and error from the bean, so routing branches that read other ApiResult
     * fields, such as url or source, see that class's defaults. A null bean is passed on as a null
     * result.
     */
    fun handleResultBean(context: Context?, bean: ResultBean<*>?) {
        val result = bean?.let {
            ApiResult().apply {
                code = bean.code
                error = bean.error
            }
        }
        handleApiError(context, result)
    }

    // The names the masked-ball callers give the handlers above: a throwable is shown as
    // showException shows it, a server error as handleApiError, a failed response as handleResponse.
    fun handleThrowable(context: Context?, e: Throwable?, title: String? = null) = showException(context, e, title)

    fun handleFailure(context: Context?, e: Throwable?, title: String? = null) = showException(context, e, title)

    fun handleException(context: Context?, e: Throwable?, title: String? = null) = showException(context, e, title)

    fun showThrowableError(context: Context?, e: Throwable?, title: String? = null) = showException(context, e, title)

    fun handleRequestFailure(context: Context?, e: Throwable?, title: String? = null) = showException(context, e, title)

    fun handleError(context: Context?, result: ApiResult?, title: String? = null) = handleApiError(context, result)

    fun handleError(context: Context?, e: Throwable?, title: String? = null) = showException(context, e, title)

    fun handleResult(context: Context?, result: ApiResult?) = handleApiError(context, result)

    fun handleApiResult(context: Context?, result: ApiResult?) = handleApiError(context, result)

    /**
     * Discards the result that handleResponse returns; callers that need the parsed ApiResult call
     * handleResponse directly.
     */
    fun showResponseError(context: Context?, response: Response<*>?) {
        handleResponse(context, response)
    }

    fun handleErrorResponse(context: Context?, response: Response<*>?) = showResponseError(context, response)

    fun handleResponseError(context: Context?, response: Response<*>?) = showResponseError(context, response)
}

