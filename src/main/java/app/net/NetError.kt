package app.net

/**
 * Has exactly one constant, so any non-null NetError equals NET_ERROR.
 */
enum class NetError {
    NET_ERROR // 自定义的网络层错误
}
