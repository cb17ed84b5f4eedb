/*
 * Picks an image type from the end of a URL. The check is case-sensitive, so ".PNG" or a query
 * string after the extension gives null.
 */
package app.imageloader

object ImageTypeResolver {

    enum class ImageType { JPG, PNG, SVGA, WEBP }
    fun resolveType(imageURL: String): ImageType? {
        return when {
            (imageURL.endsWith(".png")) -> {
                ImageType.PNG
            }
            (imageURL.endsWith(".svga")) -> {
                ImageType.SVGA
            }
            (imageURL.endsWith(".jpg") || imageURL.endsWith(".jpeg")) -> {
                ImageType.JPG
            }
            (imageURL.endsWith(".webp")) -> {
                ImageType.WEBP
            }
            else -> {
                null
            }
        }
    }
    /**
     * These helpers return false when resolveType gives null.
     */
    fun isPng(imageURL: String): Boolean {
        return ImageType.PNG == resolveType(imageURL)
    }
    fun isJpg(imageURL: String): Boolean {
        return ImageType.JPG == resolveType(imageURL)
    }
    fun isSvga(imageURL: String): Boolean {
        return ImageType.SVGA == resolveType(imageURL)
    }
}
