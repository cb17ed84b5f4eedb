/*
 * Pairs global parameters with an untyped payload; data class equality compares both.
 */
package com.daltavia.feature.webview.bean

import com.daltavia.core.common.bean.BaseBean

data class WebAliyunData(
    var globalParams: WebAliyunGlobalParams? = null,
    var params: Any? = null
) : BaseBean()
