/*
 * Callback that fills a behavior event with a fixed recharge-click event name, page name and tab
 * title for the member page.
 */
package com.cydanix.main.member.fragment

import com.daltavia.core.analysis.behavior.BehaviorEventDto

object MineRechargeTrack : (BehaviorEventDto) -> Unit {
    private fun configureTrackEvent(eventDto: BehaviorEventDto) {
        eventDto.event = "click-recharge"
        eventDto.name = "个人页"
        eventDto.title = "我的tab"
    }

    /**
     * Mutates the passed DTO in place and returns nothing.
     */
    override fun invoke(eventDto: BehaviorEventDto) {
        configureTrackEvent(eventDto)
    }
}
