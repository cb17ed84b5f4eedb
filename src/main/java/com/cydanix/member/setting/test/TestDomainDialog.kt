/*
 * Pings one Pingable domain and shows its output in a dialog. The owner calls setDomainManager and
 * then shows the dialog. On the first onCreateView the binding is inflated and initView starts the
 * ping, whose callback lines pile up in the text view.
 */
package com.cydanix.member.setting.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.domain.Pingable
import com.cydanix.member.setting.databinding.DialogTestDomainBinding
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.uikit.containers.BaseDialogFragment

class TestDomainDialog : BaseDialogFragment() {

    /**
     * Kept after the first inflation, so a later onCreateView returns the same root and does not
     * start another ping.
     */
    private var mBinding: DialogTestDomainBinding? = null
    /**
     * Null until setDomainManager runs. If it is still null when the coroutine runs, the safe call
     * skips the ping and the text stays as it is.
     */
    private var domainManager: Pingable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DialogTestDomainBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    // Pings the domain and appends every reported line to the text view
    private fun initView() {
        mBinding?.apply {
            // Runs in the fragment's lifecycleScope, so the ping is cancelled when the fragment is
            // destroyed.
            lifecycleScope.launchSafe {
                domainManager?.ping {
                    // Each result goes after the current text on a new line, so text A followed by
                    // result B reads as A, a newline, then B.
                    domainText.text = "${domainText.text}\n$it"
                }
            }
        }
    }

    fun setDomainManager(manager: Pingable) {
        domainManager = manager
    }
}
