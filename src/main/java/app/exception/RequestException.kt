/*
 * IOException subtype built only from a message and a cause, both of which may be null.
 */
package app.exception

import java.io.IOException

/**
 * 请求异常
 */
class RequestException : IOException {
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
