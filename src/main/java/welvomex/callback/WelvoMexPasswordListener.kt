/*
 * Callbacks that open the teen model state or move to the password setting page.
 */
package welvomex.callback

interface WelvoMexPasswordListener {
    fun openTeenModelState()

    fun skipToPasswordSetPage()
}
