/*
 * Mutable emoji data; id defaults to 0 and iconRes to -1.
 */
package emoji

data class EmojiBean(
        var id: Int = 0,
        var iconRes: Int = -1,
        var name: String? = null,
        var svga: String? = null
)
