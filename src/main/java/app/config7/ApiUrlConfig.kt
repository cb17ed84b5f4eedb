/*
 * Groups one vest's production, test and staging base URLs and derives both the hostnames and the
 * URL for a given environment.
 */
package app.config7

/**
 * 通用接口域名
 */
data class ApiUrlConfig(
    val prodUrl: String,
    val testUrl: String,
    val stagingUrl: String
) {
    // 线上与测试环境的主机名（不含预发）
    val urls: List<String>
        get() = listOf(trimUrl(prodUrl), trimUrl(testUrl)).distinct()

    /**
     * Staging is never returned here; the flag chooses only between test and prod.
     */
    fun pickUrl(isTestEnv: Boolean): String {
        return if (isTestEnv) testUrl else prodUrl
    }

    // 去掉协议和路径，只保留主机名
    fun trimUrl(url: String): String {
        return url.substringAfter("://").substringBefore("/")
    }

    override fun toString(): String {
        return "ApiVestConfig(prodUrl=$prodUrl, testUrl=$testUrl, stagingUrl=$stagingUrl)"
    }
}
