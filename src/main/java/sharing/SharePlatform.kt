package sharing

/**
 * The platform a share API shares to.
 */
enum class SharePlatform {
    WECHAT,
}
