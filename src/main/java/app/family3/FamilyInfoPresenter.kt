/*
 * Implements FamilyEditCallback by turning each edit event into one call on the shared selvoFen
 * model and forwarding the reply to the FamilyManageCallback view. The handlers share no state,
 * and each reads the view only when its reply arrives, so a null view drops the result.
 */
package app.family3

import app.family.callback.FamilyEditCallback
import app.family.callback.FamilyManageCallback
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyEditBody
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInfoBean
import com.cydanix.dranolor.dranolor_api.family.bean.QuitFamilyCdTimeBean
import family.api.SelvoFenHolder

class FamilyInfoPresenter(private var view: FamilyManageCallback?) : FamilyEditCallback {

    private val model = SelvoFenHolder.selvoFen

    override fun onMemberEdited(type: String?, familyId: String?) {
        // The reply from setFamilyName is reported through the view's onQuitFamily, with only the
        // success flag passed on.
        model.setFamilyName(type, familyId) { success, data ->
            view?.onQuitFamily(success)
        }
    }

    override fun onMemberRemoved(type: String?) {
        model.checkFamilyName(type) { success, data ->
            view?.onFetchFamilyInfo(data as? FamilyInfoBean, success)
        }
    }

    override fun onItemEdited(
        type: String?,
        item: FamilyEditBody?
    ) {
        // type never goes to the model; it is echoed back with the original item and the success
        // flag.
        model.editFamily(item) { success, data ->
            view?.onSubmitEditItem(type, item, success)
        }
    }

    override fun onEditCancelled() {
        // data is cast to QuitFamilyCdTimeBean, so any other type or a null reply reaches the view
        // as null.
        model.fetchFamilyList { success, data ->
            view?.onGetQuitFamilyCd(data as? QuitFamilyCdTimeBean)
        }
    }

    override fun onItemSelected(type: String?) {
        model.fetchFamilyNotice(type) { success, data ->
            view?.onDismissFamily(success)
        }
    }
}
