/*
 * Fills a DialogController with a subtitle and two buttons, where the positive button calls
 * clearRoom on the held PublicLiveTopMenuDialog and the negative one does nothing. Nothing is
 * cleared until the user presses the positive button.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.daltavia.core.uikit.component.DialogController

class KickAllConfirmDialog(
    private val dialog: PublicLiveTopMenuDialog,
) : Function1<DialogController, Unit> {

    override fun invoke(controller: DialogController) {
        controller.setSubtitle("\u662f\u5426\u4e00\u952e\u628a\u623f\u95f4\u5185\u9664\u4e86CP\u4ee5\u5916\u7684\u4eba\u8bf7\u51fa\u623f\u95f4\uff1f")
        controller.positiveButton(
            "\u786e\u5b9a",
            ClearRoomAction(dialog),
        )
        controller.negativeButton(
            "\u53d6\u6d88",
            KickAllCancelAction,
        )
    }

    object KickAllCancelAction : Function0<Unit> {
        override fun invoke() = Unit
    }

    /**
     * Holds the menu dialog so that clearRoom runs only at click time, against the same dialog
     * instance that opened this confirmation.
     */
    class ClearRoomAction(
        private val dialog: PublicLiveTopMenuDialog,
    ) : Function0<Unit> {
        override fun invoke() {
            dialog.clearRoom()
        }
    }
}
