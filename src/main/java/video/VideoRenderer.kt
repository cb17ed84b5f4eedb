package video

/**
 * A custom renderer for RtcEngine.setLocalVideoRenderer / setRemoteVideoRenderer; the Zego engine takes none.
 */
interface VideoRenderer
