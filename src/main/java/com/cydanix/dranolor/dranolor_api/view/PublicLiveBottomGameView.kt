/*
 * Shows a two-button bottom bar in a live room, visible only when the current room reports that
 * game info is needed. initBottomGameUI must be called after construction to set that visibility
 * and the click handlers. At click time, each handler looks up the current member's game card
 * whose tag_id matches the room's game card tag_id. The left button sends that card's nickname and
 * the right button sends its first picture with risk_status 1, each as a chat message through this
 * view's repository. When that value is nullish, both buttons route to the interest card creation
 * page instead.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.live.room.DranoLorState
import app.live.track.LiveEventReporter
import app.router.Router2
import session.UserSession
import app.text.isNullish
import com.cydanix.dranolor.dranolor_api.bean.Meta
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveBottomGameViewBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import dranolor.room.DranoLorRoomRepository

class PublicLiveBottomGameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private var mBinding: PublicLiveBottomGameViewBinding? = null
    /**
     * The repository is created per view and is a public var, so it can be reassigned before a
     * click sends a message.
     */
    var mPublicLiveModel = DranoLorRoomRepository()

    init {
        LayoutInflater.from(context).let {
            mBinding = PublicLiveBottomGameViewBinding.inflate(it, this, true)
        }
    }

    fun initBottomGameUI() {
        visibility =
            if (DranoLorState.instance.liveRoom?.isNeedShowGameInfo() == true)
                View.VISIBLE else View.GONE
        mBinding?.bottomGameLeftLayout?.setOnClickListener(object :
            NoDoubleClickListener(1000L) {
            override fun onNoDoubleClick(v: View?) {
                // Only the left button reports a click event, and it reports before the lookup, so
                // the event is recorded whether a message is sent or the user is routed.
                LiveEventReporter.reportAppClick("public_audio", "send_id")
                val game = UserSession.getMemberStore()?.getMember()?.interest_cards?.game_card?.firstOrNull {
                    it.tag_id == DranoLorState.instance.liveRoom?.ext?.game_card?.tag_id
                }
                val nickname = game?.game_card?.nickname
                if (nickname.isNullish) {
                    // Both parameters read the room state at click time and are null if no room or
                    // game card is set.
                    Router2.build3("/create/interest/card")
                        .addParameter(
                            "tag_id",
                            DranoLorState.instance.liveRoom?.ext?.game_card?.tag_id
                        )
                        .addParameter("room_id", DranoLorState.instance.liveRoom?.id)
                        .execute()
                } else {
                    mPublicLiveModel.sendChatMessage(PublicLiveChatMsgBean().also {
                        // A room id that is missing or not numeric leaves room_id null instead of
                        // throwing.
                        it.room_id = DranoLorState.instance.liveRoom?.id?.toIntOrNull()
                        it.meta_type = "nickname"
                        it.meta = Meta().also {
                            it.content = nickname
                        }
                    })
                }

            }
        })

        mBinding?.bottomGameRightLayout?.setOnClickListener(object :
            NoDoubleClickListener(1000L) {
            override fun onNoDoubleClick(v: View?) {
                val game = UserSession.getMemberStore()?.getMember()?.interest_cards?.game_card?.firstOrNull {
                    it.tag_id == DranoLorState.instance.liveRoom?.ext?.game_card?.tag_id
                }
                // Pictures whose risk_status is not 1 are skipped; if none qualifies or the match
                // has no url, the user is routed just as for a missing nickname.
                val image = game?.game_card?.pictures?.firstOrNull { it.risk_status == 1 }?.url
                if (image.isNullish) {
                    Router2.build3("/create/interest/card")
                        .addParameter(
                            "tag_id",
                            DranoLorState.instance.liveRoom?.ext?.game_card?.tag_id
                        )
                        .addParameter("room_id", DranoLorState.instance.liveRoom?.id)
                        .execute()
                } else {
                    mPublicLiveModel.sendChatMessage(PublicLiveChatMsgBean().also {
                        it.room_id = DranoLorState.instance.liveRoom?.id?.toIntOrNull()
                        it.meta_type = "image"
                        it.meta = Meta().also {
                            it.url = image
                        }
                    })
                }
            }
        })
    }
}
