package app.event

import app.base2.BaseEvent
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member

/**
 * @param window_type 窗口类型，默认-1
 * @param jump_path 跳转路径
 **/
class GiftWindowBean(
    val sender: Member? = null,
    val target: Member? = null,
    val content: String? = null,
    val roomName: String? = null,
    val room_spent_million: Boolean = false,
    val window_type: Int = -1,
    val bg_url: String? = null,
    val btn_url: String? = null,
    val jump_path: String? = null,
    var single_avatar_bg: String? = null,
    var make_type: Int = -1,
    var gift: Gift? = null,
    var bg_url_new: String? = null,
    var duration: Long = 7000
) : BaseEvent()
