/*
 * Fills a DialogController with a subtitle and two buttons, where the positive button calls
 * superCloseRoom on the held PublicLiveTopMenuDialog and the negative one does nothing. Building
 * the dialog closes nothing; the close runs only when the user presses the positive button.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.daltavia.core.uikit.component.DialogController

class CloseRoomConfirmDialog(
    private val dialog: PublicLiveTopMenuDialog,
) : Function1<DialogController, Unit> {

    override fun invoke(controller: DialogController) {
        controller.setSubtitle("\u786e\u5b9a\u5173\u95ed\u623f\u95f4\uff1f\u5173\u95ed\u623f\u95f4\u5c06\u623f\u95f4\u5185\u6240\u6709\u4eba\u8e22\u51fa\u623f\u95f4\u3002")
        controller.positiveButton(
            "\u786e\u5b9a",
            CloseRoomAction(dialog),
        )
        controller.negativeButton(
            "\u53d6\u6d88",
            CancelNoopAction,
        )
    }

    object CancelNoopAction : Function0<Unit> {
        override fun invoke() = Unit
    }

    /**
     * Keeps a reference to the menu dialog so that superCloseRoom runs at click time rather than
     * when the confirm dialog is built.
     */
    class CloseRoomAction(
        private val dialog: PublicLiveTopMenuDialog,
    ) : Function0<Unit> {
        override fun invoke() {
            dialog.superCloseRoom()
        }
    }
}
