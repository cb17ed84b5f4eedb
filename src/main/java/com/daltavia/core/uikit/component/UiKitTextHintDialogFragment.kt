/*
 * Shows a text prompt dialog whose title, two content texts, buttons and close icon are set
 * through chained setters that only store fields. onCreateView inflates the binding, and initView
 * hides every optional view. setTitleView, setSmallTextView and setButtonView then reveal only
 * those views whose stored settings are not nullish. Buttons appear either as one single button or
 * as a negative/positive pair, and clicks dismiss through exit, which also runs the exit action,
 * unless custom dismissal is on. Settings changed after the view exists take effect only when the
 * view is next created.
 */
package com.daltavia.core.uikit.component

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import app.text.isNullish
import app.util.dpToPx
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.databinding.UikitFragmentTextHintBinding

/**
 * 文本提示弹窗
 *
 */
class UiKitTextHintDialogFragment : BaseDialogFragment() {
    /**
     * Holds the inflated view binding; it is assigned in onCreateView.
     */
    private var _binding: UikitFragmentTextHintBinding? = null

    /**
     * Throws if read before onCreateView has assigned _binding, so only view-building code may use
     * it.
     */
    private val binding: UikitFragmentTextHintBinding
        get() = _binding!!

    /**
     * 消极按钮背景 resId
     */
    fun setNegativeBgResId(resId: Int) = apply { mNegativeBgResId = resId }
    /**
     * Zero keeps the layout's own background on firstText, which serves as the negative button.
     */
    var mNegativeBgResId = 0

    /**
     * 积极按钮背景 resId
     */
    fun setPositiveBgResId(resId: Int) = apply { mPositivBgResId = resId }
    /**
     * Zero keeps the layout's own background on secondText, which serves as the positive button.
     */
    var mPositivBgResId = 0

    /**
     * 设置退出的监听
     */
    private var mOnExitAction: ClickAction? = null

    /**
     * Unlike the other setters this returns Unit, so it cannot be chained. The action runs after
     * exit, on the close icon under custom dismissal, and whenever the dialog is cancelled.
     */
    fun setOnExitAction(mOnExitAction: ClickAction?) {
        this.mOnExitAction = mOnExitAction
    }

    /**
     * 为 true 时点击按钮不自动关闭弹窗
     */
    private var mIsCustomDismiss = false

    /**
     * 用于一些没有按钮的弹窗
     */
    private var mIsNoButton = false

    /**
     * 内容布局的对齐方式
     */
    private var mContentGravity = 0

    /**
     * 是否可通过返回键取消
     */
    private var mCancelable = true

    /**
     * 是否点击外部取消
     */
    private var mCancelableTouchOutside = true

    /**
     * 显示关闭按钮
     */
    fun setCloseBtnVisibility(isShowCloseIcon: Boolean) = apply { mShowCloseImg = isShowCloseIcon }

    /**
     * initView reads this to switch iconImage between VISIBLE and GONE.
     */
    private var mShowCloseImg = false

    /**
     * 关闭按钮图片
     */
    fun setCloseBtnRes(res: Int) = apply { mCustomCloseImgRes = res }

    /**
     * Zero keeps the icon drawable defined in the layout.
     */
    private var mCustomCloseImgRes = 0

    /**
     * 设置关闭按钮尺寸
     */
    fun setCloseBtnSize(size: Int) = apply { mCustomCloseImgSize = size }

    /**
     * This is in pixels: the default converts 24 dp, and initView writes the value to both the
     * width and height of iconImage.
     */
    private var mCustomCloseImgSize = app.util.dpToPx(24)

    /**
     * 积极按钮和消极按钮点击事件
     */
    private var mOnPositiveClickAction: ClickAction? = null
    private var mOnNegativeClickAction: ClickAction? = null

    /**
     * 单个按钮点击事件
     */
    private var mOnSingleClickAction: ClickAction? = null

    /**
     * 底部文字按钮
     */
    private var mOnBottomTextClickAction: ClickAction? = null

    /**
     * 内容文本和标题文本
     */
    private var mContentText = ""
    /**
     * The content fields are shown only when isNullish reports them non-empty; mContentText2 goes
     * to fourthText.
     */
    private var mContentText2 = ""
    private var mTitleText = ""
    private var mBottomText = ""
    private var mSingleBtText = ""

    /**
     * 积极按钮文字和消极按钮文字
     */
    private var mPositiveText = "确定"
    /**
     * These are default labels. An empty replacement leaves the layout's own text, because
     * setButtonView skips nullish labels.
     */
    private var mNegativeText = "取消"

    /**
     * 按钮文字颜色
     */
    private var mPositiveTxtColor: Int? = null
    /**
     * Null keeps the layout's text colour for that button.
     */
    private var mNegativeTxtColor: Int? = null

    /**
     * 设置是否可通过返回键取消
     *
     */
    fun setCancellable(cancelable: Boolean) = apply {
        this.mCancelable = cancelable
    }

    /**
     * 是否点击外部取消
     *
     */
    fun setCancelOnClickOutside(cancelableTouchOutside: Boolean) = apply {
        this.mCancelableTouchOutside = cancelableTouchOutside
    }

    /**
     * 设置内容对齐方式
     *
     */
    fun setContentGravity(gravity: Int) = apply {
        this.mContentGravity = gravity
    }

    /**
     * 设置内容
     *
     */
    fun setContent(content: String) = apply {
        this.mContentText = content
    }

    /**
     * 设置第二段内容
     *
     */
    fun setContent2(message2: String) = apply {
        this.mContentText2 = message2
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String) = apply {
        this.mTitleText = title
    }

    /**
     * 设置是否不显示按钮
     *
     * @param isNoButton 为 true 时不显示任何按钮
     */
    fun setIsNoButton(isNoButton: Boolean) = apply {
        this.mIsNoButton = isNoButton
    }

    /**
     * This replaces both the label and the action; calling it without an action clears an earlier
     * one, so the button then only dismisses.
     */
    fun setNegativeButton(negativeText: String, action: ClickAction? = null) = apply {
        this.mNegativeText = negativeText
        this.mOnNegativeClickAction = action
    }

    /**
     * 设置积极按钮
     *
     */
    fun setPositiveButton(positiveText: String, action: ClickAction? = null) = apply {
        this.mPositiveText = positiveText
        this.mOnPositiveClickAction = action
    }

    /**
     * 设置单个按钮
     *
     */
    fun setSingleButton(singleBtText: String, action: ClickAction? = null) = apply {
        // A non-empty label here makes setButtonView show actionButton instead of the
        // negative/positive pair.
        this.mSingleBtText = singleBtText
        this.mOnSingleClickAction = action
    }

    /**
     * 设置积极文本颜色
     *
     */
    fun setPositiveBtnTextColor(@ColorInt colorInt: Int?) = apply {
        this.mPositiveTxtColor = colorInt
    }

    /**
     * 设置消极按钮文本颜色
     *
     */
    fun setNegativeBtnTextColor(@ColorInt colorInt: Int?) = apply {
        this.mNegativeTxtColor = colorInt
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is inflated each time the view is created, and initView applies the current
        // settings to the new root.
        _binding = UikitFragmentTextHintBinding.inflate(inflater, container, false)
        initView()
        return _binding?.root
    }

    /**
     * dismissAllowingStateLoss avoids the exception plain dismiss throws once the host has saved
     * its state; the exit action runs after the dismissal is requested.
     */
    private fun exit(isClose: Boolean = false) {
        dismissAllowingStateLoss()
        mOnExitAction?.run()
    }

    private fun initView() {
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.run {
            // Starting with every optional view hidden means each one appears only when its
            // setting asks for it, even on a recreated view.
            thirdText.visibility = View.GONE
            actionButton.visibility = View.GONE
            firstText.visibility = View.GONE
            secondText.visibility = View.GONE
            iconImage.visibility = View.GONE
            topDivider.visibility = View.GONE
            bottomDivider.visibility = View.GONE
        }

        if (mNegativeBgResId != 0) binding.firstText.setBackgroundResource(mNegativeBgResId)
        if (mPositivBgResId != 0) binding.secondText.setBackgroundResource(mPositivBgResId)

        // 有标题，无内容，则将标题移至内容处
        if (isNullish(mTitleText).not() && isNullish(mContentText)) {
            // This overwrites the fields, so later view creations keep the move. For example,
            // title "Saved" with empty content shows "Saved" in thirdText and hides fifthText.
            mContentText = mTitleText
            mTitleText = ""
        }
        // The order matters: the title must be final before setSmallTextView picks thirdText's top
        // margin from whether it is empty.
        setTitleView()
        setSmallTextView()
        setButtonView()
        binding.iconImage.visibility = if (mShowCloseImg) View.VISIBLE else View.GONE

        if (mCustomCloseImgRes != 0) binding.iconImage.setImageResource(mCustomCloseImgRes)

        binding.iconImage.layoutParams?.also {
            it.height = mCustomCloseImgSize
            it.width = mCustomCloseImgSize
        }

        // When the dialog auto-dismisses, exit already runs the exit action; otherwise it is
        // invoked here directly.
        binding.iconImage.setOnClickListener {
            if (!mIsCustomDismiss) {
                exit(true)
            } else {
                mOnExitAction?.run()
            }
        }

        // This runs the exit action whenever the dialog is cancelled, without calling exit again.
        dialog?.setOnCancelListener { mOnExitAction?.run() }
        dialog?.setCanceledOnTouchOutside(mCancelableTouchOutside)
    }

    private fun setButtonView() {
        // With no buttons, all button views stay hidden from initView and no click listener is
        // attached.
        if (mIsNoButton) return

        // A single-button label takes precedence; the negative/positive pair is used only when it
        // is nullish.
        if (isNullish(mSingleBtText).not()) {
            binding.actionButton.text = mSingleBtText
            binding.actionButton.visibility = View.VISIBLE
            binding.topDivider.visibility = View.GONE
            binding.bottomDivider.visibility = View.GONE
            // Dismissal is requested before the single action runs, so the action sees a dialog
            // that is already closing.
            binding.actionButton.setOnClickListener {
                if (!mIsCustomDismiss) {
                    exit()
                }
                mOnSingleClickAction?.run()
            }

        } else {
            binding.secondText.visibility = View.VISIBLE
            binding.firstText.visibility = View.VISIBLE
            binding.topDivider.visibility = View.VISIBLE
            binding.bottomDivider.visibility = View.VISIBLE

            if (mPositiveTxtColor != null) binding.secondText.setTextColor(mPositiveTxtColor!!)
            if (mNegativeTxtColor != null) binding.firstText.setTextColor(mNegativeTxtColor!!)

            if (isNullish(mNegativeText).not()) binding.firstText.text = mNegativeText
            // Both pair listeners follow the same rule: dismiss through exit first unless custom
            // dismissal is on, then run the button's own action.
            binding.firstText.setOnClickListener {
                if (!mIsCustomDismiss) exit()
                mOnNegativeClickAction?.run()
            }
            if (isNullish(mPositiveText).not()) binding.secondText.text = mPositiveText
            binding.secondText.setOnClickListener {
                if (!mIsCustomDismiss) exit()
                mOnPositiveClickAction?.run()
            }
        }
    }

    /**
     * 设置小字
     */
    private fun setSmallTextView() {
        if (mIsNoButton) {
            // The root is padded 36 dp at the bottom in place of the missing button row.
            binding.rootLayout.setPadding(0, 0, 0, dpToPx(36))
        }
        (binding.thirdText.layoutParams as? ConstraintLayout.LayoutParams)?.also {
            // The margin above the content is 24 dp when no title is shown and 12 dp below a
            // title.
            it.topMargin = if (isNullish(mTitleText)) dpToPx(24) else dpToPx(12)
        }

        if (isNullish(mContentText).not()) {
            binding.thirdText.text = mContentText
            binding.thirdText.visibility = View.VISIBLE
        }

        if (isNullish(mContentText2).not()) {
            binding.fourthText.text = mContentText2
            binding.fourthText.visibility = View.VISIBLE
        }

        // This is posted so lineCount is read after layout, when it is known rather than 0. An
        // explicit gravity always wins; with none, single-line content is centred and multi-line
        // content keeps the layout's gravity.
        binding.thirdText.post {
            if (mContentGravity != 0) {
                binding.thirdText.gravity = mContentGravity
            } else {
                if (binding.thirdText.lineCount == 1 && mContentGravity == 0) {
                    binding.thirdText.gravity = Gravity.CENTER
                }
            }
        }
    }

    /**
     * 设置大标题
     */
    private fun setTitleView() {
        // An empty title hides fifthText entirely rather than leaving a blank line.
        if (isNullish(mTitleText).not()) {
            binding.fifthText.apply {
                text = mTitleText
                visibility = View.VISIBLE
            }
        } else {
            binding.fifthText.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press dismisses through exit only when mCancelable is true; otherwise the lambda
        // returns without doing anything.
        setOnBackListener {
            if (!mCancelable) return@setOnBackListener

            exit(true)
        }
    }

    /**
     * This is a fun interface, so callers can pass a Kotlin lambda for any of the action
     * parameters above.
     */
    fun interface ClickAction {
        fun run()
    }
}
