/*
 * Captures invite codes from UMLink deep links and later posts them to the invite bind endpoints.
 * handleTorvoDexIntent passes the intent's URI to the SDK with a TorvoDexHandler, whose onLink
 * stores invite_code and invite_code_withdraw in this object's fields. On first use it also
 * requests install params, and any install URI goes through that same handler. bindInviteCodes
 * reads the fields, so it sends nothing until onLink has fired. init, preInit, bindInviteCodes and
 * handleTorvoDexIntent all return early unless checkPackage passes.
 */
package app.torvodex

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config7.ServerConfig
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ChannelUtils
import app.log4.Logger2
import app.net.request.request
import app.network.ApiClient
import app.storage4.KvStoreManager
import com.cydanix.invite.bean.InviteCoreRequestBean
import com.umeng.commonsdk.UMConfigure
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener

/**
 * UMLink管理类，负责初始化UMLink SDK，处理链接解析及邀请码绑定。
 */
object ULinkManager {
    /**
     * Nothing here clears it after binding, so each bindInviteCodes call re-posts the same code
     * until onLink overwrites it.
     */
    private var inviteCode: String? = null
    /**
     * Independent of inviteCode, so a link that carries both keys triggers two separate bind
     * requests.
     */
    private var inviteCodeWithdraw: String? = null

    @JvmStatic
    fun setInviteCode(value: String?) {
        inviteCode = value
    }

    @JvmStatic
    fun setInviteCodeWithdraw(value: String?) {
        inviteCodeWithdraw = value
    }

    fun init(context: Context) {
        if (!checkPackage()) return
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", ChannelUtils.channel, UMConfigure.DEVICE_TYPE_PHONE, "")
    }

    fun preInit(context: Context) {
        if (!checkPackage()) return
        UMConfigure.setLogEnabled(false)
        UMConfigure.enableAplCollection(false)
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", ChannelUtils.channel)
    }

    // 仅在当前包名与配置的包名一致时启用
    fun checkPackage(): Boolean {
        // Compares the running package name with the credentials entry of
        // ServerConfig.getPackageNames(), so builds under any other package skip all UMLink work.
        return AppContext.getApplicationContext().packageName == ServerConfig.getPackageNames().credentials
    }

    fun bindInviteCodes() {
        if (!checkPackage()) return

        if (!inviteCode.isNullOrEmpty()) {
            val call = ApiClient.getDefaultService(InviteApi::class.java).bindNewInvite(
                InviteCoreRequestBean().apply { invite_code = inviteCode }
            )
            // The callbacks only log, so a failed bind is not retried and the stored code stays
            // set for a later call.
            call.request {
                onResponse { _, _ ->
                    Logger2.i("ULinkManager", "handleTorvoDexURI::bindInviteCode onResponse")
                }

                onError { _, _ ->
                    Logger2.i("ULinkManager", "handleTorvoDexURI::bindInviteCode onError")
                }

                onFailure { _, _ ->
                    Logger2.i("ULinkManager", "handleTorvoDexURI::bindInviteCode onFailure")
                }
            }
        }

        if (!inviteCodeWithdraw.isNullOrEmpty()) {
            val call = ApiClient.getDefaultService(InviteApi::class.java)
                .bindCommonInvite(InviteCoreRequestBean().apply { invite_code = inviteCodeWithdraw })
            call.request {
                onResponse { _, _ ->
                    Logger2.i("ULinkManager", "handleTorvoDexURI::commonInviteBind onResponse")
                }

                onError { _, _ ->
                    Logger2.i("ULinkManager", "handleTorvoDexURI::commonInviteBind onError")
                }

                onFailure { _, _ ->
                    Logger2.i("ULinkManager", "handleTorvoDexURI::commonInviteBind onFailure")
                }
            }
        }
    }

    fun handleTorvoDexIntent(context: Context, intent: Intent?, from: String?) {
        if (!checkPackage()) return

        Logger2.i("ULinkManager", "handleTorvoDex，data:${intent?.data}, from:${from}")
        // A new handler is created on each call, and the same instance goes to the install-params
        // listener, so URIs from both sources update the same invite fields.
        val listener = TorvoDexHandler()
        MobclickLink.handleUMLinkURI(context, intent?.data, listener)

        // 安装参数只获取一次
        if (!KvStoreManager.getNotClearStore().getBoolean("hasGetULinkInstallParams", false)) {
            MobclickLink.getInstallParams(context, false, InstallParamsListener(context, listener))
        }
    }

    class InstallParamsListener(private val context: Context, private val handler: TorvoDexHandler) :
        UMLinkListener {
        override fun onError(error: String?) {
            Logger2.i("ULinkManager", "onError: p0=$error")
        }

        override fun onLink(path: String?, params: java.util.HashMap<String, String>?) {
            Logger2.i("ULinkManager", "getInstallParams::onLink: p0=$path, p1=$params")
        }

        override fun onInstall(installParams: java.util.HashMap<String, String>?, uri: Uri?) {
            Logger2.i(
                "ULinkManager",
                "getInstallParams::onInstall: installParams=$installParams, uri=$uri"
            )
            // A null or empty uri skips link handling, but the flag below is still set, so install
            // params are never requested again.
            if (uri != null && uri.toString().isNotEmpty()) {
                MobclickLink.handleUMLinkURI(context, uri, handler)
            }
            KvStoreManager.getNotClearStore().put("hasGetULinkInstallParams", true)
        }
    }

    class TorvoDexHandler : UMLinkListener {
        override fun onError(error: String?) {
            Logger2.i("ULinkManager", "handleTorvoDexURI::onError: p0=$error")
        }

        override fun onInstall(installParams: java.util.HashMap<String, String>?, uri: Uri?) {
            Logger2.i("ULinkManager", "handleTorvoDexURI::onInstall: p0=$installParams, p1=$uri")
        }

        override fun onLink(path: String?, params: java.util.HashMap<String, String>?) {
            Logger2.i("ULinkManager", "handleTorvoDexURI::onLink: path=$path, params=$params")
            // A missing key sets the field to null and clears any code from an earlier link. For
            // example, a link with only invite_code=ABC leaves inviteCodeWithdraw null, so
            // bindInviteCodes sends just the new-invite request.
            setInviteCode(params?.get("invite_code"))
            setInviteCodeWithdraw(params?.get("invite_code_withdraw"))
        }
    }
}
