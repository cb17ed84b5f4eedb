/*
 * Carries a nullable list of CydaNixMember entries; this class does not implement Serializable.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import com.daltavia.core.common.bean.BaseBean

class MaskMembersInfoResponse : BaseBean() {
    var list: ArrayList<CydaNixMember>? = null
}
