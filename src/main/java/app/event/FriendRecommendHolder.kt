/*
 * Event wrapping a nullable FriendRecommendData in a read-only bean property.
 */
package app.event

import app.base2.BaseEvent
import com.cydanix.feature.common.bean.bean.FriendRecommendData

class FriendRecommendHolder(val bean: FriendRecommendData?) : BaseEvent()
