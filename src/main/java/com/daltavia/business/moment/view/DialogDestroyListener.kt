/*
 * Callback contract for reacting when a dialog is destroyed.
 */
package com.daltavia.business.moment.view

interface DialogDestroyListener {
    /**
     * 当弹窗被销毁时调用
     */
    fun onDialogDestroy()
}
