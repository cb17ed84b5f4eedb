package lib.feature.ai.friend.api

import com.fennevik.ai.friend.api.request.ParamCreateConversation
import com.fennevik.ai.friend.api.request.ParamFeedback
import com.fennevik.ai.friend.api.request.ParamSendTextMessage
import com.fennevik.ai.friend.bean.AiChatMessageBean
import com.fennevik.ai.friend.bean.AiFriendConversationBean
import com.fennevik.ai.friend.bean.AiRecommendAnchor
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The AI friend endpoints the AI friend screens call (recommended anchors, message feedback,
 * say-hi, and the chat: create a scene's conversation, send a text and get the AI reply). The
 * paths follow the chat service's pattern (chats/v1/ai_inspiration/...): the code
 * gives none of its own.
 */
interface AiFriendApi {

    @GET("chats/v1/ai_friend/recommend_anchors")
    fun getRecommendAnchors(@Query("keyword") keyword: String?): Call<ResponseBaseBean<List<AiRecommendAnchor>>>

    @POST("chats/v1/ai_friend/feedback")
    fun feedback(@Body feedback: ParamFeedback): Call<ResponseBaseBean<Any>>

    @FormUrlEncoded
    @POST("chats/v1/ai_friend/say_hi")
    fun sayHi(@Field("target_id") targetId: String): Call<ResponseBaseBean<Any>>

    @POST("chats/v1/ai_friend/create_conversation")
    fun createConversation(@Body param: ParamCreateConversation): Call<ResponseBaseBean<AiFriendConversationBean>>

    @POST("chats/v1/ai_friend/send_text_message")
    fun sendTextMessage(@Body param: ParamSendTextMessage): Call<ResponseBaseBean<AiChatMessageBean>>
}
