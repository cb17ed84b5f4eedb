/*
 * Fills a behavior event for a moment tap, with the current tab title as scene, the author and the
 * moment as targets, and the batch page.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.core.analysis.behavior.BehaviorEventDto
import com.daltavia.feature.moment.common.bean.Moment
import tab.MomentTabProvider

/**
 * 动态点击埋点。
 */
class TrackMomentClick(
    private val moment: Moment,
    private val position: Int
) : (BehaviorEventDto) -> Unit {
    override fun invoke(behavior: BehaviorEventDto) {
        behavior.apply {
            event = "dynamic_moment"
            // No current tab gives an empty scene.
            scene = MomentTabProvider.currentTab()?.tab_title ?: ""
            pageName = "发现"
            operationType = "点击"
            targetId = moment.member?.member_id
            targetSex = moment.member?.sex
            targetPostId = moment.moment_id
            page = moment.batchPage
            index = position + 1
            // roomId is set only when the author has an in-room id.
            moment.member?.member_in_room?.in_room_id?.let { roomId = "${moment.member?.member_in_room?.in_room_id}" }
        }
    }
}
