/*
 * Shows a centred, fixed-size tip dialog whose artwork is picked from two maps keyed by type and
 * whose confirm button runs the optional action. onCreateView inflates the binding once, then
 * fills both images and wires both buttons. onStart, which runs once the dialog window exists,
 * clears that window's background and padding and sizes it from the screen width.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.ScreenUtils2 as DisplayUtil
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.databinding.EchoDialogBlindBoxTipBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * Dialog whose background and close icon follow type (0 to 3); action runs only on confirm, never
 * on the close button. The defaults give the no-argument constructor through which the framework
 * re-creates a shown dialog (rotation, process restore); that one shows type 0 and has no action.
 */
internal class EchoDialogBlindBoxTipUI(val type: Int = 0, val action: (() -> Unit)? = null) : BaseDialogFragment() {

    /**
     * Held so initView and initListener can reach the views; it stays null until onCreateView
     * runs.
     */
    private var mBinding: EchoDialogBlindBoxTipBinding? = null

    /**
     * Background per type; a type outside 0 to 3 has no entry, and initView then falls back to the
     * game image.
     */
    private var bgResMap = hashMapOf(
        0 to R.drawable.echo_blind_box_dialog_game,
        1 to R.drawable.echo_blind_box_dialog_interest,
        2 to R.drawable.echo_blind_box_dialog_constellation,
        3 to R.drawable.echo_blind_box_dialog_life
    )
    private var closeResMap = hashMapOf(
        0 to R.drawable.echo_blind_box_dialog_close_game,
        1 to R.drawable.echo_blind_box_dialog_close_interest,
        2 to R.drawable.echo_blind_box_dialog_close_constellation,
        3 to R.drawable.echo_blind_box_dialog_close_life
    )

    /**
     * Both buttons use dismissAllowingStateLoss, so a tap that comes after the state has been
     * saved still closes the dialog instead of throwing.
     */
    private fun initListener(){
        mBinding?.apply {
            ivClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
            btnConfirm.setOnClickListener {
                action?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initView(){
        mBinding?.apply {
            ivBackground.takeIf { it != null }?.apply {
                setImageResource(
                    bgResMap[type] ?: R.drawable.echo_blind_box_dialog_game
                )
            }
        }

        mBinding?.apply {
            ivClose.takeIf { it != null }?.apply {
                setImageResource(
                    closeResMap[type] ?: R.drawable.echo_blind_box_dialog_close_game
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflation, image setup and listener wiring run only while no binding is held; if one
        // already exists, its root is returned as it is.
        mBinding ?: EchoDialogBlindBoxTipBinding.inflate(inflater, container, false).also {
            mBinding = it
            initView()
            initListener()
        }

        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // With the window background and decor padding cleared, only the inflated layout is drawn,
        // with no default frame or inset around it.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Width is 80% of the screen width and height is 1.4929577 times that width; on a 1080 px
        // wide screen this gives 864 by 1289 px after truncation.
        DisplayUtil.getScreenWidth(context).apply {
            val w = this * 0.8
            val h = 1.4929577f * w
            dialog?.window?.setLayout(w.toInt(), h.toInt())
        }
        // Touches outside the dialog no longer dismiss it.
        dialog?.setCanceledOnTouchOutside(false)
    }
}
