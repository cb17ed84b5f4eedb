/*
 * Fetches the family list of a given type through RoomInviteManager's API and hands the result to
 * the view supplied at construction.
 */
package app.family2

import app.log4.Logger2
import app.roominvite.RoomInviteManager
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListWrapper
import family.FamilyListView

class FamilyListPresenter(var view: FamilyListView) {
    val tag: String = FamilyListPresenter::class.java.simpleName
    val model = RoomInviteManager.instance.getApi()

    fun loadFamilyList(listType: String?) {
        Logger2.i(tag, "getFamilyList")
        // Both outcomes pass true as the first argument; failure sends liveRoom as null, while
        // success sends data?.list, which is also null when no data came back.
        model.getFamilyList(listType) { success: Boolean, data: FamilyListWrapper? ->
            if (success) {
                view.showFamilyList(
                    true,
                    liveRoom = data?.list
                )
            } else {
                view.showFamilyList(
                    true,
                    liveRoom = null
                )
            }
        }
    }
}
