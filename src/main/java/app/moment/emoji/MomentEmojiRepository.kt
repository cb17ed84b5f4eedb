/*
 * Holds two fixed lists of moment emoji, with ids 1 to 8 in the primary list and 9 to 16 in the
 * secondary one. It resolves an id to its icon or name by searching the primary list and then the
 * secondary list.
 */
package app.moment.emoji

import app.moment.common.FileUtils
import emoji.EmojiBean

object MomentEmojiRepository {

    /**
     * The secondary list is searched only when the primary lookup yields null. For example, id 10
     * misses the primary list and returns the icon of the id-10 secondary entry; an unknown id
     * returns null.
     */
    fun getEmojiIconId(emojiId: Int?): Int? {
        return findEmoji(emojiId, primaryEmojis)?.iconRes
            ?: findEmoji(emojiId, secondaryEmojis)?.iconRes
        }

    fun getEmojiName(emojiId: Int?): String? {
        return findEmoji(emojiId, primaryEmojis)?.name
            ?: findEmoji(emojiId, secondaryEmojis)?.name
    }

    val primaryEmojis: List<EmojiBean> = listOf(
        EmojiBean(1, FileUtils.ICON_1, "送心", "moment_emoji_1.svga"),
        EmojiBean(2, FileUtils.ICON_2, "贴贴", "moment_emoji_2.svga"),
        EmojiBean(3, FileUtils.ICON_3, "肿么了", "moment_emoji_3.svga"),
        EmojiBean(4, FileUtils.ICON_4, "真的会谢", "moment_emoji_4.svga"),
        EmojiBean(5, FileUtils.ICON_5, "想开点", "moment_emoji_5.svga"),
        EmojiBean(6, FileUtils.ICON_6, "消消气", "moment_emoji_6.svga"),
        EmojiBean(7, FileUtils.ICON_7, "狗", "moment_emoji_7.svga"),
        EmojiBean(8, FileUtils.ICON_8, "便便", "moment_emoji_8.svga")
    )

    val secondaryEmojis: List<EmojiBean> = listOf(
        EmojiBean(9, FileUtils.ICON_9, "kisskiss", "moment_emoji_9.svga"),
        EmojiBean(10, FileUtils.ICON_10, "戳脸蛋", "moment_emoji_10.svga"),
        EmojiBean(11, FileUtils.ICON_11, "打屁屁", "moment_emoji_11.svga"),
        EmojiBean(12, FileUtils.ICON_12, "撒花", "moment_emoji_12.svga"),
        EmojiBean(13, FileUtils.ICON_13, "舔", "moment_emoji_13.svga"),
        EmojiBean(14, FileUtils.ICON_14, "干杯", "moment_emoji_14.svga"),
        EmojiBean(15, FileUtils.ICON_15, "嗨起来", "moment_emoji_15.svga"),
        EmojiBean(16, FileUtils.ICON_16, "一起摸鱼", "moment_emoji_16.svga")
    )

    /**
     * Linear scan that returns the first element whose id equals emojiId. A null or empty list
     * gives null. If emojiId is null, a null element matches, so the result is still null.
     */
    fun findEmoji(emojiId: Int?, emojis: List<EmojiBean?>?): EmojiBean? {
        for (i in 0 until (emojis?.size ?: 0)) {
            if (emojis?.get(i)?.id == emojiId) {
                return emojis?.get(i)
            }
        }
        return null
    }
}
