package com.daltavia.feature.webview.local

import com.google.gson.annotations.SerializedName as JsonField
import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean

@Keep
class SyteTiaConfigBean constructor(
    @field:JsonField("file_url")
    val url: String?,
    @field:JsonField("version")
    val version: Int
) : BaseBean() {

    // Read back in lower case so comparisons with computed digests match
    @field:JsonField("file_md5")
    var md5: String? = null
        get() = field?.lowercase()
        private set
}
