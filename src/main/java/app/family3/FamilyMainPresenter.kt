/*
 * Bridges FamilyMainCallback events to the shared selvoFen model and reports each reply to a
 * FamilyMentorCallback view. Every handler makes one model call whose callback reads the view
 * field only when it fires, so once onDestroy clears that field, replies still in flight are
 * dropped.
 */
package app.family3

import app.family.callback.FamilyMainCallback
import app.family.callback.FamilyMentorCallback
import com.cydanix.core.common.data.member.MemberMentorState
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyApplyResultBean
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInfoBean
import family.api.SelvoFenHolder

class FamilyMainPresenter(private var view: FamilyMentorCallback?) : FamilyMainCallback {

    private val model = SelvoFenHolder.selvoFen

    override fun onMemberActionResult(
        familyId: String?,
        minor: String?,
        str: String?,
        back: Boolean
    ) {
        model.answerJoin(familyId, str, back) { success, data ->
            view?.onHandleApplyJoin(minor, str, back, success)
        }
    }

    override fun onRefresh() {
        // The welcome dialog is shown only on success; data that is not a MemberMentorState
        // arrives as null.
        model.fetchFamilyRanking { success, data ->
            if (success) {
                view?.showWelcomeDialog(data as? MemberMentorState)
            }
        }
    }

    override fun onTabSelected(type: String?) {
        model.checkFamilyName(type) { success, data ->
            view?.onFetchFamilyInfo(data as? FamilyInfoBean, success)
        }
    }

    override fun onFamilyDetailLoaded(
        familyId: String?,
        minor: String?
    ) {
        model.leaveFamily(familyId, minor) { success, data ->
            view?.onSummonMembers(success)
        }
    }

    override fun onItemClicked(type: String?) {
        // State falls back to -1 when data is not a FamilyApplyResultBean, so success false with
        // null data gives onApplyJoin(false, -1).
        model.fetchFamilyInfo(type) { success, data ->
            view?.onApplyJoin(
                success,
                (data as? FamilyApplyResultBean)?.state ?: -1
            )
        }
    }

    override fun onFamilyError(type: String?) {
        // The view receives the same onApplyJoin call as from onItemClicked, so it cannot tell
        // which of the two requests replied.
        model.dismissFamily(type) { success, data ->
            view?.onApplyJoin(
                success,
                (data as? FamilyApplyResultBean)?.state ?: -1
            )
        }
    }

    override fun onDestroy() {
        // Clearing the view is the only teardown here; requests already sent to the model are not
        // cancelled.
        view = null
    }
}
