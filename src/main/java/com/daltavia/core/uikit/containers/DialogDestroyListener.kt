package com.daltavia.core.uikit.containers

/**
 * Single-callback interface for reporting that a dialog was destroyed.
 */
interface DialogDestroyListener {
    fun onDialogDestroy()
}
