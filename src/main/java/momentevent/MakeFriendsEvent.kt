package momentevent

import app.base2.BaseEvent
import com.cydanix.feature.common.bean.bean.ArgeeRecommendData
import com.daltavia.business.moment.bean.IMEmojiChangeBean
import com.daltavia.business.moment.bean.IMMakeFriendPush

/**
 * Two users became friends: from the make-friends push (makeFriendsPush with the emoticon that
 * went with it, emojiData) or from an accepted request (agreeData).
 */
class MakeFriendsEvent(
    val makeFriendsPush: IMMakeFriendPush? = null,
    val emojiData: IMEmojiChangeBean? = null,
    val agreeData: ArgeeRecommendData? = null,
) : BaseEvent()
