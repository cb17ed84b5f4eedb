/*
 * Turns a CP PK result into on-screen feedback: pk_type 0 or 1 picks a branch, and the result code
 * in that branch picks a win dialog, a fail dialog or a tie toast. Every dialog goes through the
 * private showDialog helper, which passes it to NavManager with default options. A null info, or
 * any pk_type or result other than those listed, shows nothing.
 */
package app.priletec

import app.config6.ConfigManager
import app.coroutine2.Globals.ToastUtils
import app.live.cpgift.NavManager
import com.cydanix.feature.common.bean.bean.dranolor.CpPkResultInfo
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveAdvancedCpPkResultWin3Dialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveCpPkResultFailDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveJuniorCpPkResultWin3Dialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveJuniorCpPkResultWinDialog

object CpPkResultHandler {
    fun showCpPkResult(cpPkResultInfo: CpPkResultInfo?) {
        // A null cpPkResultInfo makes the subject null, so no branch matches; inside the branches
        // the info is smart-cast to non-null.
        when (cpPkResultInfo?.pk_type) {
            0 -> {
                when (cpPkResultInfo.result) {
                    1 -> {
                        // The reward dialog appears only when win_times is exactly 3 and reward is
                        // non-null and non-empty. For example, win_times 3 with an empty reward
                        // falls through to the plain win dialog.
                        if (cpPkResultInfo.win_times == 3 && cpPkResultInfo.reward?.isNullOrEmpty() == false) {
                            val dialog = PublicLiveJuniorCpPkResultWin3Dialog()
                            dialog.bindData(cpPkResultInfo.reward)
                            showDialog(dialog)
                        } else {
                            showDialog(PublicLiveJuniorCpPkResultWinDialog())
                        }
                    }
                    2 -> {
                        val dialog = PublicLiveCpPkResultFailDialog()
                        // The text comes from cp_pk_config in the app configuration; if the
                        // config, cp_pk_config or the field is null, bindContent receives null.
                        dialog.bindContent((ConfigManager.getInstance().get() as AppConfiguration?)?.cp_pk_config?.fail_punishment_desc)
                        showDialog(dialog)
                    }
                    0 -> {
                        ToastUtils.show("本场pk比分打平")
                    }
                }
            }
            1 -> {
                when (cpPkResultInfo.result) {
                    1 -> {
                        val dialog = PublicLiveAdvancedCpPkResultWin3Dialog()
                        dialog.bindData(cpPkResultInfo.gold_integral, cpPkResultInfo.gold_desc)
                        showDialog(dialog)
                    }
                    2 -> {
                        // Unlike the pk_type 0 failure, this fail dialog is shown without any
                        // bound content.
                        showDialog(PublicLiveCpPkResultFailDialog())
                    }
                    0 -> {
                        ToastUtils.show("本场pk比分打平")
                    }
                }
            }
        }
    }

    /**
     * 显示对话框
     * @param dialog 要显示的 Fragment
     */
    private fun showDialog(dialog: androidx.fragment.app.Fragment) {
        NavManager.showDialogWithDefaults(dialog)
    }
}
