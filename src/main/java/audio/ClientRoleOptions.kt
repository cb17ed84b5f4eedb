package audio

/**
 * Options of ZRtcChannel.setClientRole.
 */
class ClientRoleOptions
