/*
 * Carries a response with two separate nullable lists: avatar choices with id, name and image URL,
 * and nickname choices with id and text.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

/**
 * Mark : 获取头像昵称列表
 */
class GetAvatarResponseBody : BaseBean(), Serializable {

    @JvmField
    var avatar_list: ArrayList<AvatarInfo>? = null

    @JvmField
    var nickname_list: ArrayList<NicknameInfo>? = null

    class AvatarInfo : BaseBean(), Serializable {
        @JvmField
        var id: String? = null
        @JvmField
        var name: String? = null
        @JvmField
        var avatar_url: String? = null
    }

    class NicknameInfo : BaseBean(), Serializable {
        @JvmField
        var id: String? = null
        @JvmField
        var nickname: String? = null
    }
}
