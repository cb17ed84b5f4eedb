package captcha

/**
 * 验证提供方
 */
enum class CaptchaProvider (val type: String) {
    ALI("ali"), // 阿里云
    YIDUN("yidun"), // 网易易盾
    ALL("all") // 全部
}
