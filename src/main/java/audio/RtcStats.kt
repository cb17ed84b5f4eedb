package audio

/**
 * A channel's call statistics, passed to the leave-channel callback.
 */
class RtcStats
