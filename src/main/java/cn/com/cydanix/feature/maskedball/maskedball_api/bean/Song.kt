/*
 * A serializable bean for one song: its text, media and lyric fields, the member tied to it, and
 * flags for list selection and singing. SmallTeam uses it as the song now playing. Only duration
 * has a helper, which turns the string into a number.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class Song : BaseBean(), Serializable {
    var name: String? = null
    var member: CydaNixMember? = null
    var duration: String? = null
    var singer: String? = null
    var music: String? = null
    var lyric: String? = null
    var cover: String? = null
    var id: String? = null
    var original_id: String? = null
    var image: String? = null
    var word_lyric: String? = null
    var isChecked = false
    var size = 0L
    var isSinging = false
    var url: String? = null
    var next_url: String? = null
    var next_id: String? = null
    var voice_music: String? = null

    /**
     * Parses duration as a whole number. "215" gives 215. A null duration gives 0. Text that is
     * not a whole number, such as "3:20", prints the stack trace and gives 0.
     */
    fun getDurationAsLong(): Long {
        duration?.let {
            var time = 0L
            try {
                time = it.toLong()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            return time
        } ?: kotlin.run {
            return 0
        }
    }
}
