/*
 * Collects a four-character verification code. A hidden EditText catches keystrokes, and each
 * typed character is moved into the codes list and shown in one of four slot views with an
 * underline. Because the EditText is emptied after each change, the list is the only record of the
 * code. Copying to the clipboard text that starts with four digits fills all four slots at once.
 * After each change validateInput reports onSuccess with the joined code when four entries exist,
 * and onIncomplete with the partial code otherwise; the input listeners are rebuilt on attach and
 * removed on detach.
 */
package com.elradex.login.common.view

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
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.annotation.IntRange
import cn.com.elradex.login.common.databinding.LoginViewSecureCodeBinding
import java.util.regex.Pattern

class SecureCodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    private var _binding: LoginViewSecureCodeBinding? = null
    private val binding: LoginViewSecureCodeBinding get() = _binding!!
    private var imm: InputMethodManager? = null
    /**
     * Underline color for filled slots (slot 0 is always given it); colorDefault marks empty slots
     * 1 to 3.
     */
    private val colorFocus = Color.parseColor("#5ED2FF")
    private val colorDefault = Color.parseColor("#989898")

    private var mTextWatcher: TextWatcher? = null
    private var listener: ClipboardManager.OnPrimaryClipChangedListener? = null
    private var cm: ClipboardManager? = null  //剪贴板管理工具类
    private var onInputListener: OnInputListener? = null

    /**
     * Entered characters in order, one per entry. It never holds more than four, because each add
     * path checks the size first or clears the list before adding exactly four.
     */
    private val codes: ArrayList<String> = ArrayList()

    init {
        loadView()
    }

    private fun loadView() {
        _binding = LoginViewSecureCodeBinding.inflate(LayoutInflater.from(context), this, true)

        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        initEvent()

        // Posts the focus and keyboard request with a 200 ms delay rather than running it during
        // construction.
        showSoftInput()
        // Starts listening to the clipboard as soon as the view is built. The listener is removed
        // in onDetachedFromWindow or in removePrimaryClipChangedListener, and added again in
        // onAttachedToWindow.
        getClipboardData()
    }

    private fun getClipboardData() {
        cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (cm != null) {
            listener = ClipboardManager.OnPrimaryClipChangedListener {
                try {
                    // Reads only the first clip item and trims characters up to space. toString
                    // turns a missing item or null text into the string "null", which is longer
                    // than three characters but then fails the digit pattern.
                    val paste: String = cm?.primaryClip?.getItemAt(0)?.text.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(paste) || paste.length <= 3) {
                        return@OnPrimaryClipChangedListener
                    }
                    // Without flags, the dot does not match line breaks, so the trimmed clip must
                    // be a single line. Only the first four characters are used, so "123456 is
                    // your code" fills 1, 2, 3, 4 and ignores the rest.
                    if (Pattern.compile("^[0-9]{4}.*").matcher(paste).matches()) {
                        codes.clear()
                        (0 until 4).forEach {
                            codes.add(paste[it].toString().trim())
                            setCaptcha(it, paste[it].toString())
                        }
                        validateInput()
                    }
                } catch (e: Exception) {
                    // Any exception while reading or applying the clip is logged and swallowed.
                    Log.e("PhoneCodeView", "error:$e")
                }
            }
            cm?.addPrimaryClipChangedListener(listener)
        }
    }

    /**
     * Joins the entries in order; an empty list gives an empty string.
     */
    private fun getPhoneCode(): String {
        val sb = StringBuilder()
        codes.forEach { sb.append(it) }
        return sb.toString()
    }

    private fun setCaptcha(@IntRange(from = 0, to = 3) index: Int, code: String?) {
        // Index 0 to 3 writes to the four slot views in order; any other index does nothing.
        when (index) {
            0 -> {
                binding.titleText.text = code
                binding.underline1.setBackgroundColor(colorFocus)
            }
            1 -> {
                binding.subtitleText.text = code
                binding.underline2.setBackgroundColor(if (!code.isNullOrEmpty()) colorFocus else colorDefault)
            }
            2 -> {
                binding.resendButton.text = code
                binding.underline3.setBackgroundColor(if (!code.isNullOrEmpty()) colorFocus else colorDefault)
            }
            3 -> {
                binding.errorText.text = code
                binding.underline4.setBackgroundColor(if (!code.isNullOrEmpty()) colorFocus else colorDefault)
            }
        }
    }

    private fun showCode() {
        // Redraws all four slots from codes and blanks slots past the end of the list. For
        // example, two entries fill slots 0 and 1 and clear slots 2 and 3; the current state is
        // then reported.
        repeat(4) {
            setCaptcha(it, if (it < codes.size) codes[it] else "")
        }
        validateInput()
    }

    /**
     * 校验输入框的内容是否完整
     */
    private fun validateInput() {
        if (codes.size == 4) {
            onInputListener?.onSuccess(getPhoneCode())
        } else {
            onInputListener?.onIncomplete(getPhoneCode())
        }
    }

    private fun initEvent() {
        mTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable?.isNotEmpty() == true) {
                    val text = editable.toString()
                    // Emptying the EditText here re-enters this watcher with empty text, which the
                    // isNotEmpty check ignores, so the field never builds up text.
                    binding.codeInput.setText("")
                    // When all four slots are full, further input is dropped without a redraw or
                    // report.
                    if (codes.size < 4) {
                        // Each character is stored as its own entry, so several characters
                        // arriving at once fill several slots.
                        for (ch in text) {
                            if (codes.size < 4) {
                                codes.add(ch.toString())
                            }
                        }
                        showCode()
                    }
                }
            }
        }
        binding.codeInput.addTextChangedListener(mTextWatcher)
        // 删除验证码
        binding.codeInput.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN && codes.isNotEmpty()) {
                codes.removeAt(codes.size - 1)
                showCode()
                true
            } else {
                false
            }
        }
        binding.codeInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            // do nothing
        }
    }

    /**
     * 重新输入验证码
     */
    fun clearCode() {
        // Redrawing after clearing also reports onIncomplete with an empty string.
        codes.clear()
        showCode()
    }

    fun setOnInputListener(onInputListener: OnInputListener) {
        this.onInputListener = onInputListener
    }

    fun showSoftInput() {
        // Does nothing without an input method manager; otherwise focus and the keyboard are
        // requested 200 ms later.
        if (imm != null && binding.codeInput != null) {
            binding.codeInput?.postDelayed({
                binding.codeInput?.requestFocus()
                imm?.showSoftInput(binding.codeInput, 0)
            }, 200)
        }
    }

    /**
     * Reads the backing field directly, so it returns null instead of throwing when no binding
     * exists.
     */
    fun getEditText(): EditText? = _binding?.codeInput

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing the old watcher before initEvent adds a new one keeps at most one watcher on
        // the EditText across repeated attaches.
        binding.codeInput.removeTextChangedListener(mTextWatcher)
        initEvent()
        cm?.removePrimaryClipChangedListener(listener)
        cm?.addPrimaryClipChangedListener(listener)
    }

    override fun onDetachedFromWindow() {
        binding.codeInput.removeTextChangedListener(mTextWatcher)
        // The key and focus listeners are cleared too; onAttachedToWindow restores them through
        // initEvent.
        binding.codeInput.setOnKeyListener(null)
        binding.codeInput.onFocusChangeListener = null
        super.onDetachedFromWindow()
        cm?.removePrimaryClipChangedListener(listener)
    }

    fun removePrimaryClipChangedListener() {
        // Lets a caller stop clipboard filling while the view stays attached; the next
        // onAttachedToWindow registers it again.
        if (cm != null) {
            cm?.removePrimaryClipChangedListener(listener)
        }
    }


    /**
     * onIncomplete receives the partial code, which may be empty; onSuccess receives all four
     * characters joined.
     */
    interface OnInputListener {
        fun onIncomplete(code: String)
        fun onSuccess(code: String)
    }
}
