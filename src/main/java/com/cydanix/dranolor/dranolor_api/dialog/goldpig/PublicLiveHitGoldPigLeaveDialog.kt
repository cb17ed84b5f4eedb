/*
 * A leave dialog with a title, two buttons and their callbacks, each stored through setters that
 * return Unit and so cannot be chained. Unlike the double-game dialog, onCreateView inflates a new
 * binding on every call and rebinds it. Values set before any view creation, including a
 * recreation, are therefore applied. The title and positive label are always written, even when
 * null, while the negative label is written only when it is non-null. Either button invokes its
 * callback and then dismisses with state loss allowed.
 */
package com.cydanix.dranolor.dranolor_api.dialog.goldpig

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogHitPigLeaveBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * A leave-confirmation dialog. Its title and buttons are bound each time the view is
 * created.
 */
class  PublicLiveHitGoldPigLeaveDialog : BaseDialogFragment() {

    private var mBinding: PublicLiveDialogHitPigLeaveBinding? = null
    private var mTitle: String? = null
    private var mNegativeText: String? = null
    /**
     * The extra parentheses do not change the type; it is a nullable no-argument callback, the
     * same as mPositiveAction.
     */
    private var mNegativeAction:((() -> Unit)?) ?=null
    private var mPositiveText: String? = null
    private var mPositiveAction: ((() -> Unit)?)? = null

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    fun initView() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A null title clears the text the layout gave this view, because the value is assigned
        // without a null check, unlike the negative label below.
        mBinding?.textView?.text = mTitle
        mBinding?.stateText2?.text = mPositiveText
        mBinding?.stateText2?.setOnClickListener {
            mPositiveAction?.invoke()
            dismissAllowingStateLoss()
        }
        // This view's text comes from mNegativeText when it is set, otherwise from the layout.
        mNegativeText?.let { mBinding?.stateText1?.text = it }
        mBinding?.stateText1?.setOnClickListener {
            mNegativeAction?.invoke()
            dismissAllowingStateLoss()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each inflation binds the views from the current setter values.
        mBinding = PublicLiveDialogHitPigLeaveBinding.inflate(inflater, container, false);
        initView()
        return mBinding?.getRoot()
    }

    /**
     * Only delegates to the superclass; no state is reset, so the stored callbacks stay set for a
     * later show.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    /**
     * A null text keeps the layout's own label, but a null action still replaces any earlier
     * callback.
     */
    fun setNegaiveBtn(text:String?,action:(() -> Unit)?){
        mNegativeText = text
        mNegativeAction = action
    }
    fun setPositiveBtn(text:String?,action:(() -> Unit)?){
        mPositiveText = text
        mPositiveAction = action
    }

    fun setTitle(titleStr:String?){
        mTitle = titleStr
    }

}
