package com.cydanix.member.tt.fragment

import app.priletec.LoadingDialogHelper

/** Closes the loading dialog left open by the page that opened the profile. */
internal object ClearLoadingAction : Runnable {
    override fun run() {
        LoadingDialogHelper.dismissLoading()
    }
}
