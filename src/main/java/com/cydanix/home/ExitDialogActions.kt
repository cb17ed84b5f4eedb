package com.cydanix.home

import dranolor.room2.DranoLorFloatManager

/** The exit dialog's "我再看看" (stay): only clears the flag that keeps a second exit dialog away. */
class ResetExitDialogAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.isShowingExitDialog = false
    }
}

/** The exit dialog's "狠心离开" (leave): closes the app's activity, as a back press on the home page would. */
class ExitOnBackAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.isShowingExitDialog = false
        // Leaves the live room the member is still in (its float), as MainActivity does.
        DranoLorFloatManager.destroyFloatView(false)
        fragment.activity?.finish()
    }
}

/** Whichever way the exit dialog closes, the next back press may show it again. */
class ClearExitDialogFlagAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.isShowingExitDialog = false
    }
}
