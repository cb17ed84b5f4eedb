package app.config4

/**
 * URL 地址,对接口中的 URL 地址进行替换
 */
data class UrlReplace(
    var supportUrls: MutableMap<String, String> = HashMap(),
    var replacements: MutableMap<String, String> = HashMap(),
    var enable: Boolean = true
)
