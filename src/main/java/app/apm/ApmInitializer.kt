/*
 * Configures the APM SDK at startup with fixed build and collection settings and the current user
 * id, then records the device's real ABI as an extra; setUserId later passes a changed user id to
 * the same SDK.
 */
package app.apm

import session.UserSession
import android.content.Context
import android.os.Build
import app.config7.ServerConfig
import app.coroutine2.ChannelUtils
import app.log4.Logger
import apm.sdk.ApmSdk
import com.cydanix.MainActivity

object ApmInitializer {
    private val tag = ApmInitializer::class.java.simpleName

    fun init(context: Context) {
        Logger.info(tag, "init ::")
        // The id is read only once, here; a null id is sent as an empty string, so later changes
        // must go through setUserId.
        val userId = UserSession.userId()
        ApmSdk.configure(context) {
            debug = false
            channel = ChannelUtils.getChannel()
            codeTag = "cydanix-3.2.200"
            abi = "arm64"
            this.userId = userId ?: ""
            monitors = emptyList()
            uploader {
                tokenServerUrl = ServerConfig.stsUrl
                initialDelay = 3000
                interval = 30000
            }
            collect {
                startupConfig {
                    launchActivity = MainActivity::class.java.name
                    mainActivity = MainActivity::class.java.name
                }
                okHttpConfig {
                    enableUpload = false
                    useIncludeRule = true
                    // The include list holds just the API base URL with a trailing slash added.
                    includes = listOf("${ServerConfig.credentials.baseUrl}/")
                }
                blockConfig {
                    minBlockMills = 5000
                }
                functionConfig {
                    minBlockMills = 100
                }
                dbConfig {
                    minTime = 20
                    tables = listOf(
                        "msg",
                        "conversation",
                        "member",
                        "sync_result",
                    )
                }
            }
        }

        // SUPPORTED_ABIS lists the ABIs the device can run; any device without arm64-v8a, x86
        // included, is reported as arm32, separately from the fixed abi value set above.
        val abi =
            if (Build.SUPPORTED_ABIS.contains("arm64-v8a")) "arm64" else "arm32"
        ApmSdk.putExtra("device_abi", abi)
    }

    fun setUserId(userId: String) {
        ApmSdk.setUserId(userId)
    }
}
