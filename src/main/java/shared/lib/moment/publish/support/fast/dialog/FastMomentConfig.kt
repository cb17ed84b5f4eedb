package shared.lib.moment.publish.support.fast.dialog

import java.io.Serializable

/**
 * What a fast moment offers: a picture moment (moment_type 0) or a photo album (1), its title,
 * subtitle and suggested text, whom it is for (sex 0 a man), its picture and the album's pictures.
 */
class FastMomentConfig : Serializable {
    var moment_type: Int = 0
    var title: String? = null
    var subtitle: String? = null
    var sex: Int? = null
    var content: String? = null
    var avatar_url: String? = null
    var albumImages: List<String>? = null
}
