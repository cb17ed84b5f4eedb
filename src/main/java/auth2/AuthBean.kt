/*
 * Holds auth state in fields that are all nullable and default to null or zero.
 */
package auth2

data class AuthBean (
    var token: String?=null,
    var tokenTime: Long? = 0,
    var requestAuthCode: String?=null,
    var authCode: String?=null,
    var code: Int? = 0,
    val error: String?=null,
)
