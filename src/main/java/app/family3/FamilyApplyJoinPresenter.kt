/*
 * Receives invite results and passes each one to the shared selvoFen model's answerJoin, then
 * reports the outcome to the view.
 */
package app.family3

import app.family.callback.FamilyApplyCallback
import app.family.callback.FamilyInviteResultCallback
import family.api.SelvoFenHolder

class FamilyApplyJoinPresenter(private var view: FamilyApplyCallback?) : FamilyInviteResultCallback {

    private val model = SelvoFenHolder.selvoFen

    override fun onInviteResult(
        familyId: String?,
        minor: String?,
        str: String?,
        back: Boolean
    ) {
        // minor never reaches the model; it is only echoed back to the view with the success flag.
        model.answerJoin(familyId, str, back) { success, data ->
            view?.onHandleApplyJoin(minor, str, back, success)
        }
    }
}
