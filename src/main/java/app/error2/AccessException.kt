package app.error2

/**
 * 包装 IllegalAccessException 的异常
 */
class AccessException(cause: IllegalAccessException) : Exception(cause)
