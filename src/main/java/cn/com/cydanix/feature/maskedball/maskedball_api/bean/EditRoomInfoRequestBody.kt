package cn.com.cydanix.feature.maskedball.maskedball_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

/**
 * Mark : 编辑房间请求参数
 */
class EditRoomInfoRequestBody(
    var title_theme: String? = null,
    var slogan: String? = null
) : BaseBean(), Serializable
