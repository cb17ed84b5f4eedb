package app.callback4

import wechat.auth.AuthParam

interface ResultListener {
    /**
     * callback is optional and defaults to null, so implementations must handle it being absent.
     */
    fun onResult(param: AuthParam, callback:((isOk: Boolean, errMsg: String) -> Unit)? = null)
}
