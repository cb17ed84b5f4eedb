package api

import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.ApiEmojiBean
import com.daltavia.core.common.bean.BaseBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The friend-state emoji interaction calls (FriendStateEmojiInteractFragment and its panel):
 * sending an emoji to a friend, the emojis a friend sent, and marking them read. No file gives
 * their paths; they are named after the calls, beside moment/v1/friends/emoji_states.
 */
interface FileUtils {

    /** Sends emoji [emojiId] [num] times to the friend [uid]. */
    @FormUrlEncoded
    @POST("moment/v1/friends/emoji_states/send")
    fun sendExpressions(
        @Field("emoticon_id") emojiId: Int,
        @Field("uid") uid: String?,
        @Field("num") num: Int
    ): Call<ResponseBaseBean<Any>>

    /** The emojis the friend [uid] sent that are not read yet. */
    @GET("moment/v1/friends/emoji_states/received")
    fun getExpressionList(@Query("uid") uid: String?): Call<ResponseBaseBean<ExpressionList>>

    /** Marks the emojis of the friend [uid] as read. */
    @FormUrlEncoded
    @POST("moment/v1/friends/emoji_states/read")
    fun readExpressions(@Field("uid") uid: String?): Call<ResponseBaseBean<Any>>

    /** The getExpressionList answer. */
    class ExpressionList : BaseBean() {
        var emoticons: List<ApiEmojiBean>? = null
    }
}
