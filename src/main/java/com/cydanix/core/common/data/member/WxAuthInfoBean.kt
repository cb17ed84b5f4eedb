/*
 * Lists authorization entries with a phone number; can_modify starts as true, not null.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class WxAuthInfoBean : BaseBean() {
    var wx_auth_info: List<WxAuthInfo>? = null
    var can_modify : Boolean? = true
    var phone: String? = null

}
