/*
 * Keeps process-wide privacy-protocol state and login setup. requestProtocolInfo fetches the
 * server's protocol, compares its version with the one saved under "local_privacy_protocol" in
 * notClearStore, caches it and shows the update dialog when the server's version is newer. Either
 * dialog callback saves the version on agree and clears the cache on agree or reject. A link click
 * keeps the cache and raises shouldShowDialog, so a later showPrivacyDialog reopens the dialog.
 */
package privacy

import android.content.Context

import app.config6.ConfigManager
import app.live.cpgift.NavManager
import app.login.alipay.AlipayLoginManager
import app.login4.WeChatLogin
import app.net.request.request
import app.network.ApiClient
import app.storage4.KvStoreManager

import com.elradex.login.common.bean.PrivacyProtocolInfoBean
import com.elradex.login.common.view.PrivacyProtocolUpdateDialog
import com.cydanix.feature.config.bean.AppConfiguration

import login.api.ProtocolService

import sdk.init.SdkInit

object PrivacyProtocolManager {
    /**
     * Set only when a local version already existed; showPrivacyDialog needs it non-null.
     */
    private var protocolInfo: PrivacyProtocolInfoBean? = null

    /**
     * Only a link click sets this; agree or reject clears it.
     */
    private var shouldShowDialog = false

    var config = Config()
        private set

    /**
     * configureWx replaces wxConfig with a fresh Config built by the block, discarding earlier
     * settings.
     */
    data class Config(var wxConfig: WeChatLogin.Config? = null, var talnoRoConfig: SdkInit.Config? = null) {
        fun configureWx(init: WeChatLogin.Config.() -> Unit) {
            wxConfig = WeChatLogin.Config().apply(init)
        }
    }

    /**
     * If the module config or any nested field is missing, the limit counts as enabled.
     */
    fun isPhoneLimitV2Enabled(): Boolean =
            (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.phone_register_limit?.limit_v2_android
                    ?: true

    fun configure(context: Context, init: Config.() -> Unit) {
        // Must run before initialize so the block's wxConfig reaches WeChatLogin; repeated calls
        // edit the same config object.
        config.init()
        WeChatLogin.initialize(context, config.wxConfig)
        AlipayLoginManager.initialize(context)
    }

    class ProtocolDialogCallback(private val bean: PrivacyProtocolInfoBean?) : PrivacyProtocolUpdateDialog.PrivacyProtocolCallback {
        override fun onAgree() {
            shouldShowDialog = false
            // A null bean stores 0, so a later fetch of version 3 shows the dialog again, since 0
            // < 3.
            KvStoreManager.notClearStore.putInt("local_privacy_protocol", bean?.version ?: 0)
            protocolInfo = null
        }

        override fun onReject() {
            shouldShowDialog = false
            protocolInfo = null
        }

        override fun onLinkClick() {
            shouldShowDialog = true
        }
    }

    fun requestProtocolInfo() {
        ApiClient.instance.getDefaultService(ProtocolService::class.java).getServerAgreement().request {
            onResponse { _, response ->
                response?.takeIf { it.version != -1 }?.run {
                    val localVersion = KvStoreManager.notClearStore.getInt("local_privacy_protocol", -1)
                    // 本地尚无记录时只保存版本，不弹窗
                    if (localVersion == -1) {
                        KvStoreManager.notClearStore.putInt("local_privacy_protocol", response.version)
                    } else {
                        protocolInfo = this
                        // Local 2 and server 3 show the dialog; local 3 and server 3 only cache
                        // the info.
                        if (localVersion < version) {
                            NavManager.instance.showDialog(PrivacyProtocolUpdateDialog().apply {
                                bindData(this@run)
                                setCallback(ProtocolDialogCallback(this@run))
                            })
                        }
                    }
                }
            }
        }
    }

    fun showPrivacyDialog() {
        if (protocolInfo != null && shouldShowDialog)
            NavManager.instance.showDialog(PrivacyProtocolUpdateDialog().apply {
                bindData(protocolInfo)
                setCallback(SimpleProtocolDialogCallback())
            })
    }

    /**
     * Unlike ProtocolDialogCallback, this reads the version from protocolInfo at agree time,
     * storing 0 if it is already null.
     */
    class SimpleProtocolDialogCallback : PrivacyProtocolUpdateDialog.PrivacyProtocolCallback {
        override fun onAgree() {
            shouldShowDialog = false
            KvStoreManager.notClearStore.putInt("local_privacy_protocol", protocolInfo?.version ?: 0)
            protocolInfo = null
        }

        override fun onReject() {
            shouldShowDialog = false
            protocolInfo = null
        }

        override fun onLinkClick() {
            shouldShowDialog = true
        }
    }
}
