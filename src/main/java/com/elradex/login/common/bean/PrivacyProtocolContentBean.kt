/*
 * One piece of privacy protocol text, with an optional action URL and color.
 */
package com.elradex.login.common.bean

import com.daltavia.core.common.bean.BaseBean

class PrivacyProtocolContentBean : BaseBean() {

    var text: String? = null
    var action_url: String? = null
    var color: String? = null
}
