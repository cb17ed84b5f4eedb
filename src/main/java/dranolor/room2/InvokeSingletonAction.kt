/*
 * A no-argument action that dismisses the loading dialog through LoadingDialogHelper when invoked.
 */
package dranolor.room2

import app.priletec.LoadingDialogHelper

internal object InvokeSingletonAction : () -> Unit {
    override fun invoke() {
        this@InvokeSingletonAction.invokeSingleton()
    }

    private fun invokeSingleton() {
        LoadingDialogHelper.dismissLoading()
    }
}
