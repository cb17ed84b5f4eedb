/*
 * Flat record of one named entry with a status, a link, a parent reference and two integer fields,
 * level and rank, that default to 0.
 */
package com.daltavia.core.uikit.emoji.bean

import com.daltavia.core.common.bean.BaseBean

class EmojiMomentGifModel : BaseBean() {
    var id: String? = null
    var status: String? = null
    var name: String? = null
    var level = 0
    var parent_id: String? = null
    var rank = 0
    var link: String? = null
}
