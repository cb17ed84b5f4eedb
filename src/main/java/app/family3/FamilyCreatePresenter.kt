/*
 * Submits a FamilyListItem through the model's updateFamilyItem and tells the view only when that
 * call succeeds.
 */
package app.family3

import app.family.callback.FamilyCreateCallback
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListItem
import family.api.SelvoFenHolder

class FamilyCreatePresenter(private var view: FamilyCreateCallback?) {

    private val model = SelvoFenHolder.selvoFen

    fun createFamily(item: FamilyListItem) {
        // A failed call is dropped, since the view has no error callback here.
        model.updateFamilyItem(item) { success, data ->
            if (success) {
                view?.createFamilySuccess()
            }
        }
    }
}
