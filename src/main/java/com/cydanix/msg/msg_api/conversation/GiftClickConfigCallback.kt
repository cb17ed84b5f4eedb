/*
 * Handles a gift-button click once the message config is known. It opens the gift panel and tracks
 * the click only when gifts are enabled and no click toast is set.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_common.bean.MsgAbConfigBean
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils as ToastUtil
import app.track.EventTracker

internal class GiftClickConfigCallback(
    private val fragment: ConversationFragment
) : Function2<Boolean, MsgAbConfigBean?, Unit> {

    override fun invoke(isGiftEnabled: Boolean, configBean: MsgAbConfigBean?) {
        if (isGiftEnabled && isNullish(configBean?.toast_on_click_send_gift)) {
            fragment.showGiftPanel()
            EventTracker.trackAppClick("msg_detail_page", "gift")
        }
        // A configured toast is shown whatever isGiftEnabled is. For example, gifts enabled with a
        // toast set gives only the toast and no panel.
        if (!isNullish(configBean?.toast_on_click_send_gift)) {
            ToastUtil.showToast(configBean?.toast_on_click_send_gift)
        }
    }
}
