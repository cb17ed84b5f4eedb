/*
 * Nameplate data for a member, tagged with a guardian or sweetheart source.
 */
package com.daltavia.core.common.bean.member

import com.daltavia.core.common.bean.BaseBean

class MemberBrand : BaseBean() {

    /**
     * source : SWEETHEART
     * name : 心动女生
     */
    var source: Source? =
        null
    var name: String? = null
    var decorate: String? = null
        get() = if (field?.isEmpty() != false) "" else field
        private set
    var avatar: String? = null
    var member_id: String? = null
    var nickname: String? = null
    var svga_name: String? = null // svga是否显示铭牌
    var guardian_angel = false

    enum class Source {
        GUARDIAN, // 我的守护天使
        SWEETHEART // 我的心动女生
    }
}
