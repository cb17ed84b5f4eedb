/*
 * Enumerates room kinds, each carrying a lowercase string value; the trailing comments number
 * them, with sub-kinds such as 2.1 and 2.2 under 2.
 */
package app.roommode

/**
 * value is a var, so assigning it changes that entry for every user of the enum in the process.
 */
enum class RoomType(var value: String) {
    AUDIO("audio"),                     // 1、语音
    AUDIO_SEVEN("audio_seven"),         // 2、语音多人房
    AUDIO_SEVEN_BLIND_DATE("audio_seven_blind_date"), // 2.1、语音多人房（相亲房）
    HONEY_LOVE("honey_love"),                // 2.2、语音多人房（密恋房）
    VIDEO("video"),                        // 3、视频房
    AUDIO_BLIND_DATE("audio_blind_date"),
    PRIVATE_VIDEO("private_video"),                // 私密视频房
    CONVERSATION("conversation"),         // 4、单对单音频房
    TEAM_CONVERSATION("team_conversation"),         // 5、3对3语音房
    MEMBER("member"),                  // 6、嘉宾选择页
    SMALL_TEAM("small_team"),                // 7、小队聊房
    INTERACT_SCENE("interact_scene"),          // 8、互动场房
    /**
     * SINGLE_TEAM and CONVERSATION_CALL_GIFT have values that do not follow their constant names,
     * so look them up by value.
     */
    SINGLE_TEAM("single_party_relation"),             // 9、单身派对
    CONVERSATION_CALL_GIFT("call_gift_test"),             // 10
    BOOST_GIFTS("boost_gifts"),             // 11、礼物提升房
    MINE("mine"),                     //12、我的
}
