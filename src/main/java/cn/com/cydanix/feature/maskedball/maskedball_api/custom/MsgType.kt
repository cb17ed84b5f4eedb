package cn.com.cydanix.feature.maskedball.maskedball_api.custom

/**
 * The masked-ball room's custom chat-room message types: each entry's name is the msgType text the
 * server writes in the custom message's body (CustomMsg.msgType).
 */
enum class MsgType {
    ENTER_ROOM,
    QUIT_ROOM,
    CLOSE_ROOM,
    KICK_OUT_ROOM,
    MIC_APPLY,
    MIC_CHANGE,
    MIC_INVITE,
    MANAGER_ROLE,
    MEMBER_INFO_CHANGE,
    ROOM_INFO_CHANGE,
    PUSH_MEMBER_UPDATE,
    SEND_GIFT_ROSE,
    GUARDIAN_ANGEL,
    MASKED_BALL_MUSIC_INIT,
    MASKED_SCREEN_SHOW,
    MASKED_UPDATE_SLOGAN,
    WARNING_MSG
}
