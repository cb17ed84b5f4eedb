/*
 * Room type constants, each carrying a string value, and several of those values are empty.
 */
package app.scene

/**
 * value is a var, so a reassignment from any caller changes the shared constant for the whole
 * process.
 */
enum class RoomType(var value: String) {
    /**
     * Empty values repeat across entries, so a lookup by value cannot tell these types apart.
     */
    VIDEO(""),
    AUDIO(""),
    SONG_AUDIO_TYPE(""),
    SEVEN_BLIND_DATE_TYPE("RoomSevenBlind"),//七夕匹配房类型
    SEVEN_SWEET_HEART("RoomSevenAngle"),   //七夕守护房
    SEVEN_PEOPLE_TRAIN(""),               //七夕七仙女
    AUDIO_BLIND_DATE_TYPE(""),
    AUDIO_BLIND_SWEET_HEART(""),
    AUDIO_SMALL_TEAM("SmallTeam"),
    AUDIO_MASK_ROOM("MaskRoom"),    // 单人/好友匹配房
    AUDIO_CP_MASK_ROOM("CPMaskRoom"),   // 情侣/1v1匹配房

    NORMAL_VIDEO_TYPE("VideoPublic"),
    PK("PK"),
    PRIVATE_VIDEO_TYPE("VideoPrivate"),
    AUDIO_PRIVATE_TYPE("AudioBlindDate"),

    CONVERSATION("Conversation"),
    SEVEN_HONEY_LOVE("honey_love"),
    OTHER("other"),
    PK_VIDEO_ROOM("PkVideoRoom"),
    PK_AUDIO_ROOM("PkAudioRoom"),

    MINE("mine"),

    LOVE_VIDEO_PRIVATE("LoveVideoPrivate"),
    LOVE_AUDIO_PRIVATE("LoveAudioPrivate")
}
