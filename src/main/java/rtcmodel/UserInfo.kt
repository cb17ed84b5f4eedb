package rtcmodel

/**
 * A channel user's info, filled by RtcEngine.getUserInfoBy*; the Zego engine fills none.
 */
class UserInfo
