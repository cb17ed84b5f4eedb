/*
 * Holds room ids, mode, mic state and the current song, and checks a user id against that song's
 * member id.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class LiveMusicInfo(
    var roomId: String? = null,
    var chatRoomId: String? = null,
    var mode: String? = null,
    var isInMic: Boolean = false,
    var music: Song? = null) : BaseBean(), Serializable {

    /**
     * 指定用户是否为当前音乐的播放者
     */
    fun isPlayerById(userId: String?): Boolean {
        val member: CydaNixMember? = music?.member
        // A null userId returns false, so a missing song, member or member id never counts as a
        // match.
        return userId != null && userId == member?.id
    }

}
