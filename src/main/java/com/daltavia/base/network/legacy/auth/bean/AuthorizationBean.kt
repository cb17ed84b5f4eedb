/*
 * Holds a token, its expiry in minutes and a mutable code.
 */
package com.daltavia.base.network.legacy.auth.bean

import androidx.annotation.Keep

@Keep
data class AuthorizationBean(
        val token: String? = null,
        val expired_minute: Long? = 0L,
        var code: String? = null,
)
