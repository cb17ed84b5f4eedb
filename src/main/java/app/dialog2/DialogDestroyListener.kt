/*
 * Declares a single no-argument callback that implementers receive when a dialog is destroyed.
 */
package app.dialog2

/**
 * 销毁回调
 */
interface DialogDestroyListener {


    fun onDialogDestroy()
}
