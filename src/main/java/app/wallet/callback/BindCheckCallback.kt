package app.wallet.callback

interface BindCheckCallback {
    /*
     ** @param isBind true 已经绑定 false 未绑定状态
     */
    fun onStateChanged(isBind: Boolean)

    /**
     * fromUserClick separates a user-started bind from other triggers.
     */
    fun onBindFinish(method: String?, fromUserClick: Boolean)
    fun onBindChecked(method: String?, isFrameBind: Boolean)
}
