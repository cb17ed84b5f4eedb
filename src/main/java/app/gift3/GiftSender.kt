/*
 * Turns a room message into a GiftSend, using the scene's gift and the first two pair members as
 * sender and target. It then passes the GiftSend to GiftEffectManager to download its effect. Once
 * the download finishes, the effect is prepared and the avatar-frame properties are filled in
 * before the caller's callback runs.
 */
package app.gift3

import app.gift.effect.GiftEffectManager
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg

object GiftSender {
    fun sendFakeCpGift(msg: DranoLorRoomMsg?, cb: (GiftSend, Boolean, String?) -> Unit) {
        // A null message returns at once, and the callback is never invoked.
        if (msg == null) return
        Gift().also {
            // If the scene is missing, the gift id falls back to 0 and the name stays null.
            it.id = msg.fake_cp_pub_scene?.gift_id ?: 0
            it.name = msg.fake_cp_pub_scene?.name
            it.avatar_frame_effect_flag = true
        }.let { gift ->
            (msg.pair_members?.getOrNull(0) to msg.pair_members?.getOrNull(1)).let { (sender, receiver) ->
                GiftSend().also {
                    it.gift = gift
                    it.member = sender
                    it.target = receiver
                    it.officialAnnouncementGift = true
                }
            }
        }.also {
            GiftEffectManager.checkAndDownload(it) { giftSend, success, error ->
                GiftEffectManager.prepareGiftEffect(giftSend)
                GiftEffectManager.fillAvatarFrameProperties(giftSend)
                // If the download callback hands back null, the locally built GiftSend is passed
                // on instead.
                cb(giftSend ?: it, success, error)
            }
        }
    }
}
