/*
 * Single callback that opens the teen model state.
 */
package welvomex.callback

interface WelvoMexOpenListener {
    fun openTeenModelState()
}
