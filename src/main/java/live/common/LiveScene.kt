/*
 * Live scenes, each with push dimensions in pixels, such as 360 by 560 for a video call, and both
 * values can change at runtime.
 */
package live.common

/**
 * 备注：直播场景
 *
 */
enum class LiveScene(var pushWidth: Int, pushHeight: Int) {
    VIDEO_LIVE(656, 700),           // 视频直播
    AUDIO_LIVE(16, 16),             // 语音直播
    VIDEO_CALL(360, 560),           // 视频通话
    AUDIO_VIDEO_ITEM(582, 660),
    SMALL_TEAM(16, 16),             // 小队
    MASK_LIVE(16, 16),              // 假面直播
    PK_LIVE(360, 240),              // PK 直播
    FRIEND_LIVE(360, 240),          // 好友直播
    PUBLIC_LIVE(16, 16);            // 公开直播

    var pushHeight = 0

    /**
     * Copies the constructor height into the mutable property.
     */
    init {
        this.pushHeight = pushHeight
    }
}
