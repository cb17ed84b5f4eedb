/*
 * Collects a four-character code shown as four separate digit cells, fed either from a hidden
 * EditText or from the clipboard. Typed characters are moved out of the EditText into the codes
 * list, and that list alone drives what the cells show and the string reported to OnInputListener.
 * Each change ends in validateInput, which reports onSuccess once four characters are held and
 * onPartialInput otherwise. Construction also schedules the soft keyboard and registers a
 * clipboard listener, which stays attached until clearListener or removePrimaryClipChangedListener
 * is called.
 */
package com.cydanix.member.common.view

import android.content.ClipboardManager
import android.content.ClipboardManager.OnPrimaryClipChangedListener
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
import com.cydanix.member.common.databinding.ViewTeenModelPasswordInputBinding
import java.util.regex.Pattern

class PasswordInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    private var _binding: ViewTeenModelPasswordInputBinding? = null
    private val binding get() = _binding!!

    /**
     * Holds up to four single-character strings in entry order; the typing path checks the size
     * before each add.
     */
    private val codes = ArrayList<String>()
    private var cm: ClipboardManager? = null
    private var imm: InputMethodManager? = null
    /**
     * Joins the held characters in order, so codes of "1" and "2" give "12".
     */
    private val phoneCode: String
        get() {
            val stringBuilder = StringBuilder()
            for (str in codes) {
                stringBuilder.append(str)
            }
            return stringBuilder.toString()
        }
    private val colorDefault = Color.parseColor("#989898")
    private val colorFocus = Color.parseColor("#5ED2FF")

    private var listener: OnPrimaryClipChangedListener? = null
    private var mTextWatcher: TextWatcher? = null

    private var onInputListener: OnInputListener? = null

    val editText: EditText?
        get() {
            return _binding?.passwordEdit
        }

    /**
     * The fields above are initialised before this block runs, so loadView can already use codes
     * and the colors.
     */
    init {
        loadView()
    }

    private fun loadView() {
        _binding =
            ViewTeenModelPasswordInputBinding.inflate(LayoutInflater.from(context), this, true)
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        initEvent()
        showSoftInput()
        getClipboardData()
    }

    private fun getClipboardData() {
        cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm?.let {
            // Runs only when the clipboard content changes, not for anything copied before this
            // view existed.
            val onPrimaryClipChangedListener = OnPrimaryClipChangedListener {
                try {
                    //获取剪贴板中的数据
                    val primaryClip = cm?.primaryClip
                    val itemAt = primaryClip?.getItemAt(0)
                    val toString = itemAt?.text.toString()
                    val trim = toString.trim { it <= ' ' }
                    // Text of three or fewer characters after trimming is ignored.
                    if (TextUtils.isEmpty(trim) || trim.length <= 3) {
                        return@OnPrimaryClipChangedListener
                    }

                    //正则匹配验证码
                    val matched = Pattern.compile("^[0-9]{4}.*").matcher(trim)
                    if (!matched.matches()) {
                        return@OnPrimaryClipChangedListener
                    }
                    // A clipboard code replaces any partial input. For "1234 is your code" the
                    // cells get "1", "2", "3" and "4", and validateInput reports onSuccess with
                    // "1234".
                    codes.clear()
                    for (index in 0 until 4) {
                        codes.add(trim[index].toString().trim())
                        setCaptcha(index, trim[index].toString())
                    }
                    validateInput()
                } catch (th: Exception) {
                    Log.e("PhoneCodeView", "error:$th")
                }
            }
            listener = onPrimaryClipChangedListener
            //添加监听
            cm?.addPrimaryClipChangedListener(listener)
        }
    }

    private fun initEvent() {
        mTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && editable.isNotEmpty()) {
                    val text = editable.toString()
                    // Emptying the field means each keystroke arrives as new text. The nested
                    // afterTextChanged this triggers sees an empty editable and does nothing.
                    binding.passwordEdit.setText("")
                    if (codes.size < 4) {
                        for (ch in text) {
                            // Characters past the fourth are dropped, so pasting "12345" into an
                            // empty code keeps "1234".
                            if (codes.size < 4) {
                                codes.add(ch.toString())
                            }
                        }
                        showCode()
                    }
                }
            }
        }
        binding.passwordEdit.addTextChangedListener(mTextWatcher)
        binding.passwordEdit.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && codes.size > 0) {
                codes.removeAt(codes.size - 1)
                showCode()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    /**
     * Index runs from 0 to 3, and other values match no branch and change nothing. The lines under
     * cells 2 to 4 show the focus color only while their cell holds a character.
     */
    private fun setCaptcha(@IntRange index: Int, code: String) {
        when (index) {
            0 -> {
                binding.passwordDigit1.text = code
                binding.passwordLine1.setBackgroundColor(colorFocus)
            }
            1 -> {
                binding.passwordDigit2.text = code
                binding.passwordLine2.setBackgroundColor(if (TextUtils.isEmpty(code)) colorDefault else colorFocus)
            }
            2 -> {
                binding.passwordDigit3.text = code
                binding.passwordLine3.setBackgroundColor(if (TextUtils.isEmpty(code)) colorDefault else colorFocus)
            }
            3 -> {
                binding.passwordDigit4.text = code
                binding.passwordLine4.setBackgroundColor(if (TextUtils.isEmpty(code)) colorDefault else colorFocus)
            }
        }
    }

    /**
     * Redraws all four cells from codes and writes empty text into cells past the end, so removed
     * characters disappear.
     */
    private fun showCode() {
        for (index in 0 until 4) {
            var code = ""
            if (index < codes.size) {
                code = codes[index]
            }
            setCaptcha(index, code)
        }
        validateInput()
    }

    /**
     * Also runs after clearing, so listeners get onPartialInput with an empty string.
     */
    private fun validateInput() {
        if (codes.size == 4) {
            onInputListener?.onSuccess(phoneCode)
        } else {
            onInputListener?.onPartialInput(phoneCode)
        }
    }

    fun clearCode() {
        codes.clear()
        showCode()
    }

    /**
     * The clipboard listener is registered on a system service. This method or
     * removePrimaryClipChangedListener should run when the view is discarded, or clipboard changes
     * keep reaching it.
     */
    fun clearListener() {
        binding.passwordEdit.removeTextChangedListener(mTextWatcher)
        binding.passwordEdit.setOnKeyListener(null)
        binding.passwordEdit.onFocusChangeListener = null
        cm?.removePrimaryClipChangedListener(listener)
    }

    fun removePrimaryClipChangedListener() {
        cm?.let {
            cm?.removePrimaryClipChangedListener(listener)
        }
    }

    fun setOnInputListener(onInputListener: OnInputListener) {
        this.onInputListener = onInputListener
    }

    interface OnInputListener {
        fun onSuccess(code: String)
        fun onPartialInput(code: String)
    }

    /**
     * The focus and keyboard requests are posted with a 200 ms delay so they run after the view is
     * attached rather than during construction.
     */
    fun showSoftInput() {
        imm?.let {
            binding.passwordEdit?.let {
                it.postDelayed({
                    binding.passwordEdit?.requestFocus()
                    imm?.showSoftInput(binding.passwordEdit, 0)
                }, 200)
            }
        }
    }
}
