/*
 * Connects a family invite list view to the SelvoFenHolder model. Two callbacks send family
 * requests and report the result as an invite-join outcome, and a third pages through room
 * families. Paging state lives in page and hasMore: a refresh resets page, and responses move both
 * forward.
 */
package app.family3

import app.family.callback.FamilyInviteListCallback
import app.family.callback.FamilyOperationCallback
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInviteListBean
import family.api.SelvoFenHolder

class FamilyInvitePresenter(var mView: FamilyInviteListCallback?) : FamilyOperationCallback {

    private val model = SelvoFenHolder.selvoFen
    /**
     * Next page to request; it starts at 1 and is incremented whenever a response reports has_more
     * true.
     */
    var page = 1
    var hasMore = true

    override fun onRoleChanged(familyId: String?, id: String?) {
        // Only the success flag reaches the view, paired with the id; the response payload is
        // ignored.
        model.applyFamily(familyId, id, callback = { success: Boolean, _: Any? ->
            mView?.onInviteJoin(id, success)
        })
    }

    override fun onNameChanged(familyId: String?, id: String?) {
        model.searchFamily(familyId, id, callback = { success: Boolean, _: Any? ->
            mView?.onInviteJoin(id, success)
        })
    }

    override fun onStatusChanged(familyId: String?, isRefresh: Boolean) {
        // A refresh resets page to 1 but leaves hasMore alone. Loading more after the last page
        // reports failure at once, without a request.
        if (isRefresh) { page = 1 }
        else if (!hasMore) {
            mView?.onFetchInviteList(null, success = false, isRefresh = isRefresh)
            return
        }
        // Example: if page 2 returns has_more true, the view gets the list and the next call asks
        // for page 3. A failed call leaves hasMore as it was.
        model.listRoomFamilies(familyId, page = page, cb = { success: Boolean, obj: Any? ->
            val data = obj as? FamilyInviteListBean
            mView?.onFetchInviteList(data?.list, success, isRefresh)
            if (success) { hasMore = data?.has_more ?: false }
            if (data?.has_more == true) { page ++ }
        })
    }
}
