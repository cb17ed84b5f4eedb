/*
 * One authorization entry with an auth id, avatar url and nickname, all nullable.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class WxAuthInfo : BaseBean() {
    var auth_id: String? = null
    var avatar_url: String? = null
    var nickname: String? = null

}
