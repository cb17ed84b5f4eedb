/*
 * Turns the reply to a request for a wrapped list of moment GIF models into a call to a
 * two-argument lambda, whose first value reports success. A network failure or a non-2xx reply
 * gives false with null.
 */
package app.emoji.custom

import com.daltavia.base.network.legacy.bean.ResponseWrapper
import com.daltavia.core.uikit.emoji.bean.EmojiMomentGifModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 表情数据回调
 */
class GifCollectionCallback(
    private val callback: (Boolean, ArrayList<EmojiMomentGifModel>?) -> Unit
) : Callback<ResponseWrapper<ArrayList<EmojiMomentGifModel>>> {


    override fun onFailure(call: Call<ResponseWrapper<ArrayList<EmojiMomentGifModel>>>, t: Throwable) {
        callback(false, null)
    }

    override fun onResponse(call: Call<ResponseWrapper<ArrayList<EmojiMomentGifModel>>>, response: Response<ResponseWrapper<ArrayList<EmojiMomentGifModel>>>) {
        if (response.isSuccessful) {
            val data = response.body()?.data
            // A 2xx reply whose data is null or empty still reports false, but passes that data
            // value on.
            if (data != null && data.isNotEmpty()) {
                callback(true, data)
            } else {
                callback(false, data)
            }
        } else {
            callback(false, null)
        }
    }
}
