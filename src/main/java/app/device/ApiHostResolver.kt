/*
 * Maps an API host to an environment label by ordered substring checks; the first match wins,
 * otherwise "unknown".
 */
package app.device

/**
 * API 服务器环境解析
 */
object ApiHostResolver {

    fun resolveEnvironment(host: String): String {
        return when {
            host.contains("test1-api") -> "test"
            host.contains("api-staging") -> "staging"
            host.contains("api.backend.example") -> "official"
            else -> "unknown"
        }
    }
}
