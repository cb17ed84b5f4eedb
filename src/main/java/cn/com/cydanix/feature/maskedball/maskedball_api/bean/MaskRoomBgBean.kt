/*
 * Describes one room background by id, category and URL; n_type starts at -1 until a value is set.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

/**
 * <p>the model of room background.</p>
 */
class MaskRoomBgBean : BaseBean(), Serializable {

    var background_id: String? = null
    var category: String? = null
    var url: String? = null
    var n_type: Int = -1

}
