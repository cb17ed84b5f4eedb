/*
 * Declares the family operations the app can call, each asynchronous in shape: it takes its inputs
 * and a (Boolean, Any?) callback instead of returning a value. The request blocks in this package
 * feed that shape, passing true with response data on success and false with null otherwise, so
 * callers check the flag before casting the Any? payload. SelvoFenHolder exposes a single SelvoFen
 * through this interface.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyEditBody
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListItem

interface ISelvoFen {
    fun editFamily(body: FamilyEditBody?, callback: (Boolean, Any?) -> Unit)

    fun applyFamily(familyId: String?, content: String?, callback: (Boolean, Any?) -> Unit)

    fun fetchFamilyInfo(id: String?, callback: (Boolean, Any?) -> Unit)

    fun fetchFamilyTask(tab: Int, callback: (Boolean, Any?) -> Unit)

    fun fetchFamilyList(callback: (Boolean, Any?) -> Unit)

    fun queryFamilyById(id: String?, callback: (Boolean, Any?) -> Unit)

    fun fetchFamilyRanking(callback: (Boolean, Any?) -> Unit)

    fun fetchFamilyNotice(familyId: String?, callback: (Boolean, Any?) -> Unit)

    fun loadFamilyPage(familyId: String?, page: Int, callback: (Boolean, Any?) -> Unit)

    fun fetchFamilyHome(callback: (Boolean, Any?) -> Unit)

    fun queryFamilyRank(familyId: String?, callback: (Boolean, Any?) -> Unit)

    fun fetchMyFamily(callback: (Boolean, Any?) -> Unit)

    fun modifyFamilyMember(
        memberId: String?,
        familyId: String?,
        position: Int,
        content: String?,
        callback: (Boolean, Any?) -> Unit
    )

    fun updateFamilyItem(item: FamilyListItem, callback: (Boolean, Any?) -> Unit)

    fun checkFamilyName(name: String?, callback: (Boolean, Any?) -> Unit)

    fun transferOwner(memberId: String?, callback: (Boolean, Any?) -> Unit)

    fun searchFamily(
        keyword: String?,
        alias: String?,
        callback: (Boolean, Any?) -> Unit
    )

    fun reportFamily(
        familyId: String?,
        reason: String?,
        callback: (Boolean, Any?) -> Unit
    )

    fun kickMember(memberId: String?, callback: (Boolean, Any?) -> Unit)

    fun cancelApply(applyId: String?, callback: (Boolean, Any?) -> Unit)

    fun leaveFamily(memberId: String?, familyId: String?, callback: (Boolean, Any?) -> Unit)

    fun dismissFamily(familyId: String?, callback: (Boolean, Any?) -> Unit)

    fun sendFamilyInvite(
        familyId: String?,
        targetId: String?,
        type: Int,
        callback: (Boolean, Any?) -> Unit
    )

    fun queryFamilyMedal(memberId: String?, callback: (Boolean, Any?) -> Unit)

    fun setFamilyName(name: String?, familyId: String?, callback: (Boolean, Any?) -> Unit)

    /**
     * The refuseContent default lives on the interface, so it applies when called through
     * ISelvoFen and implementations cannot redeclare it; callers may omit it and still pass the
     * callback as a trailing lambda.
     */
    fun answerJoin(
        memberId: String?,
        familyId: String?,
        agree: Boolean,
        refuseContent: String? = null,
        callback: (Boolean, Any?) -> Unit
    )

    /**
     * Unlike loadFamilyPage, page is nullable here, and the callback parameter is named cb, which
     * matters for callers using named arguments.
     */
    fun listRoomFamilies(
        roomId: String?,
        page: Int?,
        cb: (Boolean, Any?) -> Unit
    )
}
