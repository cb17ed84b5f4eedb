package module.live.friend.data.model.impl.room

import core.live.friend.common.model.PublicLiveModel

/** The room screens' data source. */
class DefaultPublicLiveModel : PublicLiveModel
