/*
 * Sends each room-type-change result to LiveRoomTracker, tagged with the room type fixed at
 * construction.
 */
package com.cydanix.dranolor.dranolor_api

import app.live.track.LiveRoomTracker

/**
 * 状态更新回调
 *
 * 逻辑：
 *   1. 检查 success 标志
 *   2. 如果成功：上报成功埋点（使用 roomType）
 *   3. 如果失败：上报失败埋点（使用 roomType 并附带错误信息）
 */
class StatusUpdateCallback(
    private val roomType: Int
) : (Boolean, String) -> Unit {

    override fun invoke(success: Boolean, error: String) {
        onResult(success, error)
    }

    fun onResult(success: Boolean, error: String) {
        if (success) {
            LiveRoomTracker.trackApiChangeRoomType(roomType, true)
            return
        }
        // Only the failure report carries the error text; the success path ignores it.
        LiveRoomTracker.trackApiChangeRoomType(roomType, false, error)
    }
}
