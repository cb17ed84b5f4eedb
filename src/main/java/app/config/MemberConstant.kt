/*
 * Holds a single mutable string setting that starts empty unless given at construction.
 */
package app.config

data class MemberConstant(
    var memberDeleteH5: String = "" // 会员注销h5地址
)
