/*
 * A bottom sheet dialog that inflates its binding once and wires two image clicks. The back image
 * only closes the dialog. The logo image closes the dialog and then runs the callback stored by
 * setNextAction, so that callback has to be set before the user taps the logo.
 */
package cn.com.elradex.login.api.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import cn.com.elradex.login.api.databinding.DialogBottomPhoneLoginBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment

@Suppress("UNUSED")
class BottomPhoneLoginDialog : BaseBottomDialogFragment() {

    private var mBinding: DialogBottomPhoneLoginBinding? = null

    private var nextAction: (() -> Unit)? = null

    override val defaultViewModelCreationExtras: CreationExtras
        get() {
            return super.defaultViewModelCreationExtras
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives view recreation, so inflation and click wiring happen only on the
        // first onCreateView; later calls return the same root.
        if (null == mBinding) {
            mBinding = DialogBottomPhoneLoginBinding.inflate(inflater, container, false)

            initView()
        }

        return mBinding?.root
    }

    private fun initView() {
        mBinding?.backImage?.setOnClickListener {
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mBinding?.logoImage?.setOnClickListener {
            dismissAllowingStateLoss()
            nextAction?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun setNextAction(action: () -> Unit) {
        this.nextAction = action
    }
}
