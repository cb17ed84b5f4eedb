/*
 * Handles the reply to the hot GIF request. It logs the HTTP code, body and error body, then hands
 * a non-empty list to the listener's onSuccess.
 */
package app.emoji.custom

import app.resources.ids.RefreshLoggerHolder
import com.daltavia.core.uikit.emoji.bean.EmojiGifModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GifHotListCallback(
    private val listener: EmojiGifManager.CollectionListener?
) : Callback<EmojiGifModel> {

    /**
     * A failure is only logged; the listener is never told about it.
     */
    override fun onFailure(call: Call<EmojiGifModel>, e: Throwable) {
        RefreshLoggerHolder.getRefreshLogger()
            .e(EmojiGifManager.TAG, "getHotEmojiGif:: " + e + ".message")
    }

    override fun onResponse(
        call: Call<EmojiGifModel>,
        response: Response<EmojiGifModel>
    ) {
        RefreshLoggerHolder.getRefreshLogger().i(
            EmojiGifManager.TAG, "getHotEmojiGif:: " +
                    "code=" + response.code() + "\n body=" + response.body() +
                    "\nerrorbody=" + response.errorBody()
        )
        // A non-2xx reply, or a null or empty list, ends here without any listener call.
        if (response.isSuccessful) {
            val data = response.body()?.data
            if (!data.isNullOrEmpty()) {
                listener?.onSuccess(data)
            }
        }
    }
}
