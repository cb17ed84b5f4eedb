/*
 * Adapts network and database outcomes into plain Kotlin callbacks for conversation features. Four
 * nested classes are handlers passed to a request's CallbackBuilder, where they register response,
 * error and failure handlers. One is a Retrofit Callback. The last reads a conversation from the
 * local database and falls back to the chat-info endpoint. None of the classes share state; each
 * holds only its own callback.
 */
package conversation

import app.api4.ChatApiService
import app.core4.MessageCacheManager
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.CpWinbackHandleData
import com.cydanix.msg.msg_common.msg.bean.CreateConversationBean
import com.cydanix.msg.msg_common.msg.bean.InRoomState
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import retrofit2.Callback
import retrofit2.Response as Response2
import app.network.ApiClient
import app.net.request.CallbackBuilder
import app.net.request.enqueueCall
import app.conversation.ResultCodeErrorCallback

class ApiRequests {

    /**
     * Builder class for an API request that handles various callback scenarios.
     */
    class ApiRequestBlock(
        private val callback: (response: Boolean, statusCode: Int?) -> Unit
    ) : (CallbackBuilder<ApiResult>) -> Unit {

        /**
         * Success reports true with the response's code, and failure reports false with no code.
         * API errors are handed to ResultCodeErrorCallback, which receives the same callback.
         */
        override fun invoke(request: CallbackBuilder<ApiResult>) {
            // Handle successful response
            request.setOnResponse { _, response ->
                callback.invoke(true, response?.code)
            }

            // Handle API error
            request.setOnError(ResultCodeErrorCallback(callback))

            // Handle failure
            request.setOnFailure { _, _ ->
                callback.invoke(false, null)
            }
        }
    }

    /**
     * Callback for in-room state responses.
     */
    class InRoomStateCallback(
        private val callback: (inRoomState: InRoomState?) -> Unit
    ) : Callback<ResponseBaseBean<InRoomState>> {

        override fun onFailure(
            call: ApiCall<ResponseBaseBean<InRoomState>>,
            t: Throwable
        ) {
            // A transport failure gives null, the same value the caller gets for an empty body, so
            // the caller cannot tell the two cases apart.
            callback.invoke(null)
        }

        override fun onResponse(
            call: ApiCall<ResponseBaseBean<InRoomState>>,
            response: Response2<ResponseBaseBean<InRoomState>>
        ) {
            // Retrofit's body() is null for non-2xx responses, so an HTTP error also reaches the
            // caller as null.
            callback.invoke(response.body()?.data)
        }
    }

    /**
     * Builder class for requesting CP winback.
     */
    class CpWinbackRequest(
        private val callback: (Boolean, Int?, String?) -> Unit
    ) : (CallbackBuilder<CpWinbackHandleData>) -> Unit {

        /**
         * The status slot uses fixed values: 0 on success, -1 on a thrown failure, and the
         * server's code on an API error. For example, a failure whose throwable message is
         * "timeout" yields (false, -1, "timeout").
         */
        override fun invoke(request: CallbackBuilder<CpWinbackHandleData>) {
            // Handle successful response
            request.setOnResponse { _, _ ->
                callback.invoke(true, 0, null)
            }

            // Handle API error
            request.setOnError { _, result ->
                callback.invoke(false, result?.code, result?.error)
            }

            // Handle failure
            request.setOnFailure { _, throwable ->
                callback.invoke(false, -1, throwable?.message)
            }
        }
    }

    /**
     * Builder class for creating conversation.
     */
    class CreateConversationRequest(
        private val callback: (conversationBean: CreateConversationBean?) -> Unit
    ) : (CallbackBuilder<CreateConversationBean>) -> Unit {

        /**
         * Each of the three outcomes invokes the callback. A null value covers both failure and
         * API error.
         */
        override fun invoke(request: CallbackBuilder<CreateConversationBean>) {
            // Handle successful response
            request.setOnResponse { _, response ->
                callback.invoke(response)
            }

            // Handle failure
            request.setOnFailure { _, _ ->
                callback.invoke(null)
            }

            // Handle API error
            request.setOnError { _, _ ->
                callback.invoke(null)
            }
        }
    }

    /**
     * Wrapper class for conversation lookup in database.
     */
    class ConversationLookup(
        private val conversationId: String?,
        private val callback: (conversationBean: ConversationBean?) -> Unit
    ) : (AppDatabase) -> Unit {

        override fun invoke(database: AppDatabase) {
            // The id may be null and is passed on unchanged to both the cache lookup and the
            // server call.
            val conversation = MessageCacheManager.loadConversationWithUser(conversationId, database)

            // If a valid conversation is found, invoke the callback directly
            if (conversation != null && conversation.conversation_type != "MaskedBallUser") {
                // A cached conversation is used only when it exists and its conversation_type is
                // not "MaskedBallUser". Otherwise the code goes to the server.
                callback.invoke(conversation)
            } else {
                // Otherwise fetch the conversation details from the server
                ApiClient.getInstance()
                    .getDefaultService(ChatApiService::class.java)
                    .getChatInfo(conversationId)
                    .enqueueCall(true) {
                    // Only onResponse is registered, so the callback runs only for successful
                    // responses. A failure or an unsuccessful response leaves the callback
                    // uncalled.
                    onResponse { _, response ->
                        if (response.isSuccessful) {
                            val conversationDetail = response.body()?.data
                            // A missing data field yields null through the safe call rather than
                            // an exception.
                            callback.invoke(conversationDetail?.toConversation())
                        }
                    }
                }
            }
        }
    }
}
