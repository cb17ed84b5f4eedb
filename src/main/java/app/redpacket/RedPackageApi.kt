/*
 * Exposes RedPackageService endpoints as suspend functions that return HttpResult. Each method
 * fetches the service from ApiClient.instance on every call, builds the request and suspends in
 * awaitResponse until the response arrives. No state is held between calls, so the methods can be
 * called in any order. Arguments pass through unchanged, with no checks here on page numbers, ids
 * or a null code.
 */
package app.redpacket

import app.network.ApiClient
import app.redpacket.service.RedPackageService
import com.quararo.game.game_redpackage.bean.GameGetRedPackageWayResponse
import com.quararo.game.game_redpackage.bean.GameRedPackageRecordResponse
import com.quararo.game.game_redpackage.bean.GameWithDrawRecordListResponse
import com.quararo.game.game_redpackage.bean.GameWithDrawResponse
import com.quararo.game.game_redpackage.bean.GameWithdrawCheckResponse
import com.cydanix.feature.common.bean.bean.GameRedPackageInfoBean
import com.daltavia.core.common.kotlin_ext.HttpResult
import com.daltavia.core.common.kotlin_ext.awaitResponse

class RedPackageApi {

    /**
     * page is forwarded as given; its numbering base and any range check are left to the service.
     */
    suspend fun getRedPackageRecord(page: Int): HttpResult<GameRedPackageRecordResponse> {
        val call = ApiClient.instance.getDefaultService(RedPackageService::class.java)
            .redPackageRecordRequest(page)
        return call.awaitResponse()
    }

    /**
     * The result type is HttpResult<Any>, so callers get an untyped body and must cast it
     * themselves.
     */
    suspend fun getRedPackageStage(stage_id: Int): HttpResult<Any> {
        return ApiClient.instance.getDefaultService(RedPackageService::class.java)
            .getRedPackageStage(stage_id)
            .awaitResponse()
    }

    /**
     * A null code is passed straight to the service call rather than rejected here.
     */
    suspend fun getRedPackageByCode(code: String?): HttpResult<Any> {
        return ApiClient.instance.getDefaultService(RedPackageService::class.java)
            .getRedPackageByCode(code)
            .awaitResponse()
    }

    /**
     * Same stage id as withdraw takes, letting a caller check before calling withdraw.
     */
    suspend fun getWithdrawCheck(stageId: Int): HttpResult<GameWithdrawCheckResponse> =
        ApiClient.instance.getDefaultService(RedPackageService::class.java)
            .getWithdrawCheck(stageId)
            .awaitResponse()


    /**
     * When callers omit the last two arguments, the request carries cash_type 7 and force false.
     */
    suspend fun withdraw(stage_id: Int, cash_type: Int = 7, force: Boolean = false): HttpResult<GameWithDrawResponse> {
        return ApiClient.instance.getDefaultService(RedPackageService::class.java)
            .withdraw(stage_id,cash_type,force)
            .awaitResponse()
    }

    /**
     * Pages through withdrawal records in the same way getRedPackageRecord pages through red
     * package records.
     */
    suspend fun getWithdrawRecords(page: Int): HttpResult<GameWithDrawRecordListResponse> {
        val call = ApiClient.instance.getDefaultService(RedPackageService::class.java)
            .withdrawRecordRequest(page)
        return call.awaitResponse()
    }

    suspend fun getRedPackageWay(): HttpResult<GameGetRedPackageWayResponse> {
        val call = ApiClient.instance.getDefaultService(RedPackageService::class.java).getRedPackageWay()
        return call.awaitResponse()
    }

    suspend fun getRedPackageInfo(): HttpResult<GameRedPackageInfoBean> {
        val call = ApiClient.instance.getDefaultService(RedPackageService::class.java).getRedPackageInfo()
        return call.awaitResponse()
    }

}
