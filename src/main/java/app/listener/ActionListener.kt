/*
 * Declares retry and cancel callbacks for an implementer to receive.
 */
package app.listener

interface ActionListener {
    fun onRetry()
    fun onCancel()
}
