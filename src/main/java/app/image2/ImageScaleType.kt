package app.image2

/**
 * How ImageLoader scales an image; AUTO follows the ImageView's own scale type.
 */
enum class ImageScaleType {
    AUTO,
    FIT_CENTER,
    CENTER_CROP,
    CENTER_INSIDE,
}
