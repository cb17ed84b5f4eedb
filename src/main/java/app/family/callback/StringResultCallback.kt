/*
 * Listener delivering a single string result, which may be null.
 */
package app.family.callback

interface StringResultCallback {
    /**
     * 返回字符串结果
     */
    fun onResult(result: String?)
}
