/*
 * Reports only whether binding finished and which method was used.
 */
package app.wallet.callback

interface BindSimpleCallback {

    //绑定结束的回调
    fun onBindFinish(finished: Boolean, method: String)
}
