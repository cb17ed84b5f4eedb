package payres

import app.resources.ids.StyleIds

/**
 * Styles of the pay pages: [theme] is the window theme of the WeChat H5 pay page (WxH5Page), a full-screen
 * dialog holding the pay web page.
 */
object PayStyle {
    val theme: Int = StyleIds.fullScreenDialog
}
