/*
 * Wraps wallet repository calls for withdrawal preview, bill detail, wallet refresh, Zfb face
 * verification, Zfb auth and score exchange. Most calls relay results to the optional
 * WalletCallback; refreshWallet and getZfbAuthParams hand them to the caller's callback instead.
 * exchangeScore checks its amounts locally and shows a toast and returns on bad values.
 */
package app.wallet.presenter

import app.coroutine2.Globals.ToastUtils
import app.wallet.callback.BillInfoCallback
import app.wallet.callback.WalletCallback
import com.cydanix.feature.member.member_wallet.bean.ExchangeTypeBean
import com.cydanix.feature.member.member_wallet.bean.ZfbAuthParamsResult
import iill.WalletApi
import iill.WalletApiProvider
import session.UserSession

class WithdrawPresenter(mView: WalletCallback?) : BillInfoCallback {
    val view: WalletCallback? = mView
    private var repository: WalletApi = WalletApiProvider.repository

    fun previewWithdraw(money: Long?) {
        // A null amount is sent as 0 rather than skipped.
        repository.previewWithdraw(money?:0) { success, data, errorMsg ->
            view?.onWithDrawInfoChecked(success, data, errorMsg)
        }
    }

    override fun loadBillInfo(billNo: String?, isWithdraw: Boolean) {
        // The view hears nothing when the lookup fails.
        repository.getBillDetail(billNo) { success, billInfo ->
            if (success) view?.showBillsInfo(billInfo, isWithdraw)
        }
    }

    fun refreshWallet(cb: (Boolean) -> Unit) {
        repository.refreshWallet(cb)
    }

    fun loadMemberInfo(currentMemberId: String?) {
        view?.showMemberInfo(UserSession.getCurrentMember())
    }

    fun startZfbFace(zfbTransId: String?) {
        repository.verifyZfbFace(zfbTransId) { success, bean ->
            view?.onZfbFaceCompleted(success, bean)
        }
    }

    fun getZfbAuthParams(cb: (Boolean, ZfbAuthParamsResult?) -> Unit) {
        repository.getZfbAuthParams { success, result ->
            cb(success, result)
        }
    }

    fun checkZfbStatus() {
        repository.getZfbAuthResult { status, msg ->
            view?.onZfbStatusChecked(status, msg)
        }
    }

    fun exchangeScore(bean: ExchangeTypeBean, from: Int) {
        val score = bean.score
        if (score <= 0) {
            ToastUtils.showToast("要兑换的积分不能为空或负值")
            return
        }

        // Source 2 still needs a positive score from the check above: score 0 with balance 50 is
        // rejected before the balance is read.
        if (from == 2) {
            val balance = bean.balance
            if (balance <= 0) {
                ToastUtils.showToast("要兑换的余额不能为空或负值")
                return
            }
            repository.deductCoins(balance) { success ->
                if (success) view?.onExchangeSuccess(from)
            }
            return
        }

        // sources 0 and 1 are sent as exchange types 1 and 0
        val type = when (from) {
            0 -> 1
            1 -> 0
            else -> return
        }

        // Any source other than 0, 1 or 2 has returned before this call, so nothing is exchanged
        // and no toast is shown.
        repository.exchangeCoins(score, type) { success ->
            if (success) view?.onExchangeSuccess(from)
        }
    }
}
