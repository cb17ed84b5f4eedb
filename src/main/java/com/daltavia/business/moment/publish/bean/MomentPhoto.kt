/*
 * Describes one moment photo by id, status and url, and asks ImageUrlUtils for a resized form of
 * the url.
 */
package com.daltavia.business.moment.publish.bean

import com.google.gson.annotations.SerializedName
import com.daltavia.core.common.bean.BaseBean
import app.gift.util.ImageUrlUtil as ImageUrlUtils

class MomentPhoto : BaseBean() {
    /**
     * Only this class or Gson's reflection can set the id.
     */
    @SerializedName("id")
    var id: String? = null
        private set
    var status: Int = 0
    var url: String? = null
    
    override fun toString(): String {
        return StringBuilder().apply {
            append("Photo [").append("status=").append(status).append(", ").append("url=").append(url).append(", ").append("id=")
                    .append(id).append("]")
        }.toString()
    }
    
    /**
     * The stored url, possibly null, goes to the resize helper with the width and height
     * unchanged.
     */
    fun getUrl(width: Int, height: Int): String? {
        return ImageUrlUtils.buildResizedUrl(url, width, height)
    }
}
