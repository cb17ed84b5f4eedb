/*
 * Lists box and gift panel kinds, each with a string value and a display title that defaults to
 * empty.
 */
package app.roommode

enum class BoxType(
    val value: String,
    val title: String = ""
) {
    /**
     * CLASSIC and CLASSIC_BLIND_BOX share one title, so only value tells them apart.
     */
    CLASSIC("live_play_together", "经典"),
    CLASSIC_BLIND_BOX("live_play_blind_box", "经典"),
    WEDDING_ONLY("live_play_wedding_only", "婚礼限定"),
    BIRTHDAY_ONLY("live_play_birthday_only", "生日限定"),
    AVATAR("live_play_together_avatar", "花环"),
    KEEPSAKE("live_play_keepsake", "绑关系"),
    CP_BLIND_BOX("relation_blind_box", "密友盲盒"),
    AVATAR_RUCKSACK("avatar_rucksack", "花环背包"),
    CHAT_GIFT_POP_VIEW("chat_gift_pop_view", "私聊赠送礼物弹窗"),
    OFFICIAL_ANNOUNCEMENT("live_play_ring", "官宣"),
    CERTIFICATION("live_play_certification", "认证"),
    PIECE_PACKET("piece_packet", "背包"),
    VIP_GIFT("live_play_wealth_vip", "Vip背包"),
}
