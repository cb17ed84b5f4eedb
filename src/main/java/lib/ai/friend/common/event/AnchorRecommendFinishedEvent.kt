package lib.ai.friend.common.event

/**
 * Posted when the AI friend's anchor recommendation dialog closes; data is the scene id that the
 * H5 page gets back (nativeCall.closeRecommendUI).
 */
class AnchorRecommendFinishedEvent(val data: String?)
