/*
 * Shows a bottom-sheet dialog for entering a nickname and passes the entered text to a callback.
 * newInstance puts the preset name and length limit into the arguments and sets the callback.
 * onCreate reads those arguments, and onCreateView inflates the binding once and calls initView,
 * which wires up a text watcher, the two buttons and the input filters. The watcher keeps mName,
 * the counter label and the finish button's enabled state in step with the field. Pressing finish
 * invokes the callback, hides the keyboard and dismisses the dialog.
 */
package com.daltavia.feature.login.register.input

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.com.elradex.login.common.R
import com.cydanix.feature.login.register.databinding.RegisterDialogNicknameBinding
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.util.InputMethodUtils as KeyboardUtil
import com.daltavia.base.common.ui.ScreenUtil
import lib.base.ui.widget.text.filter.RegexFilter

class NicknameDialog : BaseBottomDialogFragment() {

    override fun getTheme() = R.style.login_bottom_dialog

    /**
     * Created only on the first onCreateView; while it is non-null, later calls reuse the root
     * view and skip initView.
     */
    private var binding: RegisterDialogNicknameBinding? = null

    private var mListener: ((String) -> Unit)? = null
    private var mMaxLength = DEFAULT_LEN
    private var mName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key yields DEFAULT_LEN from getInt, and the elvis operator covers null
        // arguments.
        mMaxLength = arguments?.getInt(PARAM_MAX_LEN, DEFAULT_LEN) ?: DEFAULT_LEN
        mName = arguments?.getString(PARAM_NAME)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Asks for the soft keyboard to be shown when the dialog window gains focus.
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        return dialog
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = RegisterDialogNicknameBinding.inflate(inflater, container, false)
            initView()
        }

        return binding?.root
    }

    private fun initView() {
        // Shows the length against the limit, e.g. a null name gives "0/20" and "Tom" with a limit
        // of 20 gives "3/20".
        binding?.limitTv?.text = "${mName?.length ?: "0"}/$mMaxLength"

        binding?.nameEtv?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing
            }

            override fun afterTextChanged(s: Editable?) {
                val tmp = s?.toString()
                // Finish is enabled only when the text has at least one non-whitespace character.
                binding?.finishBtn?.isEnabled = !tmp.isNullOrBlank()
                mName = tmp
                binding?.limitTv?.text = "${mName?.length ?: "0"}/$mMaxLength"
            }
        })

        binding?.finishBtn?.setOnClickListener {
            if (mListener != null) {
                // Sends the field's current text, or an empty string if it is null.
                mListener?.invoke(binding?.nameEtv?.text?.toString() ?: "")
            }
            KeyboardUtil.hideKeyboardAndClearFocus(requireActivity(), binding?.nameEtv)
            dismissAllowingStateLoss()
        }

        binding?.clearBtn?.setOnClickListener {
            binding?.nameEtv?.setText(null)
        }

        // The watcher is already attached, so this fires afterTextChanged and updates the counter
        // and button. The filters are installed afterwards, so the preset name does not pass
        // through them.
        binding?.nameEtv?.setText(mName)
        binding?.nameEtv?.filters = arrayOf(
            InputFilter.LengthFilter(mMaxLength),
            RegexFilter()
        )

        // Posting defers the padding until after layout, when the counter and clear button have
        // measured widths.
        binding?.let { PaddingTask(it).apply { binding?.nameEtv?.post(this) } }

        binding?.nameEtv?.requestFocus()
    }

    fun setListener(listener: ((String) -> Unit)? = null) {
        mListener = listener
    }

    // Keeps the input text clear of the length counter and the clear button on its right
    class PaddingTask(val binding: RegisterDialogNicknameBinding) : Runnable {

        override fun run() {
            // Reserves the right-hand padding, e.g. counter 60px plus button 48px plus dp2px(20).
            val tmpWidth = binding.limitTv.width + binding.clearBtn.width + ScreenUtil.dp2px(20)

            binding.nameEtv.setPadding(
                binding.nameEtv.paddingLeft, binding.nameEtv.paddingTop,
                tmpWidth, binding.nameEtv.paddingBottom
            )
        }
    }

    companion object {

        const val PARAM_MAX_LEN = "max_length"

        const val PARAM_NAME = "name"

        const val DEFAULT_LEN = 20

        /**
         * The name and limit go into the arguments for onCreate, while the listener is set
         * directly on the instance.
         */
        fun newInstance(
            name: String?,
            max: Int = DEFAULT_LEN,
            listener: (String) -> Unit
        ): NicknameDialog {
            val dialog = NicknameDialog()
            val params = Bundle()
            params.putInt(PARAM_MAX_LEN, max)
            params.putString(PARAM_NAME, name)
            dialog.arguments = params
            dialog.setListener(listener)
            return dialog
        }
    }
}
