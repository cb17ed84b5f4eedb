/*
 * A four-slot verification-code input: a hidden EditText takes keystrokes, each typed character is
 * moved into the codes list and the field is emptied again, and the list is drawn across four text
 * slots with coloured dividers. Characters arrive three ways: typed or pasted text through the
 * text watcher, the DEL key removing the last slot, and clipboard changes whose text starts with
 * four digits. After every change validateInput reports onSuccess with the full code or
 * onIncomplete with the partial one. The watcher and clipboard listener are registered again on
 * attach, and all listeners are dropped on detach.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.annotation.IntRange
import com.cydanix.dranolor.dranolor_api.databinding.PublicLivePasswordEditBinding
import java.util.regex.Pattern

class PasswordEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    /**
     * One single-character string per filled slot, in entry order; the typing path stops adding at
     * four, and the clipboard path clears the list before adding exactly four.
     */
    private val codes: ArrayList<String> = ArrayList()
    private var mTextWatcher: TextWatcher? = null
    private var imm: InputMethodManager? = null
    private val colorDefault = Color.parseColor("#989898")
    private val colorFocus = Color.parseColor("#5ED2FF")
    private var cm: ClipboardManager? = null
    private var onInputListener: OnInputListener? = null
    private var _binding: PublicLivePasswordEditBinding? = null
    /**
     * _binding is assigned in loadView during init, so this getter works from construction on;
     * getEditText reads _binding directly instead.
     */
    private val binding: PublicLivePasswordEditBinding
        get() = _binding!!
    private var listener: ClipboardManager.OnPrimaryClipChangedListener? = null
    /**
     * Read only when the delayed runnable in showSoftInput fires, so calling
     * setShowSoftInput(false) within 200 ms of construction still stops the keyboard from opening.
     */
    private var showInputSoft: Boolean = true

    init {
        loadView()
    }

    private fun initEvent() {
        mTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                /*
                 * charSequence 改变之前的内容
                 * start 内容起始位置
                 * count 要改变的数量
                 * after 改变后的数
                 */
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Clearing the field two lines below triggers this callback again with an empty
                // editable, which this check ignores.
                if (editable != null && editable.isNotEmpty()) {
                    val text = editable.toString()
                    //事件触发间隔，必须清空EditText;
                    binding.passwordInput.setText("")
                    // 输入内容判断:输入不是4个，自动判断添加；
                    if (codes.size < 4) {
                        // Each character fills its own slot, so a multi-character paste fills
                        // several.
                        for (ch in text) {
                            // Example: with three slots filled and "56" pasted, only "5" is added
                            // and "6" is dropped.
                            if (codes.size < 4) {
                                codes.add(ch.toString())
                            }
                        }
                        showCode()
                    }
                }
            }
        }
        // initEvent runs from both init and onAttachedToWindow and builds a new watcher each time,
        // so the previous one must be removed first, as onAttachedToWindow does.
        binding.passwordInput.addTextChangedListener(mTextWatcher)
        //Edit的 keyListener监听，按下DEL按键监听；
        binding.passwordInput.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && codes.size > 0) {
                codes.removeAt(codes.size - 1)
                showCode()
                true
            } else {
                false
            }
        }
        binding.passwordInput.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
        }
    }

    private fun loadView() {
        _binding =
            PublicLivePasswordEditBinding.inflate(LayoutInflater.from(context), this, true)
        // The binding is inflated before initEvent and showSoftInput, because both use it.
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        initEvent()
        showSoftInput()
        getClipboardData()
    }

    private fun getClipboardData() {
        cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (cm != null) {
            listener = ClipboardManager.OnPrimaryClipChangedListener {
                try {
                    val data = cm?.primaryClip
                    val item = data?.getItemAt(0)
                    val text = item?.text
                    val content = text.toString().trim { it <= ' ' }
                    if (!TextUtils.isEmpty(content) && content.length > 3) {
                        // Only the first four characters must be digits; "1234 is your code" fills
                        // the slots with 1, 2, 3, 4, and the loop below can index 0..3 because the
                        // length was checked above.
                        val isCode = Pattern.compile("^[0-9]{4}.*").matcher(content).matches()
                        if (isCode) {
                            codes.clear()
                            for (i in 0..3) {
                                if (isCode) {
                                    codes.add(content[i].toString().trim())
                                    setCaptcha(i, content[i].toString())
                                }
                            }
                            // Slots are written directly instead of through showCode, and with
                            // four entries this always reports onSuccess.
                            validateInput()
                        }
                    }
                } catch (e: Exception) {
                    Log.e("PhoneCodeView", "error:$e")
                }
            }
            cm?.addPrimaryClipChangedListener(listener)
        }
    }

    /**
     * Slot 0 maps to titleText and topDivider, 1 to confirmText and bottomDivider, 2 to cancelText
     * and leftDivider, 3 to hintText and rightDivider; the slot-0 divider is always set to the
     * focus colour, while the others are grey when their text is empty.
     */
    private fun setCaptcha(@IntRange i: Int, s: String?) {
        when (i) {
            0 -> {
                binding.titleText.text = s
                binding.topDivider
                    .setBackgroundColor(colorFocus)
            }

            1 -> {
                binding.confirmText.text = s
                binding.bottomDivider.setBackgroundColor(if (!TextUtils.isEmpty(s)) colorFocus else colorDefault)
            }

            2 -> {
                binding.cancelText.text = s
                binding.leftDivider.setBackgroundColor(if (!TextUtils.isEmpty(s)) colorFocus else colorDefault)
            }

            3 -> {
                binding.hintText.text = s
                binding.rightDivider.setBackgroundColor(if (!TextUtils.isEmpty(s)) colorFocus else colorDefault)
            }
        }
    }

    fun setOnInputListener(onInputListener: OnInputListener) {
        this.onInputListener = onInputListener
    }

    /**
     * Redraws all four slots, blanking those past codes.size, then reports the current state to
     * the listener.
     */
    private fun showCode() {
        for (i in 0..3) {
            val s = if (i >= codes.size) "" else codes[i]
            setCaptcha(i, s)
        }
        validateInput()
    }

    private fun getPhoneCode(): String {
        val sb = StringBuilder()
        for (code in codes) {
            sb.append(code)
        }
        return sb.toString()
    }

    /**
     * Fires on every redraw, so onIncomplete also receives an empty string, for example after
     * clearCode.
     */
    private fun validateInput() {
        if (codes.size == 4) {
            onInputListener?.onSuccess(getPhoneCode())
        } else {
            onInputListener?.onIncomplete(getPhoneCode())
        }
    }

    fun clearCode() {
        codes.clear()
        showCode()
    }

    fun getEditText(): EditText? {
        return _binding?.passwordInput
    }

    /**
     * The clipboard listener is removed before it is added so that repeated attaches leave one
     * registration.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.passwordInput.removeTextChangedListener(mTextWatcher)
        initEvent()
        cm?.removePrimaryClipChangedListener(listener)
        cm?.addPrimaryClipChangedListener(listener)
    }

    /**
     * Undoes everything initEvent and the clipboard hook registered, so a detached view no longer
     * reacts to keys or clipboard changes.
     */
    override fun onDetachedFromWindow() {
        binding.passwordInput.removeTextChangedListener(mTextWatcher)// 解除文字改变监听
        // 解除按键监听
        binding.passwordInput.setOnKeyListener(null)
        binding.passwordInput.onFocusChangeListener = null
        super.onDetachedFromWindow()
        cm?.removePrimaryClipChangedListener(listener)
    }

    /**
     * Stops clipboard autofill while the view stays attached; a later attach registers the
     * listener again.
     */
    fun removePrimaryClipChangedListener() {
        cm?.removePrimaryClipChangedListener(listener)
    }

    fun setShowSoftInput(showInputSoft: Boolean) {
        this.showInputSoft = showInputSoft
    }

    fun showSoftInput() {
        if (imm != null && binding.passwordInput != null) {
            // The 200 ms delay defers focus and the keyboard request until after the current
            // layout pass.
            binding.passwordInput?.postDelayed({
                if (showInputSoft) {
                    binding.passwordInput?.requestFocus()
                    imm?.showSoftInput(binding.passwordInput, 0)
                }
            }, 200)
        }
    }

    /**
     * 验证码输入监听
     */
    interface OnInputListener {
        /**
         * Receives the four slot characters joined in order.
         */
        fun onSuccess(code: String?)
        /**
         * Receives the fewer than four characters entered so far, possibly an empty string.
         */
        fun onIncomplete(code: String?)
    }
}
