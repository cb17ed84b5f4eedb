package msgtype

/**
 * The custom IM message types: each entry's name is the type string the server sends in a custom
 * message, and IMCustomMsg.msgType is parsed from it.
 */
enum class CustomMsgType {
    Push_Msg,
    SYS_ABNORMAL_DETECTION,
    CHAT_INPUT_STATE,
    MomentLike,
    MomentComment,
    MomentCommentReply,
    MomentCommentLike,
    PullMsgControl,
    DOUBLE_CHAT_TO_MIC,
    FAMILY_OUT_OF_ROOM_REALTIME_MSG,
    CHAT_MSG_TO_BOSS,
    POP_TOP_BOSS,
    CASH_REQUEST_SMALL_AMOUNT,
    POP_TOP_PARTY_HALL,
    POP_CENTER_FAMILY_SQUARE
}
