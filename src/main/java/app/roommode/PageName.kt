/*
 * Page identifiers whose pageName string is exactly each constant's own name.
 */
package app.roommode

enum class PageName(
    val pageName: String
) {
    MaskedParty("MaskedParty"),                   // 面具派对房间
    PublicLive("PublicLive"),                   // 交友房
    Conversation("Conversation"),              // 一对一聊房
    MemberEdit("MemberEdit"),                     // 嘉宾页
}
