package app.config3

import app.coroutine2.Globals.AppContext

/**
 * App 内部使用的 H5 页面地址常量。
 */
object AppUrls {

    /** H5 基础地址，测试环境使用测试域名 */
    val baseUrl: String = if (AppContext.isTestMode()) "https://h5-test.app.example" else "https://h5.app.example"

    /** support.qq.com 的产品 ID，测试与正式环境不同 */
    val productId: String = if (AppContext.isTestMode()) "YOUR_TEST_PRODUCT_ID" else "YOUR_PRODUCT_ID"

    /** 意见反馈页 */
    val suggestionPageUrl: String = baseUrl + "/webview/page/social/view/suggestion/index.html?time="

    /** support.qq.com 反馈入口 */
    val supportUrl: String = "https://support.qq.com/product/$productId"

    /** 安全中心 */
    val securityUrl: String = baseUrl + "/webview/page/social/view/static/security/index.html?time="

    /** 信息收集列表 */
    val collectionDataUrl: String = baseUrl + "/webview/page/cydanix/view/collection-data/index/index.html?time="

    /** user_SDK 页面 */
    val userSdkUrl: String = baseUrl + "/webview/page/social/view/user_SDK/index.html?time="

    /** 青少年模式反馈页（无 ?time= 参数） */
    val teenagerSuggestionUrl: String = baseUrl + "/webview/page/social/view/suggestion/teenager_suggestion/index.html"

    /** 意见反馈页 */
    val suggestionListUrl: String = baseUrl + "/webview/page/social/view/suggestion/suggestion/index.html?time="
}
