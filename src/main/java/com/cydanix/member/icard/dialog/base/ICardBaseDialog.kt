/*
 * Builds a bottom-sheet dialog from a shared layout, filling it through abstract hooks that
 * subclasses implement: title, optional subtitle, optional action button, and a RecyclerView set
 * up with the subclass's layout manager, decoration and adapter. onCreateView inflates the binding
 * and runs initView only on the first call. initView ends by calling refreshButtonState, and each
 * later write to enableBtn restyles the button through that same method. dismiss detaches the
 * dialog's dismiss listener before closing, then removes the fragment itself.
 */
package com.cydanix.member.icard.dialog.base

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.icard.databinding.DialogLayoutIcardChoiceBinding
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import res.DrawableIds

@SuppressLint("ValidFragment")
abstract class ICardBaseDialog<T> : BaseBottomDialogFragment() {
    /**
     * Null until the first onCreateView, so button styling requested before then does nothing; it
     * is kept afterwards, so later onCreateView calls reuse the same views.
     */
    private var mBinding: DialogLayoutIcardChoiceBinding? = null

    abstract fun showBtn(): Boolean

    abstract fun onBtnClicked(v: View)

    abstract fun getTitleText(): CharSequence?

    abstract fun getSubTitleText(): CharSequence?

    abstract fun getBtnText(): CharSequence?

    abstract fun getAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder>?

    abstract fun getLayoutManager(): RecyclerView.LayoutManager

    abstract fun getItemDecoration(): RecyclerView.ItemDecoration?

    var enableBtn = false
        set(value) {
            // Before the view exists this only stores the value; initView applies it once the
            // binding is created.
            field = value
            //刷新按钮状态
            refreshButtonState()
        }


    private fun initView() {
        mBinding?.apply {
            cancelText.text = getTitleText()
            val subTitle = getSubTitleText()
            // A null or whitespace-only subtitle hides the view instead of showing an empty line.
            if (subTitle.isNullOrBlank()) {
                confirmText.visibility = View.GONE
            } else {
                confirmText.text = subTitle
                confirmText.visibility = View.VISIBLE
            }
            titleText.visibility = if (showBtn()) View.VISIBLE else View.GONE
            titleText.text = getBtnText()
            // Runs the subclass hook first, then dismisses allowing state loss, so a tap after the
            // state has been saved does not throw.
            titleText.setOnClickListener {
                onBtnClicked(it)
                dismissAllowingStateLoss()
            }
            // Because of the mBinding guard in onCreateView, this runs once, so the decoration is
            // never added twice.
            list.layoutManager = getLayoutManager()
            val itemDecoration = getItemDecoration()
            if (itemDecoration != null) {
                list.addItemDecoration(itemDecoration)
            }
            list.adapter = getAdapter()
        }
        refreshButtonState()
    }

    private fun refreshButtonState() {
        mBinding?.run {
            val enable = enableBtn
            val bg = if (enable) DrawableIds.buttonEnabledBackground
            else DrawableIds.buttonDisabledBackground
            // When disabled, the text is a translucent white and the background is the disabled
            // drawable.
            val color = if (enable) Color.WHITE else Color.parseColor("#80FFFFFF")
            titleText.setBackgroundResource(bg)
            titleText.setTextColor(color)
        }
    }

    //关闭对话框时不回调 dismiss 监听，并移除该 fragment
    override fun dismiss() {
        try {
            if (dialog != null && dialog?.isShowing == true) {
                // Clearing the listener first means closing the dialog here does not fire the
                // dismiss callback.
                dialog?.setOnDismissListener(null)
                dialog?.dismiss()
            }
            if (isAdded) {
                // Exceptions from this commit, such as committing after state is saved, are caught
                // and printed rather than propagated.
                val ft = requireFragmentManager().beginTransaction()
                ft.remove(this)
                ft.commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DialogLayoutIcardChoiceBinding.inflate(inflater, container, false)
            initView()
        }

        return mBinding?.root
    }
}
