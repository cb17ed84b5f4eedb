/*
 * Handles a GIF search reply: it logs the response, then hands a non-empty result list to
 * onSearchGifSuccess together with the keyword stored when the callback was built.
 */
package app.emoji.custom

import app.resources.ids.RefreshLoggerHolder
import com.daltavia.core.uikit.emoji.bean.EmojiGifModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GifSearchCallback(
    private val listener: EmojiGifManager.CollectionListener?,
    private val keyword: String?
) : Callback<EmojiGifModel> {


    /**
     * A failed request is only logged, so the listener gets no search result.
     */
    override fun onFailure(call: Call<EmojiGifModel>?, e: Throwable?) {
        RefreshLoggerHolder.getRefreshLogger().e(EmojiGifManager.TAG, "getHotEmojiGif:: " + e + ".message")
    }

    override fun onResponse(
        call: Call<EmojiGifModel>,
        response: Response<EmojiGifModel>
    ) {
        RefreshLoggerHolder.getRefreshLogger().i(
            EmojiGifManager.TAG,
            "getHotEmojiGif:: " + "code=" + response.code() + "\n body=" + response.body() + "\nerrorbody=" + response.errorBody()
        )
        // A non-2xx reply, or a null or empty data list, produces no callback at all.
        if (response.isSuccessful) {
            val data = response.body()?.data
            if (!data.isNullOrEmpty()) {
                listener?.onSearchGifSuccess(data, keyword)
            }
        }
    }
}
