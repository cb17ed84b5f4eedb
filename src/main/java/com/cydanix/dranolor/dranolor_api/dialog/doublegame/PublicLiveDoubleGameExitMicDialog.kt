/*
 * A two-button confirmation dialog whose title, button labels and click callbacks are stored by
 * chainable setters before it is shown. onCreateView inflates the binding only once and then calls
 * initView, which copies the stored values into the views. Setters therefore take effect only if
 * they are called before the first view creation. Each button runs its callback, if one was given,
 * and then dismisses the dialog with state loss allowed.
 */
package com.cydanix.dranolor.dranolor_api.dialog.doublegame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogDoubleGameExitMicBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PublicLiveDoubleGameExitMicDialog : BaseDialogFragment() {

    /**
     * Null until the first onCreateView, then kept for the fragment's lifetime, which lets the
     * guard in onCreateView skip later inflations.
     */
    private var mBinding: PublicLiveDialogDoubleGameExitMicBinding? = null
    private var mTitle: String? = null
    private var mNegativeText: String? = null
    private var mNegativeAction: (() -> Unit)? = null
    private var mPositiveText: String? = null
    private var mPositiveAction: (() -> Unit)? = null

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    /**
     * Reads the stored fields once, so the views show whatever the setters held at that moment; a
     * null label leaves the view with empty text.
     */
    fun initView() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mBinding?.titleText?.text = mTitle
        mBinding?.firstText?.text = mNegativeText
        mBinding?.secondText?.text = mPositiveText

        // The callback runs before dismissal, so it still sees the dialog attached; a null action
        // makes the button only dismiss.
        mBinding?.firstText?.setOnClickListener {
            mNegativeAction?.invoke()
            dismissAllowingStateLoss()
        }

        mBinding?.secondText?.setOnClickListener {
            mPositiveAction?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If the view is created again, the existing binding and root are reused without
        // rebinding, so setter calls made after the first inflation never reach the screen.
        if (mBinding == null) {
            mBinding = PublicLiveDialogDoubleGameExitMicBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.getRoot()
    }

    /**
     * Returns the same instance so calls can be chained, e.g. setTitle(t).setNegativeBtn(a,
     * f).setPositiveBtn(b, g).
     */
    fun setNegativeBtn(text: String?, action: (() -> Unit)?): PublicLiveDoubleGameExitMicDialog {
        mNegativeText = text
        mNegativeAction = action
        return this@PublicLiveDoubleGameExitMicDialog
    }

    fun setPositiveBtn(text: String?, action: (() -> Unit)?): PublicLiveDoubleGameExitMicDialog {
        mPositiveText = text
        mPositiveAction = action
        return this@PublicLiveDoubleGameExitMicDialog
    }

    fun setTitle(title: String?): PublicLiveDoubleGameExitMicDialog {
        mTitle = title
        return this@PublicLiveDoubleGameExitMicDialog
    }
}
