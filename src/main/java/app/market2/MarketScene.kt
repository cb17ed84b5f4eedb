/*
 * Startup and login scenes, each carrying the lowercase string sent when tracking.
 */
package app.market2

enum class MarketScene(val value: String) {
    UNKNOWN("unknown"),
    SPLASH("splash"),
    GUIDE("guide"),
    PHONE_LOGIN("phone_login"),
    TALNORO_LOGIN("talnoro_login"),
    WX_LOGIN("wechat_login"),
    AUTO_LOGIN("auto_login"),
    ;

    companion object
}
