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
import retrofit2.Call as ApiCall

class GiftApi {

    companion object {
        private val TAG = GiftApi::class.java.simpleName

        /**
         * 获取礼物列表
         */
        fun getGiftList(
            callback: Function6<Boolean, String?, String?, List<Gift>?, String?, String?, Unit>
        ) {
            val request = object : Function1<CallbackBuilder<GiftResponse>, Unit> {
                override fun invoke(request: CallbackBuilder<GiftResponse>) {
                    // Only response and failure handlers are set for the gift list. The callback
                    // order is success flag, two strings, list, two strings.
                    request.setOnResponse(GiftResponseSuccess(callback))
                    request.setOnFailure(
                        GiftResponseFailure(
                            callback
                        )
                    )
                }
            }
            val result = CallbackBuilder(request)
            // The factory lambda builds the call only when enqueue invokes it, and a new api
            // instance is made for each request.
            enqueue(result, object : Function1<CallbackFactory<GiftResponse>, ApiCall<ResponseBaseBean<GiftResponse>>> {
                override fun invoke(factory: CallbackFactory<GiftResponse>): ApiCall<ResponseBaseBean<GiftResponse>> {
                    val api = BusinessApi.makeApi()
                    return api.getGiftsList(factory)
                }
            })
        }

        /**
         * 玫瑰数量
         */
        fun getRoseCount(callback: Function2<Boolean, GiftRoseResponse?, Unit>) {
            val request = RoseCountRequest(callback)
            val result = CallbackBuilder(request)
            enqueue(result, object : Function1<CallbackFactory<GiftRoseResponse>, ApiCall<ResponseBaseBean<GiftRoseResponse>>> {
                override fun invoke(factory: CallbackFactory<GiftRoseResponse>): ApiCall<ResponseBaseBean<GiftRoseResponse>> {
                    val api = BusinessApi.makeApi()
                    return api.getRoseCount(factory)
                }
            })
        }

        /**
         * 发送礼物
         */
        fun sendGift(
            channelInfo: VideoRoom?,
            giftId: String,
            number: Int,
            targetId: String,
            forLiveVideo: Boolean,
            customGiftCount: Int,
            heartbeat: String,
            callback: Function4<Boolean, String?, String?, GiftSend?, Unit>
        ) {
            val request = GiftSendRequest(callback)
            val result = CallbackBuilder(request)
            enqueue(
                result,
                object : Function1<CallbackFactory<GiftSend>, ApiCall<ResponseBaseBean<GiftSend>>> {
                    override fun invoke(factory: CallbackFactory<GiftSend>): ApiCall<ResponseBaseBean<GiftSend>> {
                        val api = BusinessApi.makeApi()
                        // Arguments are positional and must follow the order of the api.sendGift
                        // declaration. Room fields become null when channelInfo is null, so a send
                        // without a room still goes through.
                        return api.sendGift(
                            if (channelInfo != null) channelInfo.getLiveId() else null,
                            targetId,
                            giftId,
                            number,
                            if (channelInfo != null) channelInfo.getVideoRoomId() else null,
                            channelInfo?.square_id,
                            heartbeat,
                            if (forLiveVideo) 1 else null,
                            if (customGiftCount > 0) customGiftCount else null,
                            if (channelInfo != null) channelInfo.getVideoRoomSign() else null,
                            factory
                        )
                    }
                }
            )
        }

        /**
         * 获取礼物框列表
         */
        fun giftFrameList(callback: Function4<Boolean, String?, String?, List<Gift>?, Unit>) {
            val request = GiftFrameRequest(callback)
            val result = CallbackBuilder(request)
            enqueue(result, object : Function1<CallbackFactory<GiftFrameResponse>, ApiCall<ResponseBaseBean<GiftFrameResponse>>> {
                override fun invoke(factory: CallbackFactory<GiftFrameResponse>): ApiCall<ResponseBaseBean<GiftFrameResponse>> {
                    val api = BusinessApi.makeApi()
                    return api.giftFrameList(factory)
                }
            })
        }

        /**
         * 验证取消监护资格
         */
        fun cancelGuardCheck(
            callback: Function4<Boolean, String?, String?, String?, Unit>
        ) {
            // The handlers are declared inline here. A successful response forwards the raw string
            // data, which may be null.
            val result = CallbackBuilder(object : Function1<CallbackBuilder<String?>, Unit> {
                override fun invoke(cb: CallbackBuilder<String?>) {
                    cb.setOnResponse(object : Function2<ApiCall<ResponseBaseBean<String?>>, String?, Unit> {
                        override fun invoke(call: ApiCall<ResponseBaseBean<String?>>, data: String?) {
                            callback.invoke(true, null, null, data)
                        }
                    })
                    cb.setOnError(object : Function2<ApiCall<ResponseBaseBean<String?>>, ApiResult?, Unit> {
                        override fun invoke(call: ApiCall<ResponseBaseBean<String?>>, apiResult: ApiResult?) {
                            // The code is passed as text, and a null apiResult gives the string
                            // "null", not a null value. The message is taken from error, while the
                            // gift send and frame paths read msg.
                            callback.invoke(false, apiResult?.code.toString(), apiResult?.error, null)
                        }
                    })
                    cb.setOnFailure(object : Function2<ApiCall<ResponseBaseBean<String?>>, Throwable?, Unit> {
                        override fun invoke(call: ApiCall<ResponseBaseBean<String?>>, th: Throwable?) {
                            callback.invoke(false, null, th?.message, null)
                        }
                    })
                }
            })
            enqueue(result, object : Function1<CallbackFactory<String?>, ApiCall<ResponseBaseBean<String?>>> {
                override fun invoke(cb: CallbackFactory<String?>): ApiCall<ResponseBaseBean<String?>> {
                    val api = BusinessApi.makeApi()
                    return api.cancelGuardCheck(cb)
                }
            })
        }

        /**
         * 获取守护墙列表
         */
        fun getGuardWall(
            guardFlag: String,
            callback: Function1<ArrayList<GuardWallBean>?, Unit>
        ) {
            val request = GuardWallRequest(callback)
            val result = CallbackBuilder(request)
            enqueue(result, object : Function1<CallbackFactory<ArrayList<GuardWallBean>?>, ApiCall<ResponseBaseBean<ArrayList<GuardWallBean>?>>> {
                override fun invoke(factory: CallbackFactory<ArrayList<GuardWallBean>?>): ApiCall<ResponseBaseBean<ArrayList<GuardWallBean>?>> {
                    val api = BusinessApi.makeApi()
                    // guardFlag is passed through unchanged as the first argument.
                    return api.getGuardWall(guardFlag, factory)
                }
            })
        }
    }

    /**
     * Maps a gift list response onto the six-argument callback. The first argument is true, and
     * the second and fifth are empty strings rather than null. The gift list and special gift id
     * pass through and may be null when the body is null.
     */
    private class GiftResponseSuccess(
        private val callback: Function6<Boolean, String?, String?, List<Gift>?, String?, String?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<GiftResponse>>, GiftResponse?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<GiftResponse>>, response: GiftResponse?) {
            callback.invoke(
                true,
                "",
                response?.special_gift_id,
                response?.item_list,
                "",
                null
            )
        }
    }

    /**
     * Transport failure for the gift list. Only the throwable message is forwarded, in the third
     * slot, and every other slot is null.
     */
    private class GiftResponseFailure(
        private val callback: Function6<Boolean, String?, String?, List<Gift>?, String?, String?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<GiftResponse>>, Throwable?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<GiftResponse>>, th: Throwable?) {
            callback.invoke(
                false,
                null,
                th?.message,
                null,
                null,
                null
            )
        }
    }

    /**
     * Wires all three outcomes for a gift send: response, API error and transport failure. Each
     * one reports through the same four-argument callback as success flag, code, message and data.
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

    private class GiftSendAltSuccessCallback(
        private val callback: Function4<Boolean, String?, String?, GiftSend?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<GiftSend>>, GiftSend?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<GiftSend>>, data: GiftSend?) {
            this.callback.invoke(true, null, null, data)
        }
    }

    private class GiftSendAltApiErrorCallback(
        private val callback: Function4<Boolean, String?, String?, GiftSend?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<GiftSend>>, ApiResult?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<GiftSend>>, apiResult: ApiResult?) {
            // When apiResult is null, the safe call yields null and toString() turns it into the
            // text "null", so the code argument is never Kotlin null on this path. The message
            // comes from msg here, not error as in cancelGuardCheck.
            this.callback.invoke(false, apiResult?.code.toString(), apiResult?.msg, null)
        }
    }

    private class GiftSendAltThrowableCallback(
        private val callback: Function4<Boolean, String?, String?, GiftSend?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<GiftSend>>, Throwable?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<GiftSend>>, th: Throwable?) {
            this.callback.invoke(false, null, th?.message, null)
        }
    }

    /**
     * Every rose count outcome ends in exactly one callback, either true with data or false with
     * null.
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
            this.callback.invoke(true, data)
            // The log runs after the callback, so a callback that throws skips it.
            GiftModule.giftModule.i(GiftApi.TAG, "getRoseCount:: data=$data")
        }
    }

    private class RoseCountApiError(
        private val callback: Function2<Boolean, GiftRoseResponse?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<GiftRoseResponse>>, ApiResult?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<GiftRoseResponse>>, apiResult: ApiResult?) {
            // The caller only learns false with null data. The code and error survive only in the
            // log line below.
            this.callback.invoke(false, null)
            GiftModule.giftModule.e(GiftApi.TAG, "getRoseCount:: onResponse:: onError:: code=${apiResult?.code}, error=${apiResult?.error}")
        }
    }

    private class RoseCountFailure(
        private val callback: Function2<Boolean, GiftRoseResponse?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<GiftRoseResponse>>, Throwable?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<GiftRoseResponse>>, th: Throwable?) {
            // Only the throwable message is logged. The caller gets false with null data.
            this.callback.invoke(false, null)
            GiftModule.giftModule.e(GiftApi.TAG, "getRoseCount:: onResponse:: onFailure:: error=${th?.message} ")
        }
    }

    /**
     * The guard wall callback takes only the list. Failures and API errors are swallowed by the
     * two no-op objects, so the callback runs only on success.
     */
    private class GuardWallRequest(
        private val callback: Function1<ArrayList<GuardWallBean>?, Unit>
    ) : Function1<CallbackBuilder<ArrayList<GuardWallBean>?>, Unit> {
        override fun invoke(cb: CallbackBuilder<ArrayList<GuardWallBean>?>) {
            cb.setOnResponse(GuardWallSuccess(callback))
            cb.setOnFailure(GuardWallFailureIgnore)
            cb.setOnError(GuardWallApiErrorIgnore)
        }
    }

    private class GuardWallSuccess(
        private val callback: Function1<ArrayList<GuardWallBean>?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<ArrayList<GuardWallBean>?>>, ArrayList<GuardWallBean>?, Unit> {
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
     * The frame list is wired like a gift send. A response gives the item list, and both kinds of
     * failure give false with a null list.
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
        override fun invoke(call: ApiCall<ResponseBaseBean<GiftFrameResponse>>, response: GiftFrameResponse?) {
            this.callback.invoke(true, null, null, response?.item_list)
        }
    }

    private class GiftFrameFailure(
        private val callback: Function4<Boolean, String?, String?, List<Gift>?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<GiftFrameResponse>>, Throwable?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<GiftFrameResponse>>, th: Throwable?) {
            this.callback.invoke(false, null, th?.message, null)
        }
    }

    private class GiftFrameApiError(
        private val callback: Function4<Boolean, String?, String?, List<Gift>?, Unit>
    ) : Function2<ApiCall<ResponseBaseBean<GiftFrameResponse>>, ApiResult?, Unit> {
        override fun invoke(call: ApiCall<ResponseBaseBean<GiftFrameResponse>>, apiResult: ApiResult?) {
            // The code is passed as text, and a null apiResult gives the string "null". The
            // message is read from msg, as in the gift send error path.
            this.callback.invoke(false, apiResult?.code.toString(), apiResult?.msg, null)
        }
    }
}
