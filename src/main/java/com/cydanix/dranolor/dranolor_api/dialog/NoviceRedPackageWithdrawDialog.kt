/*
 * Shows a promotional dialog with a looping animation, a close image and a confirm button that
 * opens the current member's wallet page. Each time the view is first built, and on each button
 * press, it sends a report with scene 7 and an operation code for that action: 2 on creation, 6 on
 * close and 4 on confirm. Once the views are set up, it writes false under
 * SHOW_NOVICE_REDPAKAGE_WITHDRAW in the non-clearing store.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import session.UserSession
import app.dravolin.DravoLinReporter
import app.router.Router2
import app.storage4.KvStoreManager
import com.cydanix.dranolor.dranolor_api.databinding.DialogNoviceRedPackageWithdrawBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.common.repo.DravoLinBody
import com.daltavia.core.uikit.containers.BaseDialogFragment

open class NoviceRedPackageWithdrawDialog : BaseDialogFragment() {

    companion object {
        const val SHOW_NOVICE_REDPAKAGE_WITHDRAW = "show_novice_red_package_withdraw"
    }

    private var mBinding: DialogNoviceRedPackageWithdrawBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Router2.inject(this)
        // The binding is never reset, so inflation, window sizing and the creation report happen
        // only on the first onCreateView. Later calls return the same root.
        if (null == mBinding) {
            mBinding = DialogNoviceRedPackageWithdrawBinding.inflate(inflater, container, false)
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            DravoLinBody().apply {
                this.scene = 7
                this.operation = 2
            }.let {
                DravoLinReporter.report(it)
            }
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * 初始化view
     */
    private fun initView() {
        mBinding?.svgaImage?.setmLoops(-1)
        mBinding?.svgaImage?.showEffect("novice_red_package_withdraw.svga", null)
        mBinding?.imageView?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Dismissing with state loss allowed means a tap after the host has saved its
                // state does not throw.
                dismissAllowingStateLoss()
                DravoLinBody().apply {
                    this.scene = 7
                    this.operation = 6
                }.let {
                    DravoLinReporter.report(it)
                }
            }
        })
        mBinding?.confirmButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The wallet is opened for the signed-in member's id before the dialog dismisses,
                // and the confirm report is sent after both.
                Router2.build3("/member/my_wallet")
                        .addParameter("member_id", UserSession.getMemberId())
                        .execute()
                dismissAllowingStateLoss()
                DravoLinBody().apply {
                    this.scene = 7
                    this.operation = 4
                }.let {
                    DravoLinReporter.report(it)
                }
            }
        })
        // This runs whenever the view is created, so the flag is cleared as soon as the dialog is
        // shown, whether or not any button is pressed.
        KvStoreManager.getNotClearStore().put(SHOW_NOVICE_REDPAKAGE_WITHDRAW, false)
    }
}
