/*
 * Collects a room request's ids, scene and title fields; n_type defaults to ENTER, so isEnter is
 * true unless n_type is changed, for example to GET_INFO.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

/**
 * Mark : 请求数据
 */
class MaskRoomRequestBody(

    var room_id: String? = null,
    var scene_type: String? = null,
    var n_type: Int = 1,
    var avatar_id: String? = null,
    var nickname_id: String? = null,
    var theme_title: String? = null,
    var topic_id: String? = null,
    //是否是悬浮窗进入房间
    var isFloatEnter: Boolean = false

) : BaseBean(), Serializable {

    companion object {
        const val LIST_SCENE = "list"
        const val CREATE_SCENE = "create"
        const val CONVERSATION_SCENE = "conversation"

        const val GET_INFO = 0
        const val ENTER = 1

        //丘比特心动卡
        const val SCENE_TYPE_CUPID_CARD = "4"
    }

    /**
     * True only when n_type equals 1; GET_INFO (0) or any other number gives false.
     */
    val isEnter: Boolean
        get() = n_type == ENTER

}
