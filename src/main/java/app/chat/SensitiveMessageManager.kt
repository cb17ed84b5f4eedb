/*
 * Tracks and handles sensitive-word events per conversation. A count is stored in the non-clearing
 * key-value store under "sensitive_<memberId>_<conversationId>"; getSensitiveCount reads it, and
 * saveSensitiveCount and markConversationSensitive write it. sanitizeMessage disables the risk
 * hint on a stored message in the background, and reportSensitive sends a harassment report whose
 * result reaches the caller through SensitiveReportCallback.
 */
package app.chat

import app.api4.ChatApiService
import app.core4.MessageCrypto
import app.coroutine2.Globals.AppContext
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import app.storage4.KvStoreManager
import app.util.JsonUtils
import com.cydanix.msg.msg_common.database.AppDatabase
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import session.UserSession
import retrofit2.Call as ApiCall
import retrofit2.Callback
import retrofit2.Response as Response2
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import okhttp3.MultipartBody

class SensitiveMessageManager {

    companion object {
        /**
         * 获取敏感词记录次数
         * @param conversationId 会话ID
         */
        fun getSensitiveCount(conversationId: String): Int {
            val currentMember = UserSession.getInstance().getCurrentMember()
            // The key format must match saveSensitiveCount so reads see writes; a null current
            // member puts "null" into the key.
            val key = "sensitive_${currentMember?.id}_$conversationId"
            // A conversation with no saved count reads as 0.
            return KvStoreManager.getNotClearStore().getInt(key, 0)
        }
    }

    /**
     * 保存敏感词记录次数
     * @param memberId 当前用户ID
     * @param conversationId 会话ID
     * @param value 记录次数
     */
    fun saveSensitiveCount(memberId: String, conversationId: String, value: Int) {
        val key = "sensitive_${memberId}_$conversationId"
        KvStoreManager.getNotClearStore().putInt(key, value)
    }

    /**
     * 清理敏感词消息
     * @param messageId 消息ID
     */
    fun sanitizeMessage(messageId: String) {
        // The database work runs on the IO scheduler; both subscriber callbacks are empty, so
        // completion and errors are ignored.
        Observable.create<Int> { emitter: ObservableEmitter<Int> ->
            val dbManager = AppDatabase.getDatabase(AppContext.getApplicationContext()).getMsgDao()
            val msg = dbManager.queryMessage(messageId)
            if (msg != null) {
                // The message is decrypted so its risk hint can be read, then re-encrypted before
                // it is written back.
                MessageCrypto.decryptMessage(msg)
                val riskHint = msg.newMsg().getRiskHint()
                riskHint?.setEnable(false)
                // The stored content becomes the JSON of the disabled risk hint, replacing the
                // previous content.
                msg.content = JsonUtils.toJson(riskHint)
                MessageCrypto.encryptMessage(msg)
                dbManager.insertMessage(msg)
            }
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { })
    }

    /**
     * 举报
     * @param targetId 被举报用户ID
     * @param memberId 用户ID
     * @param action 操作回调
     */
    fun reportSensitive(
        targetId: String,
        memberId: String,
        action: (Boolean) -> Unit
    ) {
        val emptyPart = ArrayList<MultipartBody.Part>()
        // The request always carries exactly one form-data part, with an empty name and value.
        emptyPart.add(MultipartBody.Part.createFormData("", ""))
        ApiClient.instance.getDefaultService(ChatApiService::class.java)
            .reportMember(
                targetId,
                "骚扰辱骂->",
                "1",
                "0",
                "1",
                "0",
                "",
                "0",
                "3",
                memberId,
                emptyPart
            )?.let { reportCall ->
                reportCall.enqueue(SensitiveReportCallback(action))
            }
    }

    class SensitiveReportCallback(private val callback: (Boolean) -> Unit) : Callback<ResponseBaseBean<ApiResult>> {
        override fun onResponse(call: ApiCall<ResponseBaseBean<ApiResult>>, response: Response2<ResponseBaseBean<ApiResult>>) {
            // Success depends only on the HTTP status being 2xx; the response body is not
            // inspected.
            if (response.isSuccessful) {
                callback(true)
            } else {
                // The caller is told of the failure before the shared error handler processes the
                // response.
                callback(false)
                ApiErrorHandler.handleResponse(AppContext.getApplicationContext(), response)
            }
        }

        override fun onFailure(call: ApiCall<ResponseBaseBean<ApiResult>>, t: Throwable) {
            callback(false)
            ApiErrorHandler.showException(AppContext.getApplicationContext(), t)
        }
    }

    /**
     * 标记会话为敏感会话
     */
    fun markConversationSensitive(targetId: String?) {
        val currentId = UserSession.getInstance().getCurrentMember().id
        // Null ids become "", and the count is set to 1 no matter what was stored before.
        saveSensitiveCount(currentId ?: "", targetId ?: "", 1)
    }
}
