/*
 * Enumerates party room and page kinds, each carrying a string value.
 */
package app.roommode

/**
 * value is a var, so assigning it changes that entry for every user of the enum in the process.
 */
enum class PartyPageType(var value: String?) {
    /**
     * AudioRoom's value "PublicAudio" differs from its name, and Chat, Test and SHOP differ in
     * case, so matching must use value rather than name.
     */
    AudioRoom("PublicAudio"), // 音频房间
    AudioTrystDouble("AudioTrystDouble"), // 音频相亲双人房
    AudioTrystTriadic("AudioTrystTriadic"), // 音频相亲多人房
    Tryst2Activity("Tryst2Activity"),
    ActivityTryst2CP("ActivityTryst2CP"),
    AudioMakeFriends9("AudioMakeFriends9"), // 音频交友房
    AudioGrabSong("AudioGrabSong"), //音频抢麦房
    LeagueHall("LeagueHall"), // 联盟大厅
    LeagueWedding("LeagueWedding"),
    LeagueBirthdayParty("LeagueBirthdayParty"),
    LeagueHallMeet("LeagueHallMeet"),
    TribeHall("TribeHall"), // 家族大厅
    CPSweetHouse("CPSweetHouse"), // CP的甜蜜小屋
    KTVParty("KTVParty"), // KTV房间
    MemberEdit("MemberEdit"), // 嘉宾选择
    Chat("chat"), // 1对1聊天
    Test("test"), // 测试页面
    SHOP("Shop"), // 商店
    UN_KNOW(""),
}
