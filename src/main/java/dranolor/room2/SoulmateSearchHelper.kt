package dranolor.room2

import app.router.Router2
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom

/** Opens the partner search (the find-cp match page) after a double game ends. */
class SoulmateSearchHelper {
    fun showSearchLayer(room: DranoLorRoom) {
        Router2.build3("/find/cp/match").withString("room_id", room.id).navigate()
    }
}
