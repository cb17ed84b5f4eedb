/*
 * Event carrying a nullable ArrayList of RalrirelFriendBean, so null is distinct from an empty
 * list.
 */
package app.event

import app.base2.BaseEvent
import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean

class RalrirelFriendsEvent(var ralrirelFriends: ArrayList<RalrirelFriendBean>?) : BaseEvent()
