package captcha

/**
 * 验证结果
 */
enum class CaptchaResult (val value: Int) {
    SUCCESS(0),               // 成功
    UNKNOWN(-1),              // 未知错误
    EXCEPTION(-2),            // 验证异常
    TIMEOUT(-3),              // 超时
    UNNECESSARY(-4),          // 无需验证
    REACH_MAX_COUNT(-5),      // 达到最大次数
    ;
}
