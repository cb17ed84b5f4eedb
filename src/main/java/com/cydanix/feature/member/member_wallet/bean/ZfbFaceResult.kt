/*
 * Same fields as ZfbAuthResult: auth_code defaulting to zero and optional auth_desc.
 */
package com.cydanix.feature.member.member_wallet.bean

import com.daltavia.core.common.bean.BaseBean

class ZfbFaceResult : BaseBean() {

    var auth_code: Int = 0
    var auth_desc: String? = null
}
