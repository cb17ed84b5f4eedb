/*
 * Wraps the gift network endpoints: each public method gets the GiftApi2 service from ApiClient,
 * builds a Retrofit call and reports its outcome to a lambda supplied by the caller. Most methods
 * pass the call to enqueueResponse. They configure its CallbackBuilder either with an inline block
 * or with one of the private Function1 classes at the bottom, which register separate success,
 * API-error and failure handlers that all wrap the same lambda. Those handlers mostly reduce the
 * outcome to positional arguments: a success flag, an error code string, a message and the
 * payload. getGiftBanner instead enqueues with a plain Retrofit Callback and reports problems
 * through ApiErrorHandler.
 */
package gift.request

import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.guard.GuardWallBean
import com.daltavia.business.gift.view.panel.bean.GiftFrameResponse
import com.daltavia.business.gift.view.panel.bean.GiftResponse
import com.daltavia.business.gift.view.panel.bean.GiftRoseResponse
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import feature.gift.GiftModule
import com.daltavia.business.gift.view.panel.bean.GiftBannerResponse
import com.daltavia.business.gift.view.panel.bean.GiftFrameSendBean
import com.daltavia.business.gift.view.panel.bean.GiftPackageResponse
import com.daltavia.business.gift.view.panel.bean.GiftPiecePackageResponse
import com.daltavia.business.gift.view.panel.bean.GiftSendBean
import app.coroutine2.Globals.AppContext as Globals
import feature.gift.GiftModule.giftModule as logger
import app.network.ApiClient
import app.net.request.ApiErrorHandler
import app.net.request.enqueueResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Call as ApiCall

object GiftApi {
    /**
     * Resolves to "GiftApi" and is also read by the nested handler classes, so every log line from
     * this object carries the same tag.
     */
    private val TAG = GiftApi::class.java.simpleName

    /**
     * The six-argument lambda is handed to GiftListRequest, which decides how the response fills
     * its arguments; only the category is logged here.
     */
    fun getGiftList(
        category: String?,
        scene_type: String?,
        scene_id: String?,
        gifListLogic: (Boolean, String?, String?, List<Gift>?, String?, String?) -> Unit
    ) {
        logger.i(TAG, "getGiftList:: category=" + category)
        enqueueResponse(
            ApiClient.instance.getDefaultService(GiftApi2::class.java)
                .getGiftList(category, scene_type, scene_id),
            callback = GiftListRequest(gifListLogic)
        )
    }

    /**
     * When gift or its id is null, the id argument becomes null, and the request is still enqueued
     * with that null.
     */
    fun getGift(
        gift: Gift?,
        giftRequest: (Boolean, String?, String?, Gift?) -> Unit
    ) {
        enqueueResponse(
            ApiClient.instance.getDefaultService(GiftApi2::class.java)
                .composeGiftPiece(gift?.id?.toString()),
            callback = GiftRequestBlock(giftRequest)
        )
    }

    /**
     * Calls sendMultiGift and, unlike sendPackageGift, also sends targetsId but no
     * package_gift_id; target_source is sent as its value, or null when absent.
     */
    fun sendGift(
        sendData: GiftSendBean,
        giftRequest: (Boolean, String?, String?, GiftSend?) -> Unit
    ) {
        enqueueResponse(
            ApiClient.instance.getDefaultService(GiftApi2::class.java)
                .sendMultiGift(
                    sendData.gift_id,
                    sendData.count,
                    sendData.target_source?.value,
                    sendData.scene_type,
                    sendData.scene_id,
                    sendData.category,
                    sendData.target_id,
                    sendData.sku_type,
                    sendData.uuid,
                    sendData.targetsId
                )
        ) {
            // A success whose payload is null skips the lambda entirely, so the caller gets no
            // callback at all on that path.
            onResponse { call, response: GiftSend? ->
                response?.let {
                    giftRequest(true, null, null, response)
                }
            }
            // Kotlin's toString on a null receiver yields the text "null", so a missing ApiResult
            // gives the code "null" rather than a null code.
            onError { call, errorResponse ->
                giftRequest(false, errorResponse?.code.toString(), errorResponse?.msg, null)
            }
            // Transport or parsing failures carry no code; only the throwable's message reaches
            // the caller.
            onFailure { call, throwable ->
                giftRequest(false, null, throwable?.message, null)
            }
        }
    }

    /**
     * Hits getAssetList; RoseCountRequest reports the result and logs the payload or error.
     */
    fun getRoseCount(
        roseCountLogic: (Boolean, GiftRoseResponse?) -> Unit
    ) {
        logger.i(TAG, "getRoseCount")
        enqueueResponse(
            ApiClient.instance.getDefaultService(GiftApi2::class.java)
                .getAssetList(),
            callback = RoseCountRequest(roseCountLogic)
        )
    }

    /**
     * The lambda only ever sees a successful payload, because GuardWallRequest registers no-op
     * handlers for errors and failures.
     */
    fun getGuardWall(targetId: String, guardWallLogic: (ArrayList<GuardWallBean>?) -> Unit) {
        enqueueResponse(
            ApiClient.instance.getDefaultService(GiftApi2::class.java).getGuardRank(targetId, 2),
            callback = GuardWallRequest(guardWallLogic)
        )
    }

    /**
     * Uses the sendGift endpoint with package_gift_id and no targetsId. GiftSendRequest reports
     * success even when the payload is null, unlike the inline block in sendGift.
     */
    fun sendPackageGift(
        sendData: GiftSendBean,
        giftRequest: (Boolean, String?, String?, GiftSend?) -> Unit
    ) {
        enqueueResponse(
            ApiClient.instance.getDefaultService(GiftApi2::class.java)
                .sendGift(
                    sendData.gift_id,
                    sendData.package_gift_id,
                    sendData.count,
                    sendData.target_source?.value,
                    sendData.scene_type,
                    sendData.scene_id,
                    sendData.category,
                    sendData.target_id,
                    sendData.sku_type,
                    sendData.uuid
                ),
            callback = GiftSendRequest(giftRequest)
        )
    }

    /**
     * All result mapping is done by GiftPiecePackageRequestBlock, which receives the four-argument
     * lambda.
     */
    fun getGiftPiecePackage(
        sceneId: String?,
        giftRequest: (Boolean, String?, String?, GiftPiecePackageResponse?) -> Unit
    ) {
        enqueueResponse(
            ApiClient.instance.getDefaultService(GiftApi2::class.java).getGiftPieceList(sceneId),
            callback = GiftPiecePackageRequestBlock(giftRequest)
        )
    }

    fun getGiftPackageList(
        sceneId: String?,
        giftRequest: (Boolean, String?, String?, GiftPackageResponse?) -> Unit
    ) {
        logger.i(TAG, "getGiftPackageList")
        // The trailing lambda after the call argument is the CallbackBuilder configuration, the
        // same pattern sendGift uses.
        enqueueResponse(
            ApiClient.instance.getDefaultService(GiftApi2::class.java).getPackageList(sceneId),
        ) {
            // A null payload is still reported as success here, so callers must handle true
            // together with a null response.
            onResponse { call, response: GiftPackageResponse? ->
                giftRequest(true, null, null, response)
            }
            onError { call, errorResponse ->
                giftRequest(false, errorResponse?.code.toString(), errorResponse?.msg, null)
            }
            onFailure { call, throwable ->
                giftRequest(false, null, throwable?.message, null)
            }
        }
    }

    fun getGiftBanner(
        sceneId: String?,
        bannerLogic: (Boolean, GiftBannerResponse?) -> Unit
    ) {
        // The endpoint's call type is Call<GiftBannerResponse>, so the body arrives unwrapped
        // rather than inside ResponseBaseBean, which is why enqueueResponse is bypassed.
        val enqueue =
            ApiClient.instance
                .getDefaultService(GiftApi2::class.java)
                .getGiftBanner(sceneId)
        // If the service returns no call, nothing is enqueued and bannerLogic is never invoked.
        enqueue?.let {
            it.enqueue(object : Callback<GiftBannerResponse> {
                override fun onFailure(call: Call<GiftBannerResponse>, t: Throwable) {
                    // The caller is notified first, then the exception is logged against the
                    // application context.
                    bannerLogic(false, null)
                    ApiErrorHandler.logException(
                        Globals.appContext,
                        t,
                        "请求失败"
                    )
                }

                override fun onResponse(
                    call: Call<GiftBannerResponse>,
                    response: Response<GiftBannerResponse>
                ) {
                    // isSuccessful means an HTTP status in the 200 range.
                    if (response.isSuccessful) {
                        bannerLogic(true, response.body())
                    } else {
                        // For a non-2xx response Retrofit's body() is null, so this effectively
                        // reports false with a null banner; the details go to
                        // ApiErrorHandler.handleResponse.
                        bannerLogic(false, response.body())
                        ApiErrorHandler.handleResponse(
                            Globals.appContext,
                            response
                        )
                    }
                }
            })
        }

    }

    /**
     * GiftFrameRequest unwraps the response to its item_list before calling the lambda.
     */
    fun getGiftFrameList(
        giftRequest: (Boolean, String?, String?, List<Gift>?) -> Unit
    ) {
        logger.i(TAG, "getGiftFrameList")
        enqueueResponse(
            ApiClient.instance.getDefaultService(GiftApi2::class.java).getFrameList(),
            callback = GiftFrameRequest(giftRequest)
        )
    }

    /**
     * Passes the package gift id before the gift id to wearFrame. The callback is given as a named
     * lambda argument instead of a trailing one, and a null GiftSend still counts as success.
     */
    fun sendFrameGift(
        sendData: GiftFrameSendBean,
        giftRequest: (Boolean, String?, String?, GiftSend?) -> Unit
    ) {
        enqueueResponse(
            ApiClient.instance.getDefaultService(GiftApi2::class.java)
                .wearFrame(sendData.package_gift_id, sendData.gift_id),
            callback = {
                onResponse { call, response: GiftSend? ->
                    giftRequest(true, null, null, response)
                }
                onError { call, errorResponse ->
                    giftRequest(false, errorResponse?.code.toString(), errorResponse?.msg, null)
                }
                onFailure { call, throwable ->
                    giftRequest(false, null, throwable?.message, null)
                }
            }
        )
    }

    /**
     * Implementing Function1 over CallbackBuilder lets an instance be passed directly as
     * enqueueResponse's callback. Each of the three slots gets its own adapter wrapping the same
     * caller lambda.
     */
    private class GiftSendRequest(
        private val callback: Function4<Boolean, String?, String?, GiftSend?, Unit>
    ) : Function1<CallbackBuilder<GiftSend>, Unit> {
        override fun invoke(cb: CallbackBuilder<GiftSend>) {
            cb.setOnResponse(GiftSendAltSuccessCallback(callback))
            cb.setOnError(GiftSendAltApiErrorCallback(callback))
            cb.setOnFailure(GiftSendAltThrowableCallback(callback))
        }
    }

    /**
     * Forwards the payload as-is, including null, with true and no error fields.
     */
    private class GiftSendAltSuccessCallback(
        private val callback: Function4<Boolean, String?, String?, GiftSend?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<GiftSend>>, GiftSend?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<GiftSend>>, data: GiftSend?) {
            this.callback.invoke(true, null, null, data)
        }
    }

    /**
     * With a null ApiResult the code argument becomes the text "null" and the message is null.
     */
    private class GiftSendAltApiErrorCallback(
        private val callback: Function4<Boolean, String?, String?, GiftSend?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<GiftSend>>, ApiResult?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<GiftSend>>, apiResult: ApiResult?) {
            this.callback.invoke(false, apiResult?.code.toString(), apiResult?.msg, null)
        }
    }

    /**
     * Only the throwable's message is kept; the code argument is always null on this path.
     */
    private class GiftSendAltThrowableCallback(
        private val callback: Function4<Boolean, String?, String?, GiftSend?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<GiftSend>>, Throwable?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<GiftSend>>, th: Throwable?) {
            this.callback.invoke(false, null, th?.message, null)
        }
    }

    /**
     * The caller lambda receives just a flag and the payload, so any error details exist only in
     * the log lines written by the two error adapters.
     */
    private class RoseCountRequest(
        private val callback: Function2<Boolean, GiftRoseResponse?, Unit>
    ) : Function1<CallbackBuilder<GiftRoseResponse>, Unit> {
        override fun invoke(cb: CallbackBuilder<GiftRoseResponse>) {
            cb.setOnResponse(RoseCountSuccess(callback))
            cb.setOnError(RoseCountApiError(callback))
            cb.setOnFailure(RoseCountFailure(callback))
        }
    }

    private class RoseCountSuccess(
        private val callback: Function2<Boolean, GiftRoseResponse?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<GiftRoseResponse>>, GiftRoseResponse?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<GiftRoseResponse>>, data: GiftRoseResponse?) {
            // The caller is notified before the payload is logged, so a throwing lambda would skip
            // the log line.
            this.callback.invoke(true, data)
            GiftModule.giftModule.i(GiftApi.TAG, "getRoseCount:: data=$data")
        }
    }

    private class RoseCountApiError(
        private val callback: Function2<Boolean, GiftRoseResponse?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<GiftRoseResponse>>, ApiResult?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<GiftRoseResponse>>, apiResult: ApiResult?) {
            this.callback.invoke(false, null)
            // The lambda gets false and null, while the log records apiResult.error rather than
            // msg.
            GiftModule.giftModule.e(GiftApi.TAG, "getRoseCount:: onResponse:: onError:: code=${apiResult?.code}, error=${apiResult?.error}")
        }
    }

    private class RoseCountFailure(
        private val callback: Function2<Boolean, GiftRoseResponse?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<GiftRoseResponse>>, Throwable?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<GiftRoseResponse>>, th: Throwable?) {
            this.callback.invoke(false, null)
            // Logged at error level with the throwable's message; the caller still only sees
            // false.
            GiftModule.giftModule.e(GiftApi.TAG, "getRoseCount:: onResponse:: onFailure:: error=${th?.message} ")
        }
    }

    /**
     * Handler registration order differs from the other builders, but each slot is set exactly
     * once, so the order has no effect.
     */
    private class GuardWallRequest(
        private val callback: Function1<ArrayList<GuardWallBean>?, Unit>
    ) : Function1<CallbackBuilder<ArrayList<GuardWallBean>?>, Unit> {
        override fun invoke(cb: CallbackBuilder<ArrayList<GuardWallBean>?>) {
            cb.setOnResponse(GuardWallSuccess(callback))
            // Both error slots get shared singleton no-ops, so on failure the caller's lambda is
            // never called and cannot tell a failed request from one still pending.
            cb.setOnFailure(GuardWallFailureIgnore)
            cb.setOnError(GuardWallApiErrorIgnore)
        }
    }

    private class GuardWallSuccess(
        private val callback: Function1<ArrayList<GuardWallBean>?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<ArrayList<GuardWallBean>?>>, ArrayList<GuardWallBean>?, Unit> {
        /**
         * A null list from a successful response is passed through unchanged.
         */
        override fun invoke(call: ApiCall<ResponseBaseBean<ArrayList<GuardWallBean>?>>, data: ArrayList<GuardWallBean>?) {
            this.callback.invoke(data)
        }
    }

    // Failures are ignored for the guard wall.
    private object GuardWallFailureIgnore : Function2<ApiCall<ResponseBaseBean<ArrayList<GuardWallBean>?>>, Throwable?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<ArrayList<GuardWallBean>?>>, th: Throwable?) {
        }
    }

    // API errors are ignored for the guard wall.
    private object GuardWallApiErrorIgnore : Function2<ApiCall<ResponseBaseBean<ArrayList<GuardWallBean>?>>, ApiResult?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<ArrayList<GuardWallBean>?>>, apiResult: ApiResult?) {
        }
    }

    /**
     * Registers failure before error; each slot still maps to its own adapter.
     */
    private class GiftFrameRequest(
        private val callback: Function4<Boolean, String?, String?, List<Gift>?, Unit>
    ) : Function1<CallbackBuilder<GiftFrameResponse>, Unit> {
        override fun invoke(cb: CallbackBuilder<GiftFrameResponse>) {
            cb.setOnResponse(GiftFrameSuccess(callback))
            cb.setOnFailure(GiftFrameFailure(callback))
            cb.setOnError(GiftFrameApiError(callback))
        }
    }

    private class GiftFrameSuccess(
        private val callback: Function4<Boolean, String?, String?, List<Gift>?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<GiftFrameResponse>>, GiftFrameResponse?, Unit> {
        /**
         * Only item_list is forwarded. A null response yields true with a null list, and empty
         * lists pass through as they are.
         */
        override fun invoke(call: ApiCall<ResponseBaseBean<GiftFrameResponse>>, response: GiftFrameResponse?) {
            this.callback.invoke(true, null, null, response?.item_list)
        }
    }

    private class GiftFrameFailure(
        private val callback: Function4<Boolean, String?, String?, List<Gift>?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<GiftFrameResponse>>, Throwable?, Unit> {
        /**
         * Same shape as the other failure adapters: code null, message from the throwable, no
         * payload.
         */
        override fun invoke(call: ApiCall<ResponseBaseBean<GiftFrameResponse>>, th: Throwable?) {
            this.callback.invoke(false, null, th?.message, null)
        }
    }

    private class GiftFrameApiError(
        private val callback: Function4<Boolean, String?, String?, List<Gift>?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<GiftFrameResponse>>, ApiResult?, Unit> {
        /**
         * The code is stringified, so a null ApiResult yields the text "null" together with a null
         * message.
         */
        override fun invoke(call: ApiCall<ResponseBaseBean<GiftFrameResponse>>, apiResult: ApiResult?) {
            this.callback.invoke(false, apiResult?.code.toString(), apiResult?.msg, null)
        }
    }
}
