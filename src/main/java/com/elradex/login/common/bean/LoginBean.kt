/*
 * Holds a login result as nullable properties on a BaseBean; each starts null, and sex is kept as
 * a nullable Int.
 */
package com.elradex.login.common.bean

import com.daltavia.core.common.bean.BaseBean

class LoginBean : BaseBean() {

    var id: String? = null
    var avatar: String? = null
    var member_id: String? = null
    var nickname: String? = null
    var sex: Int? = null
    var token: String? = null
    var female_default_name: String? = null
    var male_default_name: String? = null
    var auth_id: String? = null
    var action: String? = null

}
