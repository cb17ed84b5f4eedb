package common.core.feature.live.mask.role.listener

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember

/** A row of the masked-ball role page: its remove button was tapped. */
interface RoleListener {
    fun onRemoveClick(isManager: Boolean, member: CydaNixMember?, position: Int)
}
