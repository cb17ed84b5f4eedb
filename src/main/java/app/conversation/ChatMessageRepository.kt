package app.conversation

import app.api4.ChatApiService
import app.core4.MessageCacheManager
import com.cydanix.core.common.data.live.WarningTipsBean
import com.cydanix.core.common.data.member.ShituTaskDetailBean
import com.cydanix.member.setting.bean.UserSetting
import com.cydanix.msg.msg_common.bean.SendMsgError
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.CpTaskInfoBean
import com.cydanix.msg.msg_common.msg.bean.HintCardApiResult
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import com.daltavia.base.network.legacy.bean.ResponseWrapper
import com.daltavia.core.common.api.ResponseBaseBean
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import crypto.Encryptor
import retrofit2.Call as ApiCall
import retrofit2.Callback
import retrofit2.Response as Response2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log4.Logger
import app.network.ApiServiceHolder
import app.net.request.ApiErrorHandler
import app.net.request.CallbackBuilder
import sender.SendMsgListener

class ChatMessageRepository {

    private val TAG = ChatMessageRepository::class.java.simpleName

    // -------------------- 开场白开关 --------------------

    fun getPrologueSettings(onResult: (Boolean) -> Unit) {
        ApiServiceHolder.getDefaultService(ApiHelper::class.java)
            .getPrologueSettings()
            .enqueue(UserSettingCallback(onResult))
    }

    // -------------------- 导师提示 --------------------

    fun getHintCardInfo2(
        conversationId: String,
        onResult: (HintCardApiResult?, ShituTaskDetailBean?) -> Unit
    ) {
        // Runs on GlobalScope, so onResult is called off the caller's thread and is not cancelled
        // with any screen; callers must switch threads before touching UI.
        GlobalScope.launch {
            val api = ApiServiceHolder.getDefaultService(ChatApiService::class.java)

            val hintCardResult = api.getHintCardInfo(conversationId)
            var shituTaskResult: ShituTaskDetailBean? = null
            if (hintCardResult?.mentor != null) {
                val mentor = hintCardResult.mentor
                // 学员 id 为 0 时不查询师徒任务
                if (mentor?.student_id != 0) {
                    val studentIdStr = (hintCardResult.mentor?.student_id ?: 0).toString()
                    shituTaskResult = ApiServiceHolder.getDefaultService(ChatApiService::class.java)
                        .getShituTaskDetail(Encryptor.encrypt(studentIdStr, Encryptor.CryptoKeyType.MEMBER))
                }
            }
            // Always called once the hint card request returns, with a null task result whenever
            // there is no mentor or the student id is 0.
            onResult(hintCardResult, shituTaskResult)
        }
    }

    // -------------------- 本地消息缓存/数据库读取 --------------------

    fun refreshLocalCacheMessages(
        conversationId: String,
        id: String,
        onLoaded: (List<MsgBeanImpl>?) -> Unit
    ) {
        // 1) 读取缓存消息数据
        val cacheImpls = MessageCacheManager.loadMsgList(conversationId, id)


        // 2) 缓存为空：读取数据库
        if (cacheImpls.isNullOrEmpty()) {
            // The callback re-reads MessageCacheManager rather than querying the db it receives,
            // so it only returns data if the cache was filled while the database was opening.
            AppDatabase.getInstance().thenAccept(LocalMsgQueryCallback(conversationId, id, this, onLoaded))
            return
        }

        // Reached only for a non-empty cache; the empty case returns through the database callback
        // instead.
        onLoaded(cacheImpls)

    }

    // -------------------- 发送消息 --------------------

    fun sendMsg(
        message: MsgBeanImpl,
        onResult: (bean: MsgBean?, error: SendMsgError?) -> Unit
    ) {
        ModuleManager.getDefault()
            .getModuleApi(GlobalMsgData.MODULE_API)
            .sendMsg(message, listener = SendMsgCallback(onResult))
    }

    // -------------------- 防骚扰小助手 --------------------
    fun observeWarningTips(conversationId: String, onSuccess: (WarningTipsBean?) -> Unit) {
        // Every outcome calls onSuccess exactly once, with null on failure or error, so callers
        // can treat null as "no tips".
        conversationId.apiRequest("observeWarningTips") {
            onResponse { _, tipsBean ->
                onSuccess(tipsBean)
            }
            onFailure { _, _ ->
                onSuccess(null)
            }
            onError { _, _ ->
                onSuccess(null)
            }
        }
    }

    // -------------------- 内部工具类 --------------------

    class UserSettingCallback(
        private val onResult: (Boolean) -> Unit
    ) : Callback<ResponseWrapper<UserSetting?>?> {
        /**
         * Failures are only logged, and only when an exception handler is set; onResult is never
         * called here, so callers waiting for a result get none.
         */
        override fun onFailure(call: ApiCall<ResponseWrapper<UserSetting?>?>, t: Throwable) {
            if (ApiErrorHandler.exceptionHandler != null) {
                ApiErrorHandler.logException(AppContext.getApplicationContext(), t, "请求失败")
            }
        }

        override fun onResponse(
            call: ApiCall<ResponseWrapper<UserSetting?>?>,
            response: Response2<ResponseWrapper<UserSetting?>?>
        ) {
            if (response.isSuccessful) {
                val body = response.body()
                // Only code 0 counts as success; any other code, or a null body, shows the error
                // toast and leaves onResult uncalled.
                if (body != null && body.code == 0) {
                    // A missing data object or switch value reads as false.
                    onResult(body.data?.switch_prologue_male == true)
                } else {
                    ToastUtils.showToast(body?.getError())
                }
            } else {
                // Non-2xx responses also leave onResult uncalled.
                ApiErrorHandler.handleResponse(AppContext.getApplicationContext(), response)
            }
        }
    }

    class LocalMsgQueryCallback(
        private val conversationId: String,
        private val id: String,
        private val repo: ChatMessageRepository,
        private val onLoaded: (List<MsgBeanImpl>?) -> Unit
    ) : (AppDatabase) -> Unit {
        /**
         * Called by the database future once the instance is ready, possibly on another thread.
         */
        override fun invoke(db: AppDatabase) {
            queryMessages(db)
        }

        private fun queryMessages(db: AppDatabase) {
            val cacheImpls = MessageCacheManager.loadMsgList(conversationId, id)
            // The logged size is null when the cache has no list, not 0.
            Logger.getLogger().i(repo.TAG, "数据库查询到数据size ========= ${cacheImpls?.size}")

            onLoaded(cacheImpls)
        }
    }

    class SendMsgCallback(
        private val onResult: (MsgBean?, SendMsgError?) -> Unit
    ) : SendMsgListener {
        override fun onSendResult(bean: MsgBean?, e: SendMsgError?) {
            onResult(bean, e)
        }
    }

    /**
     * Wires all three outcomes to onSuccess so the caller always gets exactly one call: the body
     * on response, null on failure or API error.
     */
    class CpTaskRequestBlock(
        private val onSuccess: (CpTaskInfoBean?) -> Unit,
    ) : Function1<CallbackBuilder<CpTaskInfoBean>, Unit> {
        override fun invoke(cb: CallbackBuilder<CpTaskInfoBean>) {
            cb.onResponse(CpTaskSuccessCallback(onSuccess))
            cb.onFailure(CpTaskFailureCallback(onSuccess))
            cb.onError(CpTaskApiErrorCallback(onSuccess))
        }
    }

    class CpTaskSuccessCallback(
        private val onSuccess: (CpTaskInfoBean?) -> Unit,
    ) : Function2<ApiCall<ResponseBaseBean<CpTaskInfoBean?>?>, CpTaskInfoBean?, Unit> {
        override fun invoke(
            call: ApiCall<ResponseBaseBean<CpTaskInfoBean?>?>,
            body: CpTaskInfoBean?
        ) {
            onSuccess(body)
        }
    }

    class CpTaskFailureCallback(
        private val onSuccess: (CpTaskInfoBean?) -> Unit,
    ) : Function2<ApiCall<ResponseBaseBean<CpTaskInfoBean?>?>, Throwable?, Unit> {
        override fun invoke(
            call: ApiCall<ResponseBaseBean<CpTaskInfoBean?>?>,
            error: Throwable?
        ) {
            // The throwable is dropped; failure is reported only as a null result.
            onSuccess(null)
        }
    }

    class CpTaskApiErrorCallback(
        private val onSuccess: (CpTaskInfoBean?) -> Unit,
        ) : Function2<ApiCall<ResponseBaseBean<CpTaskInfoBean?>?>, com.daltavia.core.common.api.ApiResult?, kotlin.Unit> {
        override fun invoke(
            call: ApiCall<ResponseBaseBean<CpTaskInfoBean?>?>,
            error: com.daltavia.core.common.api.ApiResult?
        ) {
            onSuccess(null)
        }
    }
}
