/*
 * Wraps GiftApi calls for callers that want plain callbacks instead of Retrofit types. Each method
 * logs, gets the service from the shared ApiClient and enqueues the call. It then maps the three
 * outcomes of enqueueResponse (success, failure, error) onto one callback and logs each outcome.
 */
package app.gift.request

import app.net.request.enqueueResponse
import app.network.ApiClient
import retrofit2.Call as ApiCall
import com.cydanix.core.common.data.gift.Gift
import com.daltavia.business.gift.common.bean.FenraRiaResponse
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import feature.gift.GiftModule

class GiftRequester {

    private val TAG = GiftRequester::class.java.simpleName

    /**
     * The callback gets (success, gift, message); the message is null on success, and the gift is
     * null on either failure path.
     */
    fun getGiftInfo(id: String?, cb: (Boolean, Gift?, String?) -> Unit) {
        GiftModule.getLogger().i(
            TAG,
            "getGiftInfo:: "
        )
        ApiClient.instance.getDefaultService(GiftApi::class.java)
            .getGiftInfo(id).enqueueResponse(false) {
            onSuccess { _: ApiCall<ResponseBaseBean<Gift>>, data: Gift? ->
                GiftModule.getLogger().i(
                    TAG,
                    "getGiftInfo:: onResponse"
                )
                // Success is reported even when data is null, so callers must still null-check the
                // gift.
                cb.invoke(java.lang.Boolean.TRUE, data, null)
            }
            onFailure { _: ApiCall<ResponseBaseBean<Gift>>, t: Throwable? ->
                cb.invoke(java.lang.Boolean.FALSE, null, t?.message)
                GiftModule.getLogger().e(TAG, "getGiftInfo:: onFailure msg= ${t?.message}")
            }
            onError { _: ApiCall<ResponseBaseBean<Gift>>, apiResult: ApiResult? ->
                cb.invoke(
                    java.lang.Boolean.FALSE,
                    null,
                    "errorCode=${apiResult?.code}, msg=${apiResult?.msg}"
                )
                GiftModule.getLogger().e(
                    TAG,
                    "getGiftInfo:: onError code=${apiResult?.code} msg=${apiResult?.msg} "
                )
            }
        }
    }

    /**
     * Unlike getGiftInfo, this callback carries no message, so a failure and an API error look the
     * same to the caller.
     */
    fun getGiftResource(cb: (Boolean, FenraRiaResponse?) -> Unit) {
        GiftModule.getLogger().i(
            TAG,
            "getFenraRia:: "
        )
        ApiClient.instance.getDefaultService(GiftApi::class.java)
            .getGiftResource().enqueueResponse(false) {
            onSuccess { _: ApiCall<ResponseBaseBean<FenraRiaResponse>>, data: FenraRiaResponse? ->
                GiftModule.getLogger().i(
                    TAG,
                    "getFenraRia:: onResponse size = ${data?.resUrlList?.size}"
                )
                cb.invoke(true, data)
            }
            onFailure { _: ApiCall<ResponseBaseBean<FenraRiaResponse>>, t: Throwable? ->
                cb.invoke(false, null)
                GiftModule.getLogger().e(TAG, "getFenraRia:: onFailure msg= ${t?.message}")
            }
            onError { _: ApiCall<ResponseBaseBean<FenraRiaResponse>>, apiResult: ApiResult? ->
                cb.invoke(false, null)
                GiftModule.getLogger().e(
                    TAG,
                    "getFenraRia:: onError code=${apiResult?.code} msg=${apiResult?.msg} "
                )
            }
        }
    }

}
