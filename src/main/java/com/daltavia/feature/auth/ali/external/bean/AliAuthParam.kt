package com.daltavia.feature.auth.ali.external.bean

import androidx.annotation.Keep

/**
 * Open so response types can carry the same token fields.
 */
@Keep
open class AliAuthParam(
    var token: String? = null,  // 阿里云认证 token
    var ticket_id: String? = null, // 阿里云认证 ticket id
    var face: Boolean = false
)
