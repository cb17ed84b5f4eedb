package dranolor.room2

import android.content.Context
import app.charset.StringUtils
import app.dranolor.callback.DranoLorRoomCallback
import app.gift2.FenraRiaUtil
import app.live.room.DranoLorState
import retrofit2.Call as ApiCall
import app.router.Router2
import app.util.JsonUtils
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Brand
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean

class DranoLorManager() {
    lateinit var context: Context

    var selfMemberId: String? = null
    var roomListener: DranoLorRoomCallback? = null

    fun requestDressUpUpdate(delayed: Boolean, callback: () -> Unit) {
        if (delayed) {
            val brand =
                DranoLorState.instance.getPacketRainMember()
            // No known packet rain progress: skip the update
            val progressState = brand?.rain_data?.progress_status ?: -1
            if (progressState < 0) return
        }
        val call = Router2.build3("/dress_up/update").call() as? ApiCall
        call?.enqueue(OptionalCallbackInvoker(callback))
    }

    fun handleGiftMessage(msg: DranoLorRoomMsg, isPaid: Boolean) {
        val extend = msg.gift_send?.gift?.extend
        // The parsed extend is stored back on the message so the blind-box checks below read it;
        // an empty or absent extend leaves any earlier parsed value untouched.
        if (extend != null && !StringUtils.isEmpty(extend)) {
            msg.gift_send?.gift?.extendParsed = JsonUtils.fromJson(extend, Gift.Extend::class.java)
        }
        // Blind-box category gifts add no chat line here, but still run the relation, avatar and
        // effect steps below.
        if (msg.gift_send?.gift?.category != Gift.giftTypeBlindBox) {
            val isBlindBox = msg.gift_send?.gift?.extendParsed?.blind_box?.blind_box_created == true
            val chat = PublicLiveChatMsgBean()
            chat.giftSend = msg.gift_send
            chat.member = DranoLorMember.fromMember(msg.gift_send?.member)
            // Blind box wins over keepsake: a keepsake gift with a created blind box is still
            // tagged "blind_box_send_gift".
            chat.meta_type = if (isBlindBox) {
                "blind_box_send_gift"
            } else if (chat.giftSend?.gift?.category == Gift.giftTypeKeepsake) {
                // 信物送礼：关系等级大于零且不在模式 100 时使用 keepsake_gift
                val relation = chat.giftSend?.gift?.extra?.intimacy_relation
                if (relation == null || relation <= 0) {
                    "send_gift"
                } else {
                    if (getCurrentRoom()?.mode == 100) {
                        "send_gift"
                    } else {
                        "keepsake_gift"
                    }
                }
            } else {
                "send_gift"
            }
            chat.come_from = msg.come_from
            // Mode 100 routes the chat line to the double-game list instead of the normal chat, so
            // exactly one of the two listeners sees it when a room exists; with no current room
            // only the normal chat gets it.
            if (getCurrentRoom()?.mode != 100) {
                roomListener?.showChatMessage(chat)
            }
            if (getCurrentRoom()?.mode == 100) {
                roomListener?.showDoubleGameChatMessage(chat)
            }
        }
        if (getCurrentRoom()?.mode == 24) {
            if (msg.gift_send?.gift?.category == 4) {
                roomListener?.updateThreeRoomRelation(null)
            }
        }
        val giftSend = msg.gift_send
        val category = giftSend?.gift?.category
        when (category) {
            Gift.giftTypeAvatar -> {
                val memberId = giftSend?.target?.id
                val info = getCurrentRoom()?.getMemberById(memberId)
                // A member without a brand gets an empty one so the avatar animation name has
                // somewhere to live; an unknown target id changes nothing but still triggers the
                // member refresh.
                if (info?.brand == null) {
                    info?.brand = Brand()
                }
                info?.brand?.svga_name =
                    FenraRiaUtil.avatarSvgaName(context, giftSend?.gift?.id)
                roomListener?.notifyLiveMembers2()
            }

            Gift.giftTypeNormal -> {

            }
        }
        // Gifts the local member sent skip the effect unless they are blind box or keepsake gifts;
        // effects for these two kinds still play for the sender.
        val selfCome = giftSend?.member?.id == selfMemberId
        if (!selfCome) {
            showGiftEffect(giftSend, isPaid)
        } else {
            val blindBox =
                giftSend?.gift?.extendParsed?.blind_box?.blind_box_created == true
            if (blindBox || giftSend?.gift?.category == Gift.giftTypeKeepsake) {
                showGiftEffect(giftSend, isPaid)
            }
        }
        if (giftSend?.gift?.category == Gift.giftTypeKeepsake) {
            roomListener?.notifyLiveMembers2()
        }
    }

    /**
     * Runs the callback after a successful result reaches onNext.
     */
    class OptionalCallbackInvoker(private val callback: () -> Unit) : ApiResultCallback<Any>(null) {

        override fun onNext(data: Any?) {
            super.onNext(data)
            callback.invoke()
        }
    }
}
