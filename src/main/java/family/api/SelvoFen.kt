/*
 * Adapts the family service to callback style: every method gets the service through getService,
 * makes one service call and runs the request. Apart from answerJoin, each method passes its
 * arguments through unchanged. The result goes to cb as a pair: true with the response payload on
 * a response, or false with null on either failure or error, so callers cannot tell those two
 * outcomes apart or see their details. No state is kept between calls, and no method relies on
 * another or on call order.
 */
package family.api

import app.net.request.request
import app.network.ApiClient
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyEditBody
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyListItem
import family2.SelvoFen as FamilyService

/**
 * Each override forwards to the service call written in its body, and that call is the one to
 * follow when tracing a request, since the override's own name does not identify it.
 */
class SelvoFen : ISelvoFen {

    override fun fetchFamilyInfo(id: String?, cb: (Boolean, Any?) -> Unit) {
        // Every override uses this handler shape: onResponse ignores its first argument and passes
        // the second to cb with true, while onFailure and onError ignore both arguments and report
        // (false, null).
        getService().applyJoin(id).request { onResponse { _, info -> cb(true, info) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    /**
     * id may be null and no check happens here, so it reaches applyJoinNew exactly as given.
     */
    override fun dismissFamily(id: String?, cb: (Boolean, Any?) -> Unit) {
        getService().applyJoinNew(id).request { onResponse { _, res -> cb(true, res) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun sendFamilyInvite(id: String?, userId: String?, type: Int, cb: (Boolean, Any?) -> Unit) {
        // userId and type follow id in the same order they are declared, and type is not
        // range-checked before sending.
        getService().operateLeagueAdmin(id, userId, type).request { onResponse { _, data -> cb(true, data) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    /**
     * The body must be a non-null FamilyListItem, unlike editFamily, which accepts a nullable
     * FamilyEditBody.
     */
    override fun updateFamilyItem(body: FamilyListItem, cb: (Boolean, Any?) -> Unit) {
        getService().createFamily(body).request { onResponse { _, res -> cb(true, res) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun applyFamily(id: String?, message: String?, cb: (Boolean, Any?) -> Unit) {
        getService().inviteJoin(id, message).request { onResponse { _, res -> cb(true, res) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun leaveFamily(id: String?, reason: String?, cb: (Boolean, Any?) -> Unit) {
        getService().summonMembers(id, reason).request { onResponse { _, res -> cb(true, res) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun kickMember(id: String?, cb: (Boolean, Any?) -> Unit) {
        getService().getClassifyList(id).request { onResponse { _, members -> cb(true, members) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun queryFamilyRank(id: String?, cb: (Boolean, Any?) -> Unit) {
        getService().getLeagueAdminList(id).request { onResponse { _, ranks -> cb(true, ranks) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun fetchFamilyNotice(id: String?, cb: (Boolean, Any?) -> Unit) {
        getService().dismissFamily(id).request { onResponse { _, notice -> cb(true, notice) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun transferOwner(id: String?, cb: (Boolean, Any?) -> Unit) {
        getService().getMemberFamilyInfo(id).request { onResponse { _, room -> cb(true, room) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    /**
     * changeRole receives id, memberId, role and name in parameter order, and swapping memberId
     * and name would still compile because both are String?.
     */
    override fun modifyFamilyMember(id: String?, memberId: String?, role: Int, name: String?, cb: (Boolean, Any?) -> Unit) {
        getService().changeRole(id, memberId, role, name).request { onResponse { _, res -> cb(true, res) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun cancelApply(id: String?, cb: (Boolean, Any?) -> Unit) {
        getService().upgradeFamily(id).request { onResponse { _, res -> cb(true, res) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun loadFamilyPage(id: String?, page: Int, cb: (Boolean, Any?) -> Unit) {
        // The response lambda names its payload page, which shadows the Int parameter, so cb
        // receives the response data rather than the page number that was requested.
        getService().upgradeWithCost(id, page).request { onResponse { _, page -> cb(true, page) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun answerJoin(id: String?, applicantId: String?, agree: Boolean, reason: String?, cb: (Boolean, Any?) -> Unit) {
        // agree is the only argument converted before sending: true becomes 3 and false becomes 4,
        // so answerJoin(id, a, true, r) calls the service with 3, while applicantId and reason
        // pass through unchanged.
        getService().answerJoin(id, applicantId, if (agree) 3 else 4, reason).request { onResponse { _, res -> cb(true, res) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun setFamilyName(id: String?, name: String?, cb: (Boolean, Any?) -> Unit) {
        getService().quitFamily(id, name).request { onResponse { _, res -> cb(true, res) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun fetchFamilyList(cb: (Boolean, Any?) -> Unit) {
        getService().getQuitCdTime().request { onResponse { _, res -> cb(true, res) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun searchFamily(keyword: String?, type: String?, cb: (Boolean, Any?) -> Unit) {
        getService().inviteToGroup(keyword, type).request { onResponse { _, res -> cb(true, res) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun reportFamily(id: String?, reason: String?, cb: (Boolean, Any?) -> Unit) {
        getService().swapFamily(id, reason).request { onResponse { _, res -> cb(true, res) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun fetchMyFamily(cb: (Boolean, Any?) -> Unit) {
        getService().getCreateCondition().request { onResponse { _, family -> cb(true, family) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun queryFamilyById(id: String?, cb: (Boolean, Any?) -> Unit) {
        getService().checkUpgrade(id).request { onResponse { _, f -> cb(true, f) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun fetchFamilyTask(period: Int, cb: (Boolean, Any?) -> Unit) {
        getService().getHomeList(period).request { onResponse { _, list -> cb(true, list) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun listRoomFamilies(room_id: String?, page: Int?, cb: (Boolean, Any?) -> Unit) {
        // page is Int? here, unlike the Int in loadFamilyPage, so a null page reaches
        // getFriendList unchanged.
        getService().getFriendList(room_id, page).request { onResponse { _, res -> cb(true, res) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun checkFamilyName(name: String?, cb: (Boolean, Any?) -> Unit) {
        getService().getFamilyDetail(name).request { onResponse { _, res -> cb(true, res) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun fetchFamilyRanking(cb: (Boolean, Any?) -> Unit) {
        getService().getUserTeacher().request { onResponse { _, res -> cb(true, res) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun queryFamilyMedal(id: String?, cb: (Boolean, Any?) -> Unit) {
        getService().getMemberInfo(id).request { onResponse { _, m -> cb(true, m) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun fetchFamilyHome(cb: (Boolean, Any?) -> Unit) {
        getService().getLeagueFamilyList().request { onResponse { _, res -> cb(true, res) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    override fun editFamily(body: FamilyEditBody?, cb: (Boolean, Any?) -> Unit) {
        // body may be null and is forwarded as is, so nothing here requires a body to be present.
        getService().editFamily(body).request { onResponse { _, res -> cb(true, res) }; onFailure { _, _ -> cb(false, null) }; onError { _, _ -> cb(false, null) } }
    }

    /**
     * The service is looked up by class on every call and is not kept in a field, so whether the
     * same instance is reused depends on getDefaultService.
     */
    private fun getService(): FamilyService = ApiClient.getDefaultService(FamilyService::class.java)
}
