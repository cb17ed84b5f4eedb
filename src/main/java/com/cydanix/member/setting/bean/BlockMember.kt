/*
 * Holds one blocked member as nullable strings; the blacklist row shows time after the label 拉黑时间.
 */
package com.cydanix.member.setting.bean

import com.daltavia.core.common.bean.BaseBean

class BlockMember: BaseBean() {
    var id: String? = null
    var avatar_url: String? = null
    var nickname: String? = null
    var time: String? = null

}
