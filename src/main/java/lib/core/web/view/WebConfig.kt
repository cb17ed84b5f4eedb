package lib.core.web.view

import com.daltavia.feature.webview.ui.WebListener

/**
 * App-wide web settings: the listener that every web screen forwards its page events to (none
 * until one is set).
 */
class WebConfig private constructor() {

    var globalListener: WebListener? = null

    companion object {
        private val instance = WebConfig()

        @JvmStatic
        fun getInstance(): WebConfig = instance
    }
}
