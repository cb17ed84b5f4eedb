/*
 * Backs the red-package wallet screens. Each public action either launches in viewModelScope or
 * suspends on a RedPackageApi call, then publishes the outcome to a flow the UI collects. Package
 * info and the ways list are StateFlows that keep their latest value. Records, exchange, withdraw
 * and first-pay results are SharedFlows without replay, so only collectors already active receive
 * them. Exchange and withdraw both reload package info after success, and on a server error whose
 * code is 10005 they open showRealNameHint. A withdraw can be screened first with
 * checkWithdrawBeforeRequest.
 */
package com.quararo.game.game_redpackage.vm

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine2.Globals.ToastUtils
import app.garden.anim.GardenGuideTracker
import app.live.cpgift.NavManager
import app.log4.Logger2
import app.redpacket.RedPackageApi
import app.router.Router2
import com.quararo.game.game_redpackage.bean.GameGetRedPackageWayResponse
import com.quararo.game.game_redpackage.bean.GameRedPackageRecordResponse
import com.quararo.game.game_redpackage.bean.GameWithDrawRecordListResponse
import com.cydanix.core.common.data.pay.FirstPayStatusBean
import com.cydanix.core.common.data.wechat.WeChatLoginResponse
import com.cydanix.feature.common.bean.bean.GameRedPackageInfoBean
import com.cydanix.feature.common.bean.bean.GameRedPackageWithdrawBean
import com.cydanix.feature.member.member_wallet.activity.UploadingCardActivity
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.kotlin_ext.HttpResult
import com.daltavia.core.common.kotlin_ext.awaitValue
import callback.RouterCallback
import com.daltavia.core.uikit.component.hintDialog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MyRedPackageViewModel : ViewModel() {
    private val TAG = "MyRedPackageViewModel"

    /**
     * Every network call below goes through this one instance and comes back as an HttpResult:
     * success with data, error with an apiResult, or fail with an exp.
     */
    private val repository = RedPackageApi()

    /**
     * Null until the first load and again after any failed load. Being a StateFlow, re-emitting a
     * value equal to the current one does not notify collectors again.
     */
    private var mutablePackageInfo = MutableStateFlow<GameRedPackageInfoBean?>(null)
    val packageInfo = mutablePackageInfo.asStateFlow()

    /**
     * No replay, so a status emitted while nothing collects is dropped; the screen must collect
     * before calling checkFirstPayStatus.
     */
    private var mutableFirstPayStatus = MutableSharedFlow<FirstPayStatusBean?>()
    val firstPayStatus = mutableFirstPayStatus

    private var mutableRecordList = MutableSharedFlow<GameRedPackageRecordResponse?>()
    val recordList = mutableRecordList.asSharedFlow()

    private var mutableWithdrawRecordList = MutableSharedFlow<GameWithDrawRecordListResponse?>()
    val withdrawRecordList = mutableWithdrawRecordList.asSharedFlow()

    private var mutableGetWayList = MutableStateFlow<GameGetRedPackageWayResponse?>(null)
    val getWayList = mutableGetWayList.asStateFlow()

    private var mutableExchangeSuccess: MutableSharedFlow<Boolean?> = MutableSharedFlow()
    val exchangeSuccess = mutableExchangeSuccess.asSharedFlow()

    /**
     * First is whether the whole withdraw chain succeeded. Second is the bean passed to withDraw
     * on success and is always null on failure.
     */
    private var mutableWithdrawResult = MutableSharedFlow<Pair<Boolean, GameRedPackageWithdrawBean?>>()
    val withdrawResult = mutableWithdrawResult.asSharedFlow()

    fun exchangePackage2Coin(packageId: Int) {
        viewModelScope.launch {
            // On success, true is emitted before loadPackageInfo starts its own coroutine, so
            // collectors of exchangeSuccess see the result before the refreshed info arrives.
            val httpResult = repository.getRedPackageStage(packageId)
            when (httpResult) {
                is HttpResult.OnHttpSuccess -> {
                    Logger2.info(TAG, "exchangePackage2Coin::OnHttpSuccess")
                    mutableExchangeSuccess.emit(true)
                    loadPackageInfo()
                }

                is HttpResult.OnHttpError -> {
                    Logger2.error(TAG, "exchangePackage2Coin::OnHttpError: ${httpResult.apiResult}")
                    // False goes out before the code check, so the failure event is sent even when
                    // the dialog follows.
                    mutableExchangeSuccess.emit(false)
                    // code == 10005 ，需要拉起实名认证弹窗
                    httpResult.apiResult?.let {
                        if(it.code == 10005) {
                            showRealNameHint(it)
                        }
                    }
                }

                is HttpResult.OnHttpFail -> {
                    Logger2.error(TAG, "exchangePackage2Coin::OnHttpFail: ${httpResult.exp}")
                    mutableExchangeSuccess.emit(false)
                }
            }
        }
    }

    fun withDraw(bean: GameRedPackageWithdrawBean?, needCheck: Boolean = false) {
        viewModelScope.launch {
            // Three steps, each gating the next: the bind route must report success, its code must
            // be confirmed by getRedPackageByCode, and only then is withdraw called. Any failed
            // step emits (false, null) and stops.
            val wechatCodeResponse = (Router2.build("/login/wechat/bind")
                .execute() as RouterCallback<WeChatLoginResponse>)
                .awaitValue()
            if (wechatCodeResponse.success != true) {
                ToastUtils.showToast("绑定微信失败，请稍后再试")
                mutableWithdrawResult.emit(Pair(false, null))
                return@launch
            }
            GardenGuideTracker.reportGuideStep("4-8")
            // Error and fail results alike end here without their code being read, so the
            // real-name dialog can only come from the final withdraw step.
            val confirmResult = repository.getRedPackageByCode(wechatCodeResponse.code)
            if (confirmResult !is HttpResult.OnHttpSuccess) {
                ToastUtils.showToast("绑定微信失败")
                mutableWithdrawResult.emit(Pair(false, null))
                return@launch
            }
            GardenGuideTracker.reportGuideStep("4-9")
            // A null bean withdraws stage 0, and needCheck is passed through unchanged as the
            // force flag.
            val stageId = bean?.stage_id ?: 0
            val withDrawResult = repository.withdraw(stageId, force = needCheck)
            if (withDrawResult is HttpResult.OnHttpSuccess) {
                // The route gets wechat_query from the response, which may be null. Its return
                // value is not inspected; the success pair and an info reload follow once execute
                // returns.
                Router2.build("/confirm/wechat/pay")
                    .addParameter("query", withDrawResult.data?.wechat_query)
                    .execute()
                    .also {
                        mutableWithdrawResult.emit(Pair(true, bean))
                        loadPackageInfo()
                    }
            } else {
                mutableWithdrawResult.emit(Pair(false, null))
                if (withDrawResult is HttpResult.OnHttpError) {
                    withDrawResult.apiResult?.let {
                        if (it.code == 10005) {
                            showRealNameHint(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends instead of launching, so the caller can act on the answer inline before calling
     * withDraw. can_cash true wins over any message; otherwise a non-empty popup, with the toast
     * carried along, beats a lone toast, and empty strings count as absent. Example: can_cash
     * false, popup_content "", toast "t" gives ShowToast("t"); can_cash null with both empty gives
     * Allowed.
     */
    suspend fun checkWithdrawBeforeRequest(stageId: Int): WithdrawCheckResult {
        when (val checkResult = repository.getWithdrawCheck(stageId)) {
            is HttpResult.OnHttpSuccess -> {
                val response = checkResult.data
                val toast = response?.toast?.takeIf { it.isNotEmpty() }
                val popupContent = response?.popup_content?.takeIf { it.isNotEmpty() }

                return when {
                    response?.can_cash == true -> WithdrawCheckResult.Allowed
                    popupContent != null -> WithdrawCheckResult.ShowPopup(popupContent, toast)
                    toast != null -> WithdrawCheckResult.ShowToast(toast)
                    else -> WithdrawCheckResult.Allowed
                }
            }

            is HttpResult.OnHttpError -> {
                Logger2.error(TAG, "checkWithdrawBeforeRequest::OnHttpError: ${checkResult.apiResult}")
                // Only error and fail results block; a successful reply never maps to Blocked.
                return WithdrawCheckResult.Blocked
            }

            is HttpResult.OnHttpFail -> {
                Logger2.error(TAG, "checkWithdrawBeforeRequest::OnHttpFail: ${checkResult.exp}")
                return WithdrawCheckResult.Blocked
            }
        }
    }

    /**
     * The dialog is shown whatever result holds. The positive button starts UploadingCardActivity
     * only when result is non-null and real_name is non-empty, passing the name as the name_title
     * extra; otherwise it starts nothing.
     */
    private fun showRealNameHint(result: ApiResult?) {
        val dialog = hintDialog {
                setTitle("为符合国家相关法律法规要求并保障您的资金安全，请上传本人有效身份证照片~")

                positiveButton("去上传") {
                    result?.run {
                        // 提交时实名认证
                        if (!TextUtils.isEmpty(result.real_name)) {
                            // If no activity is current, the safe call skips the start.
                            app.coroutine2.Globals.AppContext.currentActivity?.startActivity(
                                Intent(app.coroutine2.Globals.AppContext.currentActivity, UploadingCardActivity::class.java)
                                    .putExtra(
                                        "name_title",
                                        result.real_name
                                    )
                            )
                        }
                    }
                }

                singleButton("取消")
            }

        NavManager.showDialog(dialog)
    }

    /** The withdraw mode of the loaded info (0 before it loads); mode 2 checks stamina first. */
    val stamina: Int
        get() = packageInfo.value?.stamina ?: 0

    /** Reloads the package info and tells whether it now reports enough stamina. */
    suspend fun checkStaminaEnough(): Boolean {
        // Awaited, so the check reads the freshly loaded value; a failed reload leaves the info
        // null and the answer false.
        loadPackageInfoSuspend()
        return packageInfo.value?.stamina_enough == true
    }

    fun loadPackageInfo() {
        // Fire-and-forget wrapper for callers outside a coroutine. Use loadPackageInfoSuspend when
        // the caller must wait for the new value.
        viewModelScope.launch {
            loadPackageInfoSuspend()
        }
    }

    suspend fun loadPackageInfoSuspend() {
        val result = repository.getRedPackageInfo()

        when (result) {
            is HttpResult.OnHttpSuccess -> {
                Logger2.info(TAG, "OnHttpSuccess::data-> ${result.data?.red_packet}")
                // The as? cast turns data of any other type into null, which clears the info just
                // as a failure does.
                mutablePackageInfo.emit(result.data as? GameRedPackageInfoBean)
            }

            is HttpResult.OnHttpError -> {
                Logger2.error(TAG, "OnHttpError: ${result.apiResult}")
                // Errors clear previously loaded info rather than keeping stale values.
                mutablePackageInfo.emit(null)
            }

            is HttpResult.OnHttpFail -> {
                Logger2.error(TAG, "OnHttpFail: ${result.exp}")
                mutablePackageInfo.emit(null)
            }
        }
    }

    // 检查用户是否是第一次充值
    fun checkFirstPayStatus() {
        viewModelScope.launch {
            // force_refresh is passed as true. The awaited value is emitted as-is, with no success
            // check, unlike the repository calls.
            val statusResponse = (Router2.build("/keepsake/get/first_paid_status")
                .addParameter("force_refresh", true)
                .execute() as RouterCallback<FirstPayStatusBean>)
                .awaitValue()

            mutableFirstPayStatus.emit(statusResponse)
        }
    }

    // 获取获得红包方式列表
    fun loadGetRedPackageWaysList() {
        viewModelScope.launch {
            val result = repository.getRedPackageWay()
            when (result) {
                is HttpResult.OnHttpSuccess -> {
                    Logger2.info(TAG, "loadGetRedPackageWaysList::OnHttpSuccess::data-> ${result.data?.receive_path}")
                    // Held in a StateFlow, so a screen that starts collecting later still gets the
                    // latest list, or null after a failure.
                    mutableGetWayList.emit(result.data)
                }
                is HttpResult.OnHttpError -> {
                    Logger2.error(TAG, "loadGetRedPackageWaysList::OnHttpError: ${result.apiResult}")
                    mutableGetWayList.emit(null)
                }
                is HttpResult.OnHttpFail -> {
                    Logger2.error(TAG, "loadGetRedPackageWaysList::OnHttpFail: ${result.exp}")
                    mutableGetWayList.emit(null)
                }
            }
        }
    }

    // 加载红包流水记录列表
    fun loadRedPackageRecordList(page: Int) {
        viewModelScope.launch {
            // Each call emits exactly one event for the requested page: data on success, null
            // otherwise. The ViewModel keeps no earlier pages, and with no replay the event is
            // lost if nothing is collecting.
            val result = repository.getRedPackageRecord(page)
            when (result) {
                is HttpResult.OnHttpSuccess -> {
                    Logger2.info(TAG, "loadRedPackageRecordList::OnHttpSuccess::data-> ${result.data?.record_list}")
                    mutableRecordList.emit(result.data)
                }
                is HttpResult.OnHttpError -> {
                    Logger2.error(TAG, "loadRedPackageRecordList::OnHttpError: ${result.apiResult}")
                    mutableRecordList.emit(null)
                }
                is HttpResult.OnHttpFail -> {
                    Logger2.error(TAG, "loadRedPackageRecordList::OnHttpFail: ${result.exp}")
                    mutableRecordList.emit(null)
                }
            }
        }
    }

    // 提现记录
    fun loadWithdrawRecordList(page: Int) {
        viewModelScope.launch {
            // Same single-event pattern as the record list, using getWithdrawRecords.
            val result = repository.getWithdrawRecords(page)
            when (result) {
                is HttpResult.OnHttpSuccess -> {
                    Logger2.info(TAG, "loadWithdrawRecordList::OnHttpSuccess::data-> ${result.data?.cash_list}")
                    mutableWithdrawRecordList.emit(result.data)
                }
                is HttpResult.OnHttpError -> {
                    Logger2.error(TAG, "loadWithdrawRecordList::OnHttpError: ${result.apiResult}")
                    mutableWithdrawRecordList.emit(null)
                }
                is HttpResult.OnHttpFail -> {
                    Logger2.error(TAG, "loadWithdrawRecordList::OnHttpFail: ${result.exp}")
                    mutableWithdrawRecordList.emit(null)
                }
            }
        }
    }

    /**
     * Outcome of checkWithdrawBeforeRequest. Allowed and Blocked carry nothing, while ShowPopup
     * keeps the toast alongside the content so a caller can show both.
     */
    sealed class WithdrawCheckResult {
        object Allowed : WithdrawCheckResult()
        object Blocked : WithdrawCheckResult()
        data class ShowToast(val message: String) : WithdrawCheckResult()
        data class ShowPopup(val content: String, val toast: String?) : WithdrawCheckResult()
    }
}
