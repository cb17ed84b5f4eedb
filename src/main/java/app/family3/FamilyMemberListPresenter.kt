/*
 * Handles a string id by calling the model's kickMember and passing the reply to the view as a
 * member list.
 */
package app.family3

import app.family.callback.FamilyMemberListCallback
import app.family.callback.StringResultCallback
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyCategoryMemberListBean
import family.api.SelvoFenHolder

class FamilyMemberListPresenter(private var view: FamilyMemberListCallback?) : StringResultCallback {

    private val model = SelvoFenHolder.selvoFen

    override fun onResult(id: String?) {
        // Data of another type, or null, reaches onFetchMemberList as null next to the success
        // flag.
        model.kickMember(id) { success, data ->
            view?.onFetchMemberList(data as? FamilyCategoryMemberListBean, success)
        }
    }
}
