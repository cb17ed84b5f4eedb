package app.config4

/**
 * HTTPDNS 配置开关
 */
data class AliyunDnsConfig(
    /* 账号信息 */
    var accountInfo: AliyunDnsAccountInfo = AliyunDnsAccountInfo(),
    /* 域名列表 */
    var hostList: ArrayList<String> = ArrayList(),
    /* 开启缓存 IP */
    var enableCacheIp: Boolean = false,
    /* 输出日志 */
    var enableLog: Boolean = false,
)
