/*
 * Dismisses the shared loading dialog and does nothing else.
 */
package dranolor.room2

import app.priletec.LoadingDialogHelper

internal object ReleasePlayerAction : () -> Unit {
    override fun invoke() {
        LoadingDialogHelper.dismissLoading()
    }
}
