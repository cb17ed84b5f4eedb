package core.live.friend.common.model

/** The data source of a room screen. */
interface PublicLiveModel
