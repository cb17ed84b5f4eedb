/*
 * Sets up shared pull-to-refresh behaviour by storing a Config and, when enableConfigUi is set,
 * initializing ConfigManager. It also registers global default header and footer creators on
 * SmartRefreshLayout that build UiKit classic views with an optional animation resource. install
 * edits the current config in place before running initialize, while initialize can also replace
 * the config outright.
 */
package app.resources.ids

import android.content.Context
import app.emoji.custom.EmojiResManager
import app.imageloader.ConfigManager
import app.log4.Logger2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.daltavia.core.uikit.view.UiKitClassicsRefreshFooter
import com.daltavia.core.uikit.view.UiKitClassicsRefreshHeader

object SmartRefreshHelper {

    private val tag = SmartRefreshHelper::class.java.simpleName
    internal val logger = Logger2.createLogger("core:uikit")

    var config: Config = Config()
        private set

    data class Config(
        var debug: Boolean = false,
        var memberAge: Int = 25,
        var loadingSvgResource: String? = null,
        var enableConfigUi: Boolean = true,
    )

    @JvmStatic
    fun initialize(context: Context?, config: Config? = null) {
        logger.i(tag, "initialize :: context = $context, config = $config")
        /**
         * With a null context, nothing is stored or registered, not even the passed config.
         */
        context ?: return
        if (config != null) {
            this.config = config
        }
        if (this.config.enableConfigUi) {
            ConfigManager.getInstance().init(context)
        }
        /**
         * This uses the argument, not the stored config, so a call without a config registers
         * creators with no animation even if one was stored earlier.
         */
        setRefreshAnimRes(config?.loadingSvgResource)
    }

    @JvmStatic
    fun shutdown() {
        EmojiResManager.registerEventListener()
    }

    fun install(context: Context?, init: Config.() -> Unit) {
        // The existing Config object is mutated and then passed back, so initialize keeps it and
        // reads its animation.
        init(config)
        initialize(context, config)
    }

    private fun setRefreshAnimRes(anim: String?) {
        logger.i(tag, "setRefreshLayout :: setRefresh anim res to $anim")
        // These setters are static, so each later call replaces the creators for the whole app.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> createHeader(anim, context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> createFooter(anim, context) }
    }

    private fun createHeader(anim: String?, context: Context): RefreshHeader {
        val header = UiKitClassicsRefreshHeader(context)
        // When anim is null, setResources is skipped; otherwise the same resource is passed for
        // both arguments.
        anim?.run { header.setResources(anim, anim) }
        return header
    }

    private fun createFooter(anim: String?, context: Context): RefreshFooter {
        val footer = UiKitClassicsRefreshFooter(context)
        anim?.run { footer.setResources(anim, anim) }
        return footer
    }
}
