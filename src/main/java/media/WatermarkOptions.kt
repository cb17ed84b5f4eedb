package media

/**
 * Watermark placement for addVideoWatermark(url, options); the Zego engine reads none.
 */
class WatermarkOptions
