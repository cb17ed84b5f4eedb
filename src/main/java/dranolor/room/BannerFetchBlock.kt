/*
 * Routes a typed banner request's outcomes into one optional callback: a response reports true
 * with the banner data, and a failure reports false with no payload.
 */
package dranolor.room

import dranolor.room.DranoLorRoomRepository.BannerFailureCallback
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveBannerActivityData
import app.net.request.CallbackBuilder

class BannerFetchBlock(
    private val callback: ((Boolean, Any?) -> Unit)?
) : Function1<CallbackBuilder<PublicLiveBannerActivityData?>, Unit> {
    override fun invoke(builder: CallbackBuilder<PublicLiveBannerActivityData?>) {
        builder.setOnResponse { call, data -> callback?.invoke(true, data) }
        // Errors go to a BannerFailureCallback built around the same callback, not to an inline
        // lambda.
        builder.setOnError(BannerFailureCallback(callback))
        builder.setOnFailure { call, throwable -> callback?.invoke(false, null) }
    }
}
