/*
 * Holds a member id and avatar url, both nullable but defaulting to empty strings.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean.common

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class SimpleMemberBean : BaseBean(), Serializable {
    var member_id: String? = ""
    var avatar_url: String? = ""
}
