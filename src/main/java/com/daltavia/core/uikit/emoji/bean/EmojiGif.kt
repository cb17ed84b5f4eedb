/*
 * Describes one GIF by id, checksum and size, with an original and a thumbnail rendition.
 */
package com.daltavia.core.uikit.emoji.bean

import com.daltavia.core.common.bean.BaseBean

class EmojiGif : BaseBean() {
    var id: String? = null
    var md5: String? = null
    var filesize: String? = null
    var origin: EmojiBaseGif? = null
    var thumb: EmojiBaseGif? = null

    class EmojiBaseGif : BaseBean() {
        var gif: String? = null
        var gif_still: String? = null
        var webp: String? = null
        var webp_still: String? = null
        /**
         * Width and height stay 180 unless the data sets them.
         */
        var w = 180
        var h = 180
    }
}
