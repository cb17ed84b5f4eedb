/*
 * Removes the relation without the gift flag and then reports a common_popup_click event. The
 * event marks the breakup_fee popup and the no_money button.
 */
package com.cydanix.member.tt.fragment

import app.tracking3.TrackEvent
import app.services.ServiceLocator
import app.moment.tracking.MomentTracker

/**
 * 解除关系并上报分手礼弹窗点击事件。
 *
 * <p>调用公共请求方法并上报 common_popup_click 事件。</p>
 */
internal class UnfriendTrackRequest(
    private val fragment: TtNoClickMemberInfoFragment,
    private val type: Int,
    private val relationName: String,
) : Function0<Unit> {

    override fun invoke() {
        val id = fragment.mTargetMember?.id
        if (id != null) {
            // Tracking happens only when an id was found, right after the removal request.
            fragment.mInfoViewModel?.removeRelation(id, 4, type, relationName)
            // The event is skipped when no MomentTracker service is found. The escaped key is the
            // literal "$title".
            ServiceLocator.getService(MomentTracker::class.java)?.track(
                TrackEvent("common_popup_click")
                    .put("\$title", fragment.TAG)
                    .put("popup_type", "breakup_fee")
                    .put("popup_button_content", "no_money")
            )
        }
    }
}
