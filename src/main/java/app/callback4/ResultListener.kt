package app.callback4

import wechat.auth.AuthParam

interface ResultListener {
    /**
     * errMsg is null on success.
     */
    fun onResult(param: AuthParam, callback: (isOk: Boolean, errMsg: String?) -> Unit)
}
