/*
 * Data record for one downloadable effect resource, with normal, H.265 and lower variants and
 * their digests.
 */
package com.daltavia.business.gift.common.bean

import android.util.Log
import app.text.isNullish
import com.daltavia.core.common.bean.BaseBean

data class FenraRiaCompatDownloadBean(
        val id: String,

        val url: String? = null,

        var h265Url: String? = null,

        var sort: Int = 0,

        var digest: String?,

        var h265Digest: String?,

        var lower_url: String?,

        var lower_digest: String?) : BaseBean() {
    /**
     * Runs after every constructor property is assigned, so $this prints all fields. A new
     * Exception only supplies the log stack trace, and the object is still built.
     */
    init {
        if (isNullish(id)) {
            val message = "FenraRia"
            Log.e(message, "this=$this", Exception("无效礼物id=$id"))
        }
        if (isNullish(url)) {
            val message = "FenraRia"
            Log.e(message, "this=$this", Exception("缺少url"))
        }
    }
}
