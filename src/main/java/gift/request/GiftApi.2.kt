package gift.request

import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.guard.GuardWallBean
import com.daltavia.business.gift.view.panel.bean.GiftBannerResponse
import com.daltavia.business.gift.view.panel.bean.GiftFrameSendBean
import com.daltavia.business.gift.view.panel.bean.GiftPackageResponse
import com.daltavia.business.gift.view.panel.bean.GiftPiecePackageResponse
import com.daltavia.business.gift.view.panel.bean.GiftRoseResponse
import com.daltavia.business.gift.view.panel.bean.GiftSendBean
import app.coroutine2.Globals.AppContext as Globals
import logging.logger
import app.network.ApiClient
import app.net.request.ApiErrorHandler
import app.net.request.enqueueCall
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each call below enqueues asynchronously and reports back through the supplied lambda, whose
 * first flag is true on success and whose string arguments carry the error code and message on
 * failure.
 */
object GiftApi {
    private val TAG = GiftApi::class.java.simpleName

    fun getGiftList(
        category: String?,
        scene_type: String?,
        scene_id: String?,
        gifListLogic: (Boolean, String?, String?, List<Gift>, String, String?) -> Unit
    ) {
        logger.i(TAG, "getGiftList:: category=" + category)
        enqueueCall(
            ApiClient.instance.getDefaultService(GiftApi2::class.java)
                .getGiftList(category, scene_type, scene_id),
            callback = GiftListRequest(gifListLogic)
        )
    }

    fun getGift(
        gift: Gift?,
        giftRequest: (Boolean, String?, String?, Gift?) -> Unit
    ) {
        // A null gift, or one without an id, is sent as a null piece id rather than skipped.
        enqueueCall(
            ApiClient.instance.getDefaultService(GiftApi2::class.java)
                .composeGiftPiece(gift?.id?.toString()),
            callback = GiftRequestBlock(giftRequest)
        )
    }

    fun sendGift(
        sendData: GiftSendBean,
        giftRequest: (Boolean, String?, String?, GiftSend?) -> Unit
    ) {
        // Unlike sendPackageGift, this request also carries targetsId, so several targets can be
        // sent in one call.
        enqueueCall(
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
            // A null body produces no callback at all, so a caller waiting on this result is never
            // notified in that case; other endpoints here pass null through as success.
            onResponse { call, response: GiftSend? ->
                response?.let {
                    giftRequest(true, null, null, response)
                }
            }
            // The code string is built from a nullable, so a missing error response yields the
            // text "null" rather than a null code.
            onError { call, errorResponse ->
                giftRequest(false, errorResponse?.code.toString(), errorResponse?.msg, null)
            }
            onFailure { call, throwable ->
                giftRequest(false, null, throwable?.message, null)
            }
        }
    }

    fun getRoseCount(
        roseCountLogic: (Boolean, GiftRoseResponse?) -> Unit
    ) {
        logger.i(TAG, "getRoseCount")
        enqueueCall(
            ApiClient.instance.getDefaultService(GiftApi2::class.java)
                .getAssetList(),
            callback = RoseCountRequest(roseCountLogic)
        )
    }

    fun getGuardWall(targetId: String, guardWallLogic: (ArrayList<GuardWallBean>?) -> Unit) {
        enqueueCall(
            ApiClient.instance.getDefaultService(GiftApi2::class.java).getGuardRank(targetId, 2),
            callback = GuardWallRequest(guardWallLogic)
        )
    }

    fun sendPackageGift(
        sendData: GiftSendBean,
        giftRequest: (Boolean, String?, String?, GiftSend?) -> Unit
    ) {
        enqueueCall(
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

    fun getGiftPiecePackage(
        sceneId: String?,
        giftRequest: (Boolean, String?, String?, GiftPiecePackageResponse?) -> Unit
    ) {
        enqueueCall(
            ApiClient.instance.getDefaultService(GiftApi2::class.java).getGiftPieceList(sceneId),
            callback = GiftPiecePackageRequestBlock(giftRequest)
        )
    }

    fun getGiftPackageList(
        sceneId: String?,
        giftRequest: (Boolean, String?, String?, GiftPackageResponse?) -> Unit
    ) {
        logger.i(TAG, "getGiftPackageList")
        enqueueCall(
            ApiClient.instance.getDefaultService(GiftApi2::class.java).getPackageList(sceneId),
        ) {
            // Success is reported even when the body is null; callers must handle a null response
            // with the true flag.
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

    /**
     * Unlike the other calls, this one uses a raw Retrofit callback, so it gets no shared error
     * parsing and reports only success and body, never a code or message.
     */
    fun getGiftBanner(
        sceneId: String?,
        bannerLogic: (Boolean, GiftBannerResponse?) -> Unit
    ) {
        val enqueue =
            ApiClient.instance
                .getDefaultService(GiftApi2::class.java)
                .getGiftBanner(sceneId)
        // The service call is nullable here; when it is null nothing is enqueued and bannerLogic
        // is never invoked.
        enqueue?.let {
            it.enqueue(object : Callback<GiftBannerResponse> {
                // The callback is told of the failure before the exception is logged, so the UI
                // reacts even if logging throws.
                override fun onFailure(call: Call<GiftBannerResponse>, t: Throwable) {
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
                    // A non-2xx response still hands its body (normally null from Retrofit for
                    // error responses) to bannerLogic with false, then reports the error
                    // centrally.
                    if (response.isSuccessful) {
                        bannerLogic(true, response.body())
                    } else {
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

    fun getGiftFrameList(
        giftRequest: (Boolean, String?, String?, List<Gift>?) -> Unit
    ) {
        logger.i(TAG, "getGiftFrameList")
        enqueueCall(
            ApiClient.instance.getDefaultService(GiftApi2::class.java).getFrameList(),
            callback = GiftFrameRequest(giftRequest)
        )
    }

    fun sendFrameGift(
        sendData: GiftFrameSendBean,
        giftRequest: (Boolean, String?, String?, GiftSend?) -> Unit
    ) {
        // Wearing a frame reuses the gift-send callback shape, so callers get the same success,
        // code and message contract as sending a gift.
        enqueueCall(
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
}
