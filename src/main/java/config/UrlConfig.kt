package config

import app.config3.AppUrls

/**
 * H5 pages that the room views open in the web view.
 */
object UrlConfig {

    /** The wedding church page of league rooms (the mic container's church entry). */
    fun weddingChurchUrl(): String =
        AppUrls.baseUrl + "/webview/page/cydanix/view/wedding-church/index.html?time=" + System.currentTimeMillis()
}
