/*
 * Login page settings: nullable text plus a nullable flag that defaults to false.
 */
package com.daltavia.business.login.bean

import com.daltavia.core.common.bean.BaseBean

class LoginPageConfig : BaseBean() {
    var login_page: String? = null
    var agreement_text_color: String? = null
    var no_daltavia_logo: Boolean? = false
}
