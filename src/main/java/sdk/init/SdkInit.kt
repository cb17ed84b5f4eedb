/*
 * Holds login timeout settings and a weak reference to the application context, and hands login
 * setup to TalnoRoLoginHelper. init may replace the config, stores the app-level context, then
 * starts the helper. isInitialized reports the helper's hasSecurityNum flag, not whether init here
 * has run.
 */
package sdk.init

import android.app.Application
import android.content.Context
import app.login3.TalnoRoLoginHelper
import java.lang.ref.WeakReference

object SdkInit {

    /**
     * 初始化超时配置
     */
    var config = Config()

    /**
     * 初始化超时配置
     *
     */
    data class Config(
        var initTimeout: Int = 5000,
        var preLoginTimeout: Int = 3000,
        var loginTimeout: Int = 3000
    )

    /**
     * 持有应用上下文的弱引用
     */
    private var appContext: WeakReference<Context>? = null

    fun getAppContext(): Context? {
        return appContext?.get()
    }

    /**
     * 初始化JVerifyLogin
     *
     * @param context 上下文
     * @param config 传递对象：超时配置。
     */
    fun init(context: Context, config: Config? = null) {
        if (config != null) {
            this.config = config
        }
        // The application context is stored, so the weak reference points at a long-lived object
        // and not at an Activity that was passed in.
        appContext = WeakReference(
            if (context is Application) context else context.applicationContext
        )
        // 初始化 TalnoRoLoginHelper
        val talnoRoLoginHelper = TalnoRoLoginHelper.instance
        // The helper gets the context as it was passed, not the application context stored above.
        talnoRoLoginHelper.init(context)
    }

    /**
     * 判断是否已初始化
     *
     * @return true: 已初始化, false: 未初始化
     */
    fun isInitialized(): Boolean {
        val talnoRoLoginHelper = TalnoRoLoginHelper.instance
        return talnoRoLoginHelper.hasSecurityNum
    }
}
