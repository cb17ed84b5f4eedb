package app.emoji

/**
 * The built-in text emoji keys ("[你好]" ...), in the order the emoji panel shows them.
 */
object DefaultEmojiNames {
    @JvmStatic
    val names: List<String>
        get() = ArrayList(EmojiRegistry.textEmojiMap.keys)
}
