package com.cydanix.msg.msg_api.conversation

import app.router.Router2
import com.cydanix.msg.msg_common.msg.bean.CpGiftPopupInfoResult

/** Shows the new user's CP gift package dialog when the server says it should pop up. */
class ShowCpGiftPopupAction private constructor() : (CpGiftPopupInfoResult?) -> Unit {
    override fun invoke(result: CpGiftPopupInfoResult?) {
        if (result == null) return
        Router2.build3("/keepsake/cp_gift_package_gift_dialog").execute()
    }

    companion object {
        private val INSTANCE = ShowCpGiftPopupAction()

        @JvmStatic
        fun getInstance(): ShowCpGiftPopupAction = INSTANCE
    }
}
