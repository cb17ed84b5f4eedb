/*
 * Asks the shared selvoFen model through fetchMyFamily and shows the reply on the view as a family
 * create condition.
 */
package app.family3

import app.family.callback.FamilyCreateConditionCallback
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyCreateCondition
import family.api.SelvoFenHolder

class FamilyCreateConditionPresenter(private var view: FamilyCreateConditionCallback) {

    private val model = SelvoFenHolder.selvoFen

    fun fetchCreateCondition() {
        // A failed call never reaches the view; data of another type reaches it as null.
        model.fetchMyFamily { success, data ->
            if (success) {
                view?.showCreateCondition(data as? FamilyCreateCondition)
            }
        }
    }
}
