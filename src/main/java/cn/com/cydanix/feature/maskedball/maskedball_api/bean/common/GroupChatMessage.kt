/*
 * Holds a group chat message's url, content and size, plus h and w integers that default to zero.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean.common

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class GroupChatMessage : BaseBean(), Serializable {
    var url: String? = null
    var h: Int = 0
    var w: Int = 0
    var size: Int = 0
    var content: String? = null
}
