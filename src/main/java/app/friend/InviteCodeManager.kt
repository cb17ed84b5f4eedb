/*
 * Pulls a close-friend invite code out of text, checks its shape, and sends it to MomentApi's
 * bindFriend request through ApiClient. The clipboard path runs in this order: config switch,
 * permission request, code extraction, source type taken from the last character, enqueued bind,
 * clipboard cleared. checkBecomeCloseFriend sends a known code with a type the caller gives. Each
 * path has its own callback, which posts a SourceBean event and then calls onSuccess unless a
 * popup flag in the config is true. The object-level appConfiguration is read once, at
 * initialisation; the callbacks re-read the config on each success.
 */
package app.friend

import android.content.Context
import app.base2.EventBus
import app.clipboard.ClipboardPermission
import app.config6.ConfigManager
import app.coroutine2.Globals
import app.event.SourceBean
import app.log4.Logger2
import app.api.friend.MomentApi
import app.net.request.ApiErrorHandler
import app.net.request.ResponseCallback
import app.network.ApiClient
import session.UserSession
import com.cydanix.ClipboardHelper
import com.cydanix.feature.common.bean.bean.BindFriendBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 密友邀请码管理类
 * 负责邀请码的提取、校验和绑定逻辑
 */
object InviteCodeManager {

    // 从配置中获取应用配置信息
    var appConfiguration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?

    /**
     * 从文本中提取密友邀请码
     * @param copyText 包含邀请码的文本
     * @return 提取到的邀请码，如果未找到则返回null
     */
    fun extractInviteCodeFrom(copyText: String?): String? {
        if (copyText.isNullOrEmpty()) {
            return null
        }
        // 查找"tt"，从其位置起截取共10位作为邀请码
        if (copyText.contains("tt")) {
            // Only the first "tt" counts. For "hi tt12345678q" (length 14), startIndex is 3 and 3
            // + 10 = 13 ≤ 14, so "tt12345678" is returned.
            val startIndex = copyText.indexOf("tt")
            // 确保长度足够截取
            if (startIndex + 10 <= copyText.length) {
                return copyText.substring(startIndex, startIndex + 10)
            }
        }
        // Reached when there is no "tt" or fewer than 10 characters remain from the first one; for
        // example, "xtt12" gives 1 + 10 > 5.
        return null
    }

    /**
     * 校验是否为有效的密友邀请码
     * @param inviteCode 待校验的密友邀请码
     * @return 如果是有效密友邀请码则返回true，否则返回false
     */
    fun isValidInviteCode(inviteCode: String?): Boolean {
        if (inviteCode.isNullOrEmpty()) return false
        // Only the prefix and the exact length of 10 are checked, so every non-null result of
        // extractInviteCodeFrom passes.
        return inviteCode.startsWith("tt") && inviteCode.length == 10
    }

    /**
     * 校验密友邀请码并绑定
     * @param inviteCode 密友邀请码
     * @param type 来源类型
     * @param onSuccess 成功回调，返回绑定结果
     */
    fun checkBecomeCloseFriend(
        inviteCode: String?,
        type: Int,
        onSuccess: (BindFriendBean?) -> Unit
    ) {
        // 记录日志，记录API调用
        Logger2.info(
            "CloseFriendManager",
            "apiCheckBecomeCloseFriend, inviteCode = $inviteCode"
        )
        // 获取默认服务并发起校验请求
        ApiClient.instance.getDefaultService(MomentApi::class.java)
            .bindFriend(inviteCode, type).enqueue(CheckBecomeFriendCallback(onSuccess))
    }

    /**
     * 从剪切板读取并识别密友邀请口令
     * @param context 上下文对象
     * @param onSuccess 绑定成功回调，返回绑定结果
     */
    fun readClipboardInvite(context: Context, onSuccess: (BindFriendBean?) -> Unit) {
        // 是否展示剪切板弹窗开关
        val enableClipboard = appConfiguration?.tt_enable_list?.enableClipboard ?: true
        // enableClipboard is true when the configuration, tt_enable_list or the flag is null, so
        // only an explicit false stops the clipboard flow.
        Logger2.info("CloseFriendManager", "enableClipboard = $enableClipboard")
        if (!enableClipboard) return
        // 调用剪切板权限请求方法，并传入回调
        ClipboardPermission.requestClipboardPermission(
            context,
            "识别邀请链接申请读取剪切板",
            "允许后，应用可以在每次打开或切换至应用时，本地识别剪切板中的邀请链接，用于快捷加密友(你可以前往「我的-更多-隐私-剪切板读取权限」开启或关闭此权限)",
            { copyStr ->
                if (copyStr == null) return@requestClipboardPermission
                // 提取密友邀请码
                val inviteCode = extractInviteCodeFrom(copyStr)
                // Text without a usable code stops here: no request is sent and the clipboard is
                // left as it is.
                if (inviteCode == null) return@requestClipboardPermission
                Logger2.info(
                    "CloseFriendManager",
                    "copyStr =$copyStr, inviteCode = $inviteCode"
                )
                // 根据复制字符串的结尾，确定来源类型
                var type: Int = 3
                // The type comes from the whole copied text's last character: "q" gives 2, "w"
                // gives 1, anything else gives 3. So "hi tt12345678q" binds with type 2.
                if (copyStr.endsWith("q")) {
                    type = 2
                } else if (copyStr.endsWith("w")) {
                    type = 1
                }
                // 绑定密友邀请码
                ApiClient.instance.getDefaultService(MomentApi::class.java)
                    .bindFriend(inviteCode, type)
                    .enqueue(ClipboardBindCallback(onSuccess))
                // Runs right after enqueue without waiting for the response, so the clipboard is
                // cleared whether or not the bind succeeds.
                ClipboardHelper.clearClipboard(context)
            }
        )

    }

    /**
     * 用于读取剪切板后绑定密友的回调
     * @property onSuccessCallback 成功回调
     */
    class ClipboardBindCallback(val onSuccessCallback: (BindFriendBean?) -> Unit) :
        ResponseCallback<BindFriendBean>() {

        override fun onSuccess(
            call: Call<ResponseBaseBean<BindFriendBean>>,
            data: BindFriendBean?
        ) {
            EventBus.post(SourceBean("bind_new_close_friend"))
            val appConfiguration =
                ConfigManager.getModuleConfigPref().get() as AppConfiguration?
            val isOpenC = appConfiguration?.recommend_function?.c_popup
            Logger2.info("CloseFriendManager", "isOpenC = $isOpenC")

            // has_invited is set and saved through saveMember2 before the caller is notified.
            val member = UserSession.getMemberStore().getMember()
            member.has_invited = true
            UserSession.getMemberStore().saveMember2(member)

            val currentMember = UserSession.getMemberStore().getMember()
            val inviteFlag = UserSession.getMemberStore().getMember().has_invited
            Logger2.info(
                "CloseFriendManager",
                "currentMember = $currentMember, has_invited =$inviteFlag"
            )

            // 二阶段绑定密友弹窗关闭
            if (isOpenC != true) {
                // Runs only when c_popup is false or missing; a true value swallows the result.
                onSuccessCallback.invoke(data)
            }
        }

        override fun onError(call: Call<ResponseBaseBean<BindFriendBean>>, error: ApiResult?) {
            // Errors are only logged here.
            Logger2.info("CloseFriendManager", "onError = " + error?.msg)
        }

        override fun onFail(call: Call<ResponseBaseBean<BindFriendBean>>, t: Throwable) {
        }
    }

    /**
     * 用于校验密友邀请码并绑定的回调
     * @property onSuccessCallback 成功回调
     */
    class CheckBecomeFriendCallback(
        private val onSuccessCallback: (BindFriendBean?) -> Unit
    ) : ResponseCallback<BindFriendBean>() {

        override fun onSuccess(
            call: Call<ResponseBaseBean<BindFriendBean>>,
            data: BindFriendBean?
        ) {
            EventBus.post(SourceBean("bind_new_close_friend"))
            val appConfiguration =
                ConfigManager.getModuleConfigPref().get() as AppConfiguration?
            val isOpenB = appConfiguration?.recommend_function?.b_popup
            // The caller's callback runs only when neither b_popup nor c_popup is true; a null
            // config counts as off.
            val isOpenC =
                (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.recommend_function?.c_popup
            // 二阶段绑定密友弹窗关闭
            if (isOpenB == true || isOpenC == true) {
                return
            }
            // 调用成功回调，传入绑定结果
            onSuccessCallback.invoke(data)
        }

        override fun onError(call: Call<ResponseBaseBean<BindFriendBean>>, error: ApiResult?) {
            // Unlike the clipboard path, errors and exceptions go to ApiErrorHandler with the
            // application context.
            ApiErrorHandler.handleApiError(
                Globals.AppContext.applicationContext,
                error
            )
        }

        override fun onFail(call: Call<ResponseBaseBean<BindFriendBean>>, t: Throwable) {
            ApiErrorHandler.showException(
                Globals.AppContext.applicationContext,
                t
            )
        }
    }
}
