/*
 * Describes one video with its status, link, cover image, width, height and a song id.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class VideoAuth : BaseBean() {

    var status: String? = null
    var height: Int = 0
    var image_url: String? = null
    var url: String? = null
    @JvmField
    var song_original_id: String? = null
    var width: Int = 0

    /**
     * Leaves out song_original_id, and null fields print as the text null.
     */
    override fun toString(): String {
        return "VideoAuth [status=" + status + "," +
                "url=" + url + "," +
                "width=" + width + "," +
                "height=" + height + "," +
                "image_url=" + image_url + "]"
    }
}
