/*
 * Turns common click actions from the game engine into app actions. The type string in each
 * action's data picks one of three things: open a routed dialog, post a member or id event on the
 * event bus, or post a request to show the gift panel. The two dialog routes get the clicked
 * member, and the partner dialog also gets its prices. Each of those dialogs gets a result handler
 * that does nothing, and only when the route returns a RouterCallback.
 */
package com.cydanix.dranolor.dranolor_api

import app.log4.Logger2
import app.event.MemberEvent
import app.base2.EventBus
import app.model.IdBean
import app.route.args.DialogArgs
import app.roommode.BoxType
import app.router.Router2
import com.quararo.game.game_engine_common.bean.ttgame.CommonGameButtonClickBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.bean.OpenGiftPanelBean
import callback.RouterCallback
import kotlinx.coroutines.flow.FlowCollector
import calrenia.CommonClickAction

/**
 * Holds the fragment only for its log tag; every action is handled on the collecting coroutine.
 */
internal class CommonClickCollector(private val fragment: PublicLiveFragment) : FlowCollector<CommonClickAction> {
    override suspend fun emit(value: CommonClickAction) {
        handleCommonClick(value)
    }

    private suspend fun handleCommonClick(action: CommonClickAction) {
        Logger2.d(fragment.TAG, "observeMisaNixGame::calreNiaCommonClickFlow," + action)
        // Null data or a type string not listed here matches no branch, so such an action is only
        // logged.
        when (action.data?.type) {
            "bindCP" -> {
                Router2.build3("/bind/cp/dialog")
                    .addParameter("target_member", action.data?.member)
                    .addParameter("is_free", false)
                    .execute()
                    ?.let {
                        // The callback is attached only when the routed result is a RouterCallback; any
                        // other result leaves the dialog without one.
                        if (it is RouterCallback<*>) {
                            @Suppress("UNCHECKED_CAST")
                            it as RouterCallback<Boolean>
                        } else {
                            null
                        }
                    }
                    ?.setOnResult(BindCpResultCallback)
            }

            "memberInfo" -> {
                EventBus.post(
                    MemberEvent(
                        action.data?.member,
                    )
                )
            }

            "gameRecord" -> {
                // Only the member's id is posted; a missing member yields an IdBean built with a
                // null id.
                EventBus.post(
                    IdBean(
                        action.data?.member?.id,
                    )
                )
            }

            "openGiftPannel" -> {
                OpenGiftPanelBean()
                    .apply {
                        // A null or unknown gift_type falls back to the classic blind box, the
                        // same as "classic".
                        firstMode = when (action.data?.gift_type) {
                            "classic" -> BoxType.CLASSIC_BLIND_BOX
                            "wedding" -> BoxType.WEDDING_ONLY
                            "crystal" -> BoxType.CP_BLIND_BOX
                            "wreath" -> BoxType.AVATAR
                            "relation" -> BoxType.KEEPSAKE
                            "backpack" -> BoxType.PIECE_PACKET
                            "guanxuan" -> BoxType.OFFICIAL_ANNOUNCEMENT
                            else -> BoxType.CLASSIC_BLIND_BOX
                        }
                        useNewMemberPanel = false
                        target = action.data?.member
                    }
                    .apply {
                        // This runs in a second apply so the bean is posted only after its mode,
                        // panel flag and target are set.
                        EventBus.post(
                            DialogArgs(
                                "gift_panel",
                                this,
                            )
                        )
                    }
            }

            "addPartner" -> {
                // The action's prices are forwarded exactly as received, with no checks.
                Router2.build3("/bind/playmate/dialog")
                    .addParameter("target_member", action.data?.member)
                    .addParameter("original_price", action.data?.original_price)
                    .addParameter("discount_price", action.data?.discount_price)
                    .execute()
                    ?.let {
                        // This uses the same narrowing as the bindCP branch, so a result that is
                        // not a RouterCallback skips the handler.
                        if (it is RouterCallback<*>) {
                            @Suppress("UNCHECKED_CAST")
                            it as RouterCallback<Boolean>
                        } else {
                            null
                        }
                    }
                    ?.setOnResult(AddPartnerResultCallback)
            }
        }
    }
}
