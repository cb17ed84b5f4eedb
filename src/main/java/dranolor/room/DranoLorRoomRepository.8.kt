package dranolor.room

import retrofit2.Call as ApiCall
import app.coroutine2.Globals.AppContext
import com.cydanix.dranolor.dranolor_api.bean.HeartResponse
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveBannerActivityData
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveExchangeBgResult
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import app.net.request.ApiErrorHandler
import app.net.request.CallbackBuilder

/**
 * 直播间业务数据仓库。
 */
class DranoLorRoomRepository {

  /**
   * 请求失败时的统一处理。
   */
  private fun onFailureResult(
    callback: ((Boolean, Any?) -> Unit)?,
    e: Throwable?,
  ) {
    // A null callback makes the failure a silent no-op.
    callback?.invoke(false, e)
  }

  private class ObjectSuccess(
    private val callback : (Boolean, Any?) -> Unit,
  ) : (ApiCall<ResponseBaseBean<Any>>, Any?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, data: Any?) {
      callback(true, data)
    }
  }

  private class ObjectApiError(
    private val callback : (Boolean, Any?) -> Unit,
  ) : (ApiCall<ResponseBaseBean<Any>>, ApiResult?) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, error: ApiResult?) {
      val code = error?.code
      // Error code 20301 skips the shared ApiErrorHandler, but the callback still receives false
      // with the error, so the caller must handle that code itself.
      if (code != 20301) {
        ApiErrorHandler.handleApiError(AppContext.getApplicationContext(), error)
      }
      callback(false, error)
    }
  }

  private class ObjectRequestConfig(
    private val callback : ((Boolean, Any?) -> Unit)?,
  ) : (CallbackBuilder<Any>) -> Unit {
    override fun invoke(request: CallbackBuilder<Any>) {
      // Unlike ObjectApiError, errors and failures here report false with null, so the caller
      // cannot see the error code or the exception.
      request.setOnResponse { _, data -> if (callback != null) callback.invoke(true, data) }
      request.setOnError { _, _ -> if (callback != null) callback.invoke(false, null) }
      request.setOnFailure { _, _ -> if (callback != null) callback.invoke(false, null) }
    }
  }

  private class ExchangeRequestConfig(
    private val callback : (Boolean, Any?) -> Unit,
    private val repo: DranoLorRoomRepository,
  ) : (CallbackBuilder<Any>) -> Unit {
    override fun invoke(request: CallbackBuilder<Any>) {
      request.setOnResponse(ObjectSuccess(callback))
      request.setOnError(ObjectApiError(callback))
      // Transport failures pass the Throwable (possibly null) as the second argument, while API
      // errors pass the ApiResult, so callers must check the type.
      request.setOnFailure { _, e -> repo.onFailureResult(callback, e) }
    }
  }

  private class ExchangeResultConfig(
    private val callback : ((Boolean, Any?) -> Unit)?,
    private val repo: DranoLorRoomRepository,
  ) : (CallbackBuilder<PublicLiveExchangeBgResult>) -> Unit {
    override fun invoke(request: CallbackBuilder<PublicLiveExchangeBgResult>) {
      request.setOnResponse { _, data -> if (callback != null) callback.invoke(true, data) }
      request.setOnError { _, error ->
        val code = error?.code
        // Same rule as ObjectApiError: 20301 bypasses ApiErrorHandler while every other code,
        // including a null error, goes through it before the callback.
        if (code != 20301) {
          ApiErrorHandler.handleApiError(AppContext.getApplicationContext(), error)
        }
        if (callback != null) callback.invoke(false, error)
      }
      request.setOnFailure { _, e -> repo.onFailureResult(callback, e) }
    }
  }

  private class HeartRequestConfig(
    private val callback : (Boolean, String) -> Unit,
  ) : (CallbackBuilder<HeartResponse>) -> Unit {
    override fun invoke(request: CallbackBuilder<HeartResponse>) {
      // The heart result body is ignored; the string is always empty, and only the Boolean tells
      // success from error or failure.
      request.setOnResponse { _, _ -> callback(true, "") }
      request.setOnError { _, _ -> callback(false, "") }
      request.setOnFailure { _, _ -> callback(false, "") }
    }
  }

  private class BannerFailureCallback(
    private val callback : ((Boolean, Any?) -> Unit)?,
  ) : Function2<ApiCall<ResponseBaseBean<PublicLiveBannerActivityData>>, ApiResult?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<PublicLiveBannerActivityData>>, result: ApiResult?) {
      // The ApiResult is dropped, so banner callers only learn that the request failed.
      if (callback != null) callback.invoke(false, null)
    }
  }
}
