package captcha

/**
 * Each scene carries its string value.
 */
enum class CaptchaScene (val value: String) {

    AUTO("auto"), // 自动选择

    LOGIN("login"), // 登录场景

    REGISTER("register"), // 注册场景

    NONE("none") // 不使用
}
