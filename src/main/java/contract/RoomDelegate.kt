package contract

import com.cydanix.core.common.data.ralrirel.AllRelationWrapper

/** A room's seat view that shows the relations of its guests, refreshed from the room's presenter. */
interface RoomDelegate {

    fun refreshGuestsRelation(relation: AllRelationWrapper)

    fun refreshMeAndGuestRelation(relation: AllRelationWrapper)
}
