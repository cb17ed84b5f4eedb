/*
 * Callbacks for closing the teen model state, closing its limit, and showing a password check tip.
 */
package welvomex.callback

interface WelvoMexListener {
    fun closeTeenModelState()
    fun closeTeenModelLimit()
    fun showPasswordCheckTip()
}
