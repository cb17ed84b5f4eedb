/*
 * Holds the auth feature's process-wide state: a weakly held app context, a replaceable Config and
 * the Koin modules it needs. initialize stores the context, applies the config and then installs
 * the ZimInstaller facade. handleAuthResult splits results by scene. A "two_factor" scene is sent
 * through Router2 with error, scene and source, the same keys handleRoute reads to show
 * IdentityAuthDialog. Any other scene shows a GotoAuthTipDialog through showUnAuthDialog, and that
 * dialog navigates to /auth/start.
 */
package app.auth3

import android.app.Application
import android.content.Context
import app.di.coreModule
import app.live.cpgift.NavManager
import app.log4.Logger
import app.log4.Logger2
import app.router.Router2
import app.scene.BioAuthMode
import app.scheduling.MainDispatcher
import auth.ali.impl.ZimInstaller
import com.daltavia.feature.auth.ui.GotoAuthTipDialog
import com.daltavia.feature.auth.ui.IdentityAuthDialog
import route2.Route2
import di.sayHiModule
import org.koin.core.module.Module
import java.lang.ref.WeakReference

/**
 *-----------------------------------------------------------------------------
 * 身份认证模块
 *-----------------------------------------------------------------------------
 */
object AuthFeature {
    private val TAG: String = AuthFeature::class.java.simpleName
    val logger: Logger = Logger2.createLogger("feature:auth")

    /**
     * Held weakly so the singleton keeps no strong reference to a Context.
     */
    private var appContext: WeakReference<Context>? = null

    data class Config(
        var debug: Boolean = false,
        var webankFdKey: String? = null,
        var webankFvKey: String? = null,
        var webankRpKey: String? = null,
    )

    /**
     * Replaced whole by setConfig. Until then it is a default Config with debug false and all keys
     * null.
     */
    var config: Config = Config()

    /**
     * 所需依赖模块
     */
    val providers: List<Module> = arrayListOf(
            coreModule,
            sayHiModule,
    )

    /**
     * 初始化
     */
    fun initialize(context: Context, config: Config?) {
        logger.i(TAG, "initialize ::")
        /**
         * Keeps the Application itself when given one, and otherwise the context's
         * applicationContext rather than an Activity.
         */
        appContext = if (context is Application) WeakReference(context) else WeakReference(context.applicationContext)

        // 设置配置
        setConfig(config)

        /**
         * Runs after setConfig, so the new config is already stored when the facade is installed.
         */
        ZimInstaller.installFacade(context)
    }

    /**
     * 设置配置
     */
    @JvmName("updateConfig")
    fun setConfig(config: Config?) {
        logger.i(TAG, "setConfig :: config = $config")
        // A null config leaves the current one unchanged.
        if (config == null) return
        this.config = config
    }

    /**
     * 统一处理认证结果
     */
    fun handleAuthResult(code: Int, error: String?, params: Map<String, Any?>) {
        // Only the exact scene string "two_factor" is routed. A missing or different scene goes to
        // the tip dialog.
        if ((params["scene"]?.toString() == "two_factor")) {
            val scene = params["scene"]?.toString()
            // A missing or non-numeric source becomes 0, so "3" gives 3 and "abc" gives 0.
            val source = params["source"]?.toString()?.toIntOrNull() ?: 0
            // The error goes in as a parameter, not into the URL, so spaces, & and = reach the
            // dialog as given. A null error becomes the text "null".
            Router2.build("/game/auth/only?scene=$scene&source=$source").addParameter("error", "$error").execute()
        } else {
            // A null error becomes empty, which showUnAuthDialog treats as blank and replaces with
            // a default prompt.
            val text = error ?: ""
            val scene = params["scene"]?.toString()
            val source = params["source"]?.toString()?.toIntOrNull() ?: 0
            showUnAuthDialog(text, scene, source)
        }
    }

    /**
     * 路由
     */
    fun handleRoute(requireRoute: Route2) {
        val error = requireRoute.getString("error")
        val scene = requireRoute.getString("scene")
        val source = requireRoute.getInt("source")
        val dialog = IdentityAuthDialog.newInstance(scene, source, error)
        NavManager.instance.showDialog(dialog)
    }

    /**
     * 用户未认证提示
     */
    fun showUnAuthDialog(error: String, scene: String?, source: Int = 0) {
        // The isShowing check and the dialog creation both happen inside the block posted to
        // MainDispatcher, not on the caller's stack.
        MainDispatcher.postDelayed {
            if (isShowing) {
                logger.i(TAG, "showUnAuthDialog :: isShowing, skipped")
                return@postDelayed
            }
            logger.i(TAG, "showUnAuthDialog :: error = $error, scene = $scene, source = $source")
            // A blank error (empty or whitespace) picks one of two fixed prompts. The first is
            // used when scene equals BioAuthMode.FV_BIO_ONLY.value, and the second otherwise,
            // including when scene is null.
            val text = if (error.isBlank()) {
                if (scene == BioAuthMode.FV_BIO_ONLY.value) {
                    "为保证信息真实，请完成「实名认证」"
                } else {
                    "为保证信息真实，请完成「身份验证」"
                }
            } else {
                error
            }
            val dialog = GotoAuthTipDialog.newInstance(text) {
                // Scene and source go into the URL as text, so a null scene appears as "null".
                Router2.navigateUrl("/auth/start?scene=$scene&source=$source")
            }
            NavManager.instance.showDialog(dialog)
        }
    }

    /**
     * Checked by showUnAuthDialog. While true, new tip dialogs are dropped with a log line.
     */
    private var isShowing: Boolean = false
}
