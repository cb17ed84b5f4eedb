/*
 * Pairs a URL with string key/value parameters; both may be null.
 */
package com.daltavia.feature.webview.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 以作数据与URL组合 使用
 */
class UrlData : BaseBean() {

    var param: Map<String, String>? = null

    var url: String? = null

}
