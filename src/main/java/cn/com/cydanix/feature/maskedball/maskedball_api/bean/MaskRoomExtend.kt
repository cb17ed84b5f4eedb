/*
 * Carries an optional Song as extra room data, exposed to Java as a plain field.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

/**
 * Mark : 聊天室扩展字段
 */
class MaskRoomExtend : BaseBean(), Serializable {
    @JvmField
    var music: Song? = null
}
