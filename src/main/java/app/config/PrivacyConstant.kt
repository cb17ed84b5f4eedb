package app.config

/**
 * Every field defaults to an empty string, so an unset agreement stays empty rather than null.
 */
data class PrivacyConstant(
    var serviceAgreement: String = "", //服务协议
    var privacyAgreement: String = "",//隐私协议
    var teenAgreement: String = "",//青少年协议
    var sdkDescription: String = "",//第三方SDK说明
    var permissionDescription: String = "",//权限描述
    var licenseAgreement: String = "",//证照页面
)
