package app.emojiapi

import com.daltavia.base.network.legacy.bean.ResponseWrapper
import com.daltavia.core.uikit.emoji.bean.EmojiGifModel
import com.daltavia.core.uikit.emoji.bean.EmojiMomentGifModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The GIF emoji calls of the emoji panel (EmojiGifManager): keyword search and the hot list are
 * paged by offset and limit for the member; the panel's groups come from the moment emotions list.
 */
interface EmojiGifService {

    @GET("chats/v1/emotions/search")
    fun searchEmojiGifs(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("keyword") keyword: String?,
        @Query("member_id") memberId: String?
    ): Call<EmojiGifModel>

    @GET("chats/v1/emotions/hot")
    fun getHotEmojiGifs(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("member_id") memberId: String?
    ): Call<EmojiGifModel>

    /** Same list as MomentApi.getEmoticons (moment/v1/moments/emotions). */
    @GET("moment/v1/moments/emotions")
    fun getEmojiGifsByParent(
        @Query("parent_id") parentId: String?,
        @Query("page") page: String
    ): Call<ResponseWrapper<ArrayList<EmojiMomentGifModel>>>
}
