/*
 * Entry view for a four-digit verification code. Keystrokes reach a hidden edit field,
 * CodeTextWatcher moves them into the codes list, and four text views each show one digit. A
 * delete key press removes the last digit, and a clipboard listener fills all four slots when
 * copied text starts with four digits. After each change, validateInput passes the joined code to
 * the OnInputListener, as onSuccess at exactly four digits and as onIncomplete otherwise.
 * Construction inflates the layout, wires the field's listeners, schedules the keyboard and
 * registers the clipboard listener, in that order.
 */
package cn.com.elradex.login.captcha.view

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import cn.com.elradex.login.captcha.R
import cn.com.elradex.login.captcha.databinding.CaptchaViewPhoneCodeBinding
import java.util.regex.Pattern

/**
 * @description  验证码输入控件，支持弹起软键盘及读取剪贴板中的验证码
 */
class PhoneCodeView constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    /**
     * Entered characters in order; the watcher and the clipboard path both stop adding at four,
     * and getPhoneCode joins them.
     */
    internal val codes = ArrayList<String>()
    private var onInputListener: OnInputListener? = null
    internal var imm: InputMethodManager? = null
    private var binding: CaptchaViewPhoneCodeBinding? = null
    private val colorDefault: Int = Color.parseColor("#989898")
    private val colorFocus: Int = Color.parseColor("#FEDB43")
    private var cm: ClipboardManager? = null
    private var listener: ClipboardManager.OnPrimaryClipChangedListener? = null

    init {
        loadView()
    }

    private fun getClipboardData() {
        cm = context
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Runs on any clipboard change, e.g. "1234 is your code" fills the boxes with 1, 2, 3, 4
        // and the rest is ignored; an empty clip makes getItemAt throw, which the catch below
        // logs.
        listener = ClipboardManager.OnPrimaryClipChangedListener {
            //判断剪贴板是否有内容
            try {
                val item = cm?.primaryClip?.getItemAt(0)
                // When there is no clip or item, toString on null gives the text "null", which
                // fails the digit pattern.
                val bcText = item?.text.toString()
                val trim = bcText.trim { it <= ' ' }
                if (!TextUtils.isEmpty(trim)) {
                    if (trim.length >= 4) {
                        val mPattern = Pattern.compile("^[0-9]{4}.*")
                        if (mPattern.matcher(trim).matches()) {
                            // Existing digits are discarded, so a pasted code replaces what was
                            // typed instead of adding to it.
                            codes.clear()
                            for (i in 0..3) {
                                if (mPattern.matcher(trim).matches()) {
                                    val string = trim[i].toString()
                                    codes.add(string.trim())
                                    setCaptcha(i, trim[i].toString())
                                }
                            }
                            // setCaptcha has already filled the boxes, so only the listener report
                            // is left to do.
                            validateInput()
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("PhoneCodeView", "error:$e")
            }
        }
        cm!!.addPrimaryClipChangedListener(listener)
    }

    private fun getPhoneCode(): String {
        val builder = StringBuilder()
        for (s in codes) {
            builder.append(s)
        }
        return builder.toString()
    }

    private fun initEvent() {
        if (binding != null) {
            binding!!.etCode.addTextChangedListener(CodeTextWatcher(binding!!, this))
            binding!!.etCode.setOnKeyListener(object : OnKeyListener {
                // Consumes only ACTION_DOWN of delete while a digit exists, so one press removes
                // one digit; otherwise the event passes on to the edit field.
                override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (event.action == KeyEvent.ACTION_DOWN && codes.size > 0) {
                            codes.removeAt(codes.size - 1)
                            showCode()
                            return true
                        }
                    }
                    return false
                }
            })
            binding!!.etCode.onFocusChangeListener = NoOpFocusListener
        }
    }

    private fun loadView() {
        // Inflating with this view as root attaches the layout here, and bind reads the child
        // views from that root.
        binding = CaptchaViewPhoneCodeBinding.bind(
                LayoutInflater.from(
                        context
                ).inflate(
                        R.layout.captcha_view_phone_code,
                        this
                )
        )
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        initEvent()
        showSoftInput()
        getClipboardData()
    }

    /**
     * 设置验证码显示的值
     */

    private fun setCaptcha(index: Int, value: String) {
        // Indices outside 0..3 change nothing.
        when (index) {
            0 -> binding?.tvCode1?.setText(value)
            1 -> binding?.tvCode2?.setText(value)
            2 -> binding?.tvCode3?.setText(value)
            3 -> binding?.tvCode4?.setText(value)
            else -> {
            }
        }
    }

    internal fun showCode() {
        for (i in 0..3) {
            // Slots past the current count are blanked, e.g. with codes [5, 7] the third and
            // fourth boxes become empty.
            val value: String = if (i >= codes.size) "" else codes[i]
            setCaptcha(i, value)
        }

        validateInput()
    }

    private fun validateInput() {
        val listener = onInputListener
        if (codes.size == 4) {
            listener?.onSuccess(getPhoneCode())
        } else {
            listener?.onIncomplete(getPhoneCode())
        }
    }

    /**
     * 清空输入
     */
    fun clearCode() {
        codes.clear()
        showCode()
    }

    /**
     * 隐藏键盘
     */
    fun hideSoftInput() {
        // Needs a window token, so hiding works only while the edit field is attached.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding?.etCode?.windowToken, 0)
    }

    /**
     * 回调
     */
    interface OnInputListener {
        fun onSuccess(code: String?)
        fun onIncomplete(code: String?)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps a single registration when the view attaches after the constructor
        // already added the listener.
        if (cm != null && listener != null) {
            cm!!.removePrimaryClipChangedListener(listener)
            cm!!.addPrimaryClipChangedListener(listener)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (cm != null) {
            // Stops clipboard callbacks while off-window; onAttachedToWindow registers the
            // listener again.
            cm!!.removePrimaryClipChangedListener(listener)
        }
    }

    fun removePrimaryClipChangedListener() {
        if (cm != null && cm != null) {
            cm!!.removePrimaryClipChangedListener(listener)
        }
    }

    fun setOnInputListener(onInputListener: OnInputListener) {
        this.onInputListener = onInputListener
    }

    fun showSoftInput() {
        if (binding != null && imm != null) {
            // Focus and keyboard are requested 200 ms later through the edit field's message
            // queue.
            binding!!.etCode.postDelayed(FocusInputRunnable(binding!!, this), 200)
        }
    }
}
