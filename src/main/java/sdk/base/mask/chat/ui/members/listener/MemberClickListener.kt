package sdk.base.mask.chat.ui.members.listener

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember

/** A row of the mic applications: agree (true) or refuse (false) was tapped. */
interface MemberClickListener {
    fun onButtonClick(agreeOrRefuse: Boolean, member: CydaNixMember?, position: Int)
}
