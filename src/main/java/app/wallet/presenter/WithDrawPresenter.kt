/*
 * Runs the main withdraw flow for a WithDrawFlowCallback view. exchange previews an amount and
 * shows it only on success. withdraw and previewWithdraw both call submitAction, with 0 and 1. The
 * reply to 0 decides between the agreement dialog and the withdraw check. The reply to 1 shows a
 * toast only on success. withdrawTo sends coins with account type 0 to the given account.
 */
package app.wallet.presenter

import app.coroutine2.Globals.ToastUtils
import app.wallet.callback.WithDrawFlowCallback
import app.wallet.callback.WithdrawActionCallback
import iill.WalletApi
import iill.WalletApiProvider
import com.cydanix.feature.member.member_wallet.bean.WithDrawPreviewBean
import com.cydanix.feature.member.member_wallet.bean.WithDrawResult
import com.daltavia.core.common.api.ApiResult

class WithDrawPresenter(mView: WithDrawFlowCallback) : WithdrawActionCallback {
    var view: WithDrawFlowCallback = mView
    private var repository: WalletApi = WalletApiProvider.repository

    override fun exchange(money: Long?) {
        repository.previewWithdraw(money ?: 0) { b: Boolean, userBalanceBean: WithDrawPreviewBean?, _: ApiResult? ->
            if (b) {
                view.showWithDrawInfo(userBalanceBean)
            }
        }
    }

    override fun withdraw() {
        repository.submitAction(0) { b: Boolean, apiResult: ApiResult? ->
            // code 8016: the agreement has not been signed yet
            if (apiResult?.code == 8016) {
                view.showSignAgreementDialog()
            } else {
                // Any other outcome, including a failed call without code 8016, lets the view go
                // on with its check.
                view.proceedWithDrawCheck()
            }
        }
    }

    override fun withdrawTo(money: Long?, account: String?) {
        repository.withdrawCoins(money ?: 0, 0, account) { b: Boolean, _: WithDrawResult?, apiResult: ApiResult? ->
            if (apiResult?.code == 10005) {
                view?.showUploadCardDialog(apiResult)
            } else {
                view?.onWithDrawFinish(b)
            }
        }
    }

    override fun previewWithdraw() {
        repository.submitAction(1){ b: Boolean, _: ApiResult? ->
            if (b){
                ToastUtils.show("按照实名的信息签约完成")
            }
        }
    }
}
