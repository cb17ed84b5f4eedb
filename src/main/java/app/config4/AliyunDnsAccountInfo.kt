package app.config4

/**
 * Defaults are placeholder strings, not usable credentials; real values must be supplied.
 */
data class AliyunDnsAccountInfo(
    /* 阿里云 accountId */
    var accountId: String = "YOUR_ACCOUNT_ID",
    /* 阿里云 secretKey */
    var secretKey: String = "YOUR_SECRET_KEY",
)
