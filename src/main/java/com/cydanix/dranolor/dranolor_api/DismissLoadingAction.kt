/*
 * A no-argument action that closes the loading dialog through LoadingDialogHelper.
 */
package com.cydanix.dranolor.dranolor_api

import app.priletec.LoadingDialogHelper

object DismissLoadingAction : () -> Unit {
    override fun invoke() {
        LoadingDialogHelper.dismissLoading()
    }
}
