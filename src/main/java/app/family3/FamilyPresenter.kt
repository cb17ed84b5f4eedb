/*
 * Loads family lists and sends join requests through the shared selvoFen model, updating a
 * FamilyRoomCallback view only when a request succeeds.
 */
package app.family3

import app.family.callback.FamilyRoomCallback
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyApplyResultBean
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListWrapper
import family.api.SelvoFenHolder

class FamilyPresenter(private var view: FamilyRoomCallback?) {

    private val model = SelvoFenHolder.selvoFen

    fun fetchFamilyList(flag: Int) {
        model.fetchFamilyTask(flag) { success, data ->
            if (success) {
                // If data is not a FamilyListWrapper, mine and list both reach the view as null.
                val wrapper = data as? FamilyListWrapper
                view?.showFamilyList(wrapper?.mine, wrapper?.list)
            }
        }
    }

    fun applyJoinFamily(item: DranoLorRoom?) {
        // A null item sends a null id to the model.
        model.fetchFamilyInfo(item?.id) { success, data ->
            if (success) {
                val result = data as? FamilyApplyResultBean
                // Failures skip this block, so success is always true here; a missing state
                // defaults to 0, and the item is passed back with it.
                view?.onApplyJoin(
                    true,
                    result?.state ?: 0,
                    item
                )
            }
        }
    }
}
