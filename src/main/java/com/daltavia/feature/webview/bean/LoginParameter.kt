/*
 * Carries a login authorization code and an id; either may be null.
 */
package com.daltavia.feature.webview.bean

import com.daltavia.core.common.bean.BaseBean

class LoginParameter : BaseBean() {

    /**
     * 登录授权码
     */
    var code: String? = null

    var id: String? = null
}
