/*
 * Adapts a single six-argument result callback to the three hooks of a CallbackBuilder for a
 * gift-list request. When invoked, it installs one handler per outcome, and all three forward to
 * the same callback. A response reports success with the gift list, banner URL and jump URL and
 * null code and message. A thrown error passes only its message, and an ApiResult error passes its
 * code as a string along with its message.
 */
package gift.request

import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.gift.Gift
import com.daltavia.business.gift.view.panel.bean.GiftResponse
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

class GiftListRequest(
    private val callback: (
        success: Boolean,
        code: String?,
        msg: String?,
        gift: List<Gift>?,
        bannerUrl: String?,
        jumpUrl: String?
    ) -> Unit
) : (CallbackBuilder<GiftResponse>) -> Unit {

    /**
     * Each handler receives the same callback, so callers handle every outcome in one function,
     * branching on the success flag.
     */
    override fun invoke(builder: CallbackBuilder<GiftResponse>) {
        builder.run {
            setOnResponse(GiftSuccessCallback(callback))
            setOnFailure(GiftResponseFailure(callback))
            setOnError(GiftFailureCallback(callback))
        }
    }

    class GiftSuccessCallback(
        private val callback: (
            success: Boolean,
            code: String?,
            msg: String?,
            gift: List<Gift>?,
            bannerUrl: String?,
            jumpUrl: String?
        ) -> Unit
    ) :
        (
        Call<ResponseBaseBean<GiftResponse>>,
        GiftResponse?
    ) -> Unit {

        override fun invoke(
            call: Call<ResponseBaseBean<GiftResponse>>,
            result: GiftResponse?
        ) {
            // A null result still reports success, with null gift list and null URLs.
            callback(
                true, null, null, result?.gift,
                result?.banner_url, result?.jump_url
            )
        }
    }

    /**
     * Registered through setOnFailure and receives a Throwable. GiftFailureCallback is the one
     * registered through setOnError for ApiResult errors.
     */
    class GiftResponseFailure(
        private val callback: (
            success: Boolean,
            code: String?,
            msg: String?,
            gift: List<Gift>?,
            bannerUrl: String?,
            jumpUrl: String?
        ) -> Unit
    ) :
        (
        Call<ResponseBaseBean<GiftResponse>>,
        Throwable
    ) -> Unit {

        override fun invoke(
            call: Call<ResponseBaseBean<GiftResponse>>,
            result: Throwable
        ) {
            // A transport failure has no code; only the throwable message is passed on.
            callback(false, null, result.message, null, null, null)
        }
    }

    class GiftFailureCallback(
        private val callback: (
            success: Boolean,
            code: String?,
            msg: String?,
            gift: List<Gift>?,
            bannerUrl: String?,
            jumpUrl: String?
        ) -> Unit
    ) :
        (
        Call<ResponseBaseBean<GiftResponse>>,
        ApiResult?
    ) -> Unit {

        override fun invoke(
            call: Call<ResponseBaseBean<GiftResponse>>,
            result: ApiResult?
        ) {
            // The string template turns a missing result or code into the text "null" rather than
            // a null code.
            callback(false, "${result?.code}", result?.msg, null, null, null)
        }
    }
}
