/*
 * Provides an input bar that switches among a hidden state, the soft keyboard and an emoji panel,
 * and reports sends, emoji picks and panel visibility to the host through InputListener.
 * mCurrModel holds the current mode. showKeyboardViewWithModel and hideKeyboardView set it, and
 * the emoji button, the edit field's focus and the keyboard height callback all route through
 * them. The keyboard height callback caches each positive height and sizes the emoji panel to
 * match, so switching between keyboard and emojis keeps the panel the same height.
 * mIsClickedChangButton marks a switch made with the emoji button, so the keyboard closing during
 * that switch does not hide the whole bar. Public setters return this so callers can chain them.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveViewInputEditBinding
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.SoftKeyboardHeightProvider

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.core.uikit.emoji.view.UiKitEmojiHintView
import com.daltavia.core.uikit.emoji.view.UiKitEmojiView

import app.text.StringUtils
import app.common.ScreenUtils2 as ScreenUtil
import app.log4.Logger2
import com.daltavia.base.storage.sp.SharedPreferencesUtil as CacheManager
import app.coroutine2.Globals.ToastUtils as ToastUtil
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.showToast
import kotlin.math.abs

class LiveInputEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These are the mode values stored in mCurrModel.
     */
    companion object {
        const val NO_MODEL = 0 //子面板隐藏
        const val KEYBOARD_MODEL = 1 //键盘
        const val EMOJI_MODEL = 2 //表情
        private val TAG: String = LiveInputEditView::class.java.simpleName
        /**
         * This is the fallback height for the emoji panel, used only while no keyboard height is
         * stored under key_board_height.
         */
        private val KEYBOARD_DEFAULT_HEIGHT = ScreenUtil.dpToPx(280)
    }

    /**
     * In onEmojiChooseVisibilityChanged, the second argument is true when the soft keyboard is the
     * one showing and false when the emoji panel replaces it or the bar hides.
     */
    interface InputListener {
        fun onSendText(text: String) //点击发送按钮

        fun onEmojiGifSelected(gif: String) //选择表情

        fun onWindowVisibilityChanged(visible: Boolean)

        fun onEmojiChooseVisibilityChanged(visible: Boolean, showSoftKeyboard: Boolean)
    }

    private var mBinding: LiveViewInputEditBinding? = null

    private var mEmojiView: UiKitEmojiView? = null

    private var mListener: InputListener? = null

    /**
     * It starts at NO_MODEL, and showKeyboardViewWithModel returns early when asked for the mode
     * already held here.
     */
    var mCurrModel = 0 //0:隐藏、1:键盘、2:表情

    /**
     * The emoji button sets this before switching, so the zero height reported as the keyboard
     * closes does not hide the bar. It is cleared on the next positive height or on hide.
     */
    private var mIsClickedChangButton = false //是否点击了切换按钮

    /**
     * A value of zero or less turns off both the typing cutoff and the length check at send time.
     */
    var mWordMaxCount: Int = 0 //内容长度

    private var mInputMethodManager: InputMethodManager? = null //输入法控制管理器

    /**
     * This is null when the view was inflated with a context that is not an Activity. In that case
     * no keyboard height listener is registered and hideSoftInput skips closing the keyboard.
     */
    val mActivity: Activity?
        //获取Activity
        get() = context as? Activity

    /**
     * The binding must exist before initView runs, since every listener set up there reaches into
     * it.
     */
    init {
        mBinding = LiveViewInputEditBinding.inflate(LayoutInflater.from(context), this, true)
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        mInputMethodManager = manager as? InputMethodManager
        initView()
    }

    /**
     * 隐藏键盘
     */
    private fun hideSoftInput(editText: EditText? = null, clear: Boolean = true) {
        // Closes the keyboard through the activity's decor view token. clear defaults to true, and
        // emoji mode passes false so the typed text survives the switch.
        mActivity?.apply {
            mInputMethodManager?.hideSoftInputFromWindow(
                this.window.peekDecorView().windowToken,
                0
            )
        }
        if (clear) {
            editText?.text?.clear()
        }
        editText?.clearFocus()
    }

    /**
     * 绑定表情View
     */
    fun bindingEmojiChooseView(bindEmojiView: Boolean): LiveInputEditView {
        // Showing the emoji button also builds the emoji panel once, while hiding the button
        // removes the panel's children.
        mBinding?.apply {
            if (bindEmojiView) {
                liveInputEmojiBt.visibility = View.VISIBLE
                initEmojiChooseView()
            } else {
                liveInputEmojiBt.visibility = View.GONE
                liveInputEmojiChooseLl.removeAllViews()
            }
        }
        return this
    }

    /**
     * 动态设置Emoji键盘高度
     */
    private fun setEmojiChooseViewHeight(height: Int) {
        // A height of zero or less falls back to the cached keyboard height, then to 280 dp. For
        // example, a call with 0 after the keyboard last reported 800 px sets the panel to 800 px.
        var keyboardHeight = height
        if (keyboardHeight <= 0) {
            keyboardHeight = CacheManager.getInstance().getInt(
                "key_board_height",
                KEYBOARD_DEFAULT_HEIGHT
            )
        }
        Logger2.d(
            TAG,
            "setEmojiChooseViewHeight :: keyboardDefaultHeight = $KEYBOARD_DEFAULT_HEIGHT, keyboardHeight = $keyboardHeight"
        )
        mBinding?.apply {
            val layoutParams: LinearLayout.LayoutParams? =
                liveInputEmojiChooseLl?.layoutParams as? LinearLayout.LayoutParams
            // The layout params are reassigned only when the height actually changes, so an
            // unchanged height does not request a new layout.
            if (layoutParams != null && layoutParams.height != keyboardHeight) {
                layoutParams.height = keyboardHeight
                liveInputEmojiChooseLl.layoutParams = layoutParams
            }
        }
    }

    /**
     * 切换表情键盘按钮
     */
    private fun adaptEmojiButtonWithModel(currModel: Int) {
        mBinding?.apply {
            // While typing the button shows the emoji icon, and while the emoji panel is up it
            // shows the keyboard icon. NO_MODEL leaves the icon unchanged.
            when (currModel) {
                KEYBOARD_MODEL -> {
                    liveInputEmojiBt.setImageResource(R.drawable.daltavia_icon_msginput_emoji)
                }
                EMOJI_MODEL -> {
                    liveInputEmojiBt.setImageResource(R.drawable.daltavia_icon_msginput_keyboard)
                }
            }
        }
    }

    class WordLimitWatcher(
        private val binding: LiveViewInputEditBinding,
        private val view: LiveInputEditView
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Cuts text beyond mWordMaxCount and puts the cursor at the end. With a limit of 10,
         * pasting 15 characters keeps the first 10. The setText call then re-enters this method,
         * but 10 is not over the limit, so it stops there.
         */
        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString() ?: ""
            if (view.mWordMaxCount > 0 && text.length > view.mWordMaxCount) {
                val subText = text.substring(0, view.mWordMaxCount)
                binding.liveInputEditEt.setText(subText)
                binding.liveInputEditEt.setSelection(subText.length)
            }
        }
    }

    class EmojiGifListener(
        private val binding: LiveViewInputEditBinding,
        private val view: LiveInputEditView
    ) : UiKitEmojiView.EmojiGifListener {
        /**
         * This listener serves the emoji hint view. Unlike the panel's own listener, it clears the
         * typed text before reporting the pick.
         */
        override fun clickEmojiGif(gif: String) { //点击表情
            if (StringUtils.isEmpty(gif)) {
                ToastUtil.showToast(R.string.live_group_toast_send_empty_img)
            } else {
                binding.liveInputEditEt.text?.clear()
                view.mListener?.onEmojiGifSelected(gif ?: "")
            }
        }
    }

    private fun handleOnclickSendButton() {
        mBinding?.apply {
            // The text is trimmed first, so input made only of whitespace counts as empty and gets
            // a toast. Text over the limit gets a toast naming the limit. Only otherwise is it
            // sent and the field cleared.
            val text = liveInputEditEt.text?.toString()?.trim()?.toString() ?: ""
            if (StringUtils.isEmpty(text)) {
                ToastUtil.showToast(R.string.live_group_toast_send_empty_word)
            } else if (mWordMaxCount > 0 && text.length > mWordMaxCount) { //超过字数限制
                ToastUtil.showText(liveInputEditEt.context.getString(R.string.live_group_toast_send_more_words, mWordMaxCount))
            } else {
                mListener?.onSendText(text)
                liveInputEditEt.text?.clear()
            }
        }
    }

    /**
     * View 初始化
     */
    private fun initView() {
        initListener()
    }

    /**
     * 表情键盘View
     */
    private fun initEmojiChooseView() {
        // The early return means repeated bindingEmojiChooseView(true) calls never add a second
        // emoji view to the panel.
        if (mEmojiView != null) {
            return
        }
        mBinding?.apply {
            val context: Context = context
            mEmojiView =
                UiKitEmojiView(
                    context,
                    false
                )
            mEmojiView?.setSceneType(UiKitEmojiView.SceneType.SMALL_TEAM)
            liveInputEmojiChooseLl.addView(mEmojiView)
            mEmojiView?.setUpWithEditText(liveInputEditEt)
            mEmojiView?.setListener(object : UiKitEmojiView.EmojiGifListener {
                override fun clickEmojiGif(gif: String) { //点击表情
                    if (StringUtils.isEmpty(gif)) {
                        ToastUtil.showToast(R.string.live_group_toast_send_empty_img)
                    } else {
                        mListener?.onEmojiGifSelected(gif ?: "")
                    }
                }
            })
        }
    }

    /**
     * 保存表情
     */
    fun saveEmoji(gif: String?): LiveInputEditView {
        // Does nothing until the emoji panel has been built by bindingEmojiChooseView(true).
        mEmojiView?.addEmojiCollection(gif)
        return this
    }

    /**
     * 设置输入区域背景
     */
    fun setInputBackgroundColor(@ColorRes bgColor: Int): LiveInputEditView {
        mBinding?.apply {
            // bgColor is a color resource id, resolved against the current context before it is
            // applied to the emoji panel.
            liveInputEmojiChooseLl?.setBackgroundColor(ContextCompat.getColor(context, bgColor))
        }
        return this
    }

    /**
     * 设置点击监听事件
     */
    fun setOnClickViewListener(listener: InputListener): LiveInputEditView {
        this.mListener = listener
        return this
    }

    /**
     * 事件监听
     */
    private fun initListener() {
        // abs turns any negative height report positive. A positive height is cached under
        // key_board_height, sizes the emoji panel and reports the keyboard as showing.
        mActivity?.apply {
            val provider = SoftKeyboardHeightProvider(this)
            provider.init()
            provider.listener = (object : SoftKeyboardHeightProvider.OnKeyboardHeightListener {
                override fun onKeyboardHeightChanged(height: Int) {
                    Logger2.d(
                        TAG,
                        "initListener -> KeyboardListener :: onHeightChanged :: height = $height"
                                + ",mIsClickedChangButton:$mIsClickedChangButton"
                    )
                    val keyboardHeight = abs(height)
                    if (keyboardHeight > 0) { //记录最后键盘高度
                        mIsClickedChangButton = false
                        CacheManager.getInstance().putInt(
                            "key_board_height",
                            keyboardHeight
                        )
                        setEmojiChooseViewHeight(keyboardHeight)
                        mListener?.onEmojiChooseVisibilityChanged(true, true)
                    } else if (!mIsClickedChangButton) {
                        hideKeyboardView()
                    }
                }
            })
        }


        mBinding?.apply {
            emojiHintView.setUpWithEditText(liveInputEditEt)
            emojiHintView.setListener(EmojiGifListener(this, this@LiveInputEditView))
            emojiHintView.setWindowVisibilityListener(object : UiKitEmojiHintView.VisibilityListener {
                override fun onVisibilityChanged(visible: Boolean) {
                    mListener?.onWindowVisibilityChanged(visible)
                }
            })

            //限制输入框输入最大值
            liveInputEditEt.addTextChangedListener(
                WordLimitWatcher(
                    this,
                    this@LiveInputEditView
                )
            )


            // Focusing the field is one route into keyboard mode, alongside the emoji button and
            // direct calls from the host.
            liveInputEditEt.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    Logger2.d(
                        TAG,
                        "initListener -> OnFocusChangeListener :: onFocusChange :: hasFocus = $hasFocus, mCurrModel = $mCurrModel"
                    ) //获取焦点
                    if (hasFocus) showKeyboardViewWithModel(KEYBOARD_MODEL)
                }

            liveInputEmojiBt.setOnClickListener(object : View.OnClickListener{
                @SensorsDataInstrumented
                override fun onClick(v: View?) { //切换模式
                    // Any mode other than keyboard, including NO_MODEL, switches to keyboard,
                    // while keyboard switches to emoji.
                    var mode = if (mCurrModel == KEYBOARD_MODEL) EMOJI_MODEL else KEYBOARD_MODEL
                    mIsClickedChangButton = true
                    Logger2.d(TAG, "liveInputEmojiBt.setOnClickListener -> mode = $mode")
                    showKeyboardViewWithModel(mode)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }

            } )

            // Taps are handled in onNoDoubleClick rather than onClick.
            sendButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    handleOnclickSendButton()
                }
            })
        }
    }

    fun hideKeyboardView(): LiveInputEditView {
        // The hide steps and the false callback run only when the bar is visible, but the mode and
        // the switch flag are reset every time. INVISIBLE keeps the bar's layout space.
        if (visibility == View.VISIBLE) {
            mBinding?.apply {
                hideSoftInput(liveInputEditEt) //隐藏软件盘
                liveInputEmojiChooseLl.visibility = View.GONE
            }
            visibility = View.INVISIBLE
            mListener?.onEmojiChooseVisibilityChanged(false, false)
        }
        mCurrModel = NO_MODEL
        mIsClickedChangButton = false
        return this
    }

    /**
     * 显示键盘输入框
     */
    fun showKeyboardViewWithModel(
        currModel: Int,
        inputText: String? = null
    ): LiveInputEditView {
        // Any non-empty inputText replaces the field's content, even when the mode is unchanged
        // and the method returns early below.
        if (!StringUtils.isEmpty(inputText)) {
            mBinding?.apply {
                liveInputEditEt?.setText(inputText)
            }
        }
        if (mCurrModel == currModel) {
            return this
        }
        mBinding?.apply {
            when (currModel) {
                KEYBOARD_MODEL -> {  //开启键盘
                    //获取当前文字长度
                    val textLength: String = this@apply.liveInputEditEt.text?.toString() ?: ""
                    // Moves the cursor to the end of the current text before focusing the field
                    // and asking for the keyboard.
                    this@apply.liveInputEditEt.setSelection(textLength.length)
                    //获取焦点
                    this@apply.liveInputEditEt.requestFocus()
                    //让键盘显示出来
                    mInputMethodManager?.showSoftInput(this@apply.liveInputEditEt, 0)
                    // Sizes the panel from the cached height before the keyboard reports its own.
                    setEmojiChooseViewHeight(0)
                    // When the bar was hidden, the emoji view stays GONE for 250 ms and then
                    // reappears.
                    if (visibility != VISIBLE) {
                        mEmojiView?.visibility = View.GONE
                        mEmojiView?.postDelayed(
                            object : Runnable {
                                override fun run() {
                                    mEmojiView?.visibility = View.VISIBLE
                                }
                            },
                            250
                        )
                    }
                    liveInputEmojiChooseLl.visibility = View.VISIBLE
                    mListener?.onEmojiChooseVisibilityChanged(true, true)
                }
                EMOJI_MODEL -> { //开启表情
                    // Closes the keyboard but keeps the text. The panel keeps the height last set
                    // by the keyboard listener or by keyboard mode.
                    hideSoftInput(this@apply.liveInputEditEt, false)
                    liveInputEmojiChooseLl.visibility = View.VISIBLE
                    mListener?.onEmojiChooseVisibilityChanged(true, false)
                }
            }
        }
        // The bar becomes visible and the mode is recorded only after the branch, so the icon
        // update below sees the new mode.
        visibility = VISIBLE
        mCurrModel = currModel
        adaptEmojiButtonWithModel(mCurrModel)
        return this
    }
}
