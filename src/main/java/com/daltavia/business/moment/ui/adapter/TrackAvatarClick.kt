/*
 * Fills a behavior event for an avatar tap on a moment, with the author as target.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.core.analysis.behavior.BehaviorEventDto

/**
 * 动态头像点击埋点。
 */
class TrackAvatarClick(private val receiver: MomentType) : (BehaviorEventDto) -> Unit {
    override fun invoke(behavior: BehaviorEventDto) {
        behavior.apply {
            event = "click_avatar"
            name = "动态"
            targetId = receiver.data?.member?.member_id
            targetSex = receiver.data?.member?.sex ?: 0
            // Position is zero-based, so the first item reports 1.
            index = receiver.position + 1
            title = "发现"
        }
    }
}
