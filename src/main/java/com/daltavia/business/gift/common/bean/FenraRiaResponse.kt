/*
 * Gson-mapped response that carries a count and a list of resource entries. The count is a
 * separate field and is not derived from the list.
 */
package com.daltavia.business.gift.common.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

class FenraRiaResponse : BaseBean() {

    var count: Int = 0

    var resUrlList: List<FenraRia>? = null

    class FenraRia : BaseBean() {

        var id: String? = ""
        var url: String? = ""
        /**
         * The annotations map JSON keys onto differently named fields. compress_url becomes
         * h265Url, and the two digest fields take their keys the same way.
         */
        @JsonField("compress_url")
        var h265Url: String? = ""
        var md5: String? = ""
        var category: Int? = null
        var sort: Int? = 0
        var icon: String? = ""
        var name: String? = ""
        @JsonField("special_effects_digest")
        var digest: String? = null
        @JsonField("compress_effects_digest")
        var h265Digest: String? = null
        /**
         * Keeps these defaults when the JSON omits them: no forced download and 10 retries.
         */
        var forceDownload: Boolean = false
        var retryCounts: Int = 10
        var compress_lower_url: String? = null
        var compress_lower_digest: String? = null
    }
}
