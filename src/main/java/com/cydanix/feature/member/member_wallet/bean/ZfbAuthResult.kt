/*
 * Holds an auth_code, zero by default, and optional auth_desc text.
 */
package com.cydanix.feature.member.member_wallet.bean

import com.daltavia.core.common.bean.BaseBean

class ZfbAuthResult : BaseBean() {

    var auth_code: Int = 0
    var auth_desc: String? = null
}
