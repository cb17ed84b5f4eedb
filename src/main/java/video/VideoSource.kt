package video

/**
 * A custom video source for RtcEngine.setVideoSource; the Zego engine takes none (custom capture instead).
 */
interface VideoSource
