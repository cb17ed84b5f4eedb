package app.image2

/**
 * Which caches ImageLoader lets Glide use: AUTO and ALL pick a disk strategy, MEM memory only,
 * DISK disk only, NONE neither.
 */
enum class CacheType {
    AUTO,
    ALL,
    MEM,
    DISK,
    NONE,
}
