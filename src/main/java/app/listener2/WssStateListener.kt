/*
 * Callback contract for socket state codes, open, close and OkHttp failures.
 */
package app.listener2

import okhttp3.Response

interface WssStateListener {
    fun onStateChange(stateCode: Int)
    fun onOpen()

    fun onClosed(code: Int, reason: String?)
    fun onFailure(response: Response?, t: Throwable?)
}
