/*
 * Shows a bottom-anchored input dialog for creating a song list or renaming an existing one, then
 * sends the entered name to the server. newInstance packs the type, old name and category id into
 * the arguments and keeps the callback on the instance; onCreate reads the arguments back into
 * fields. onCreateView inflates the binding once and wires the filter, the character counter and
 * the buttons. A confirm click stores the trimmed text in mPassword and sends the request; on
 * success the callback receives 1 and the dialog closes.
 */
package com.cydanix.dranolor.dranolor_api.dialog.music

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.api.service.MusicApi
import app.coroutine2.Globals.ToastUtils
import app.net.request.request as launchHttp
import app.network.ApiClient
import app.text.isNullish
import app.util.InputMethodUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.dranolor.dranolor_api.databinding.MusicCreateLiveDialogBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import java.util.regex.Pattern

class MusicCreateDialog : BaseDialogFragment() {
    private var mBinding: MusicCreateLiveDialogBinding? = null
    /**
     * Read with getInt, so a missing key yields 0; initView then takes the create branch, while
     * the failure toast shows the edit message.
     */
    private var mType: Int? = null
    private var mName: String? = null
    private var mCId: String? = null

    /**
     * Trimmed text from the last confirm click; songListOperation sends this value as the name.
     */
    private var mPassword = ""
    /**
     * Only set through newInstance; invoked with 1 after a successful request.
     */
    private var inputCallback: ((Int) -> Unit)? = null

    companion object {
        const val BUNDLE_KEY_TYPE = "type" //1-新建，2-修改
        const val BUNDLE_KEY_NAME = "name" //旧名字
        const val BUNDLE_KEY_ID = "category_id" //歌单分类id

        fun newInstance(type: Int, name: String?, categoryId: String?, callback: ((Int) -> Unit)?): MusicCreateDialog {
            val bundle = Bundle()
            bundle.putInt(BUNDLE_KEY_TYPE, type)
            bundle.putString(BUNDLE_KEY_NAME, name)
            bundle.putString(BUNDLE_KEY_ID, categoryId)

            return MusicCreateDialog().apply {
                arguments = bundle
                setInputCallback(callback)
            }
        }
    }

    private fun setInputCallback(inputCallback: ((Int) -> Unit)? = null) {
        this.inputCallback = inputCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Changes the host activity's window, not the dialog's.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        mType = arguments?.getInt(BUNDLE_KEY_TYPE)
        mName = arguments?.getString(BUNDLE_KEY_NAME)
        mCId = arguments?.getString(BUNDLE_KEY_ID)
    }

    private fun hideKeyboard() {
        context.let {
            if (it is Activity)
                InputMethodUtils.hideKeyboardAndClear(it, mBinding?.editText)
        }
    }

    override fun dismiss() {
        // Both dismiss paths hide the keyboard first; the cancel button goes through
        // dismissAllowingStateLoss.
        hideKeyboard()
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        hideKeyboard()
        super.dismissAllowingStateLoss()
    }

    override fun onStart() {
        // Window attributes are set before super.onStart shows the dialog: bottom gravity, full
        // width, no background drawable and no decor padding.
        dialog?.window?.attributes?.gravity = Gravity.BOTTOM
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        super.onStart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An existing binding is reused, so initView and initListener attach their listeners only
        // once.
        if (mBinding == null) {
            mBinding = MusicCreateLiveDialogBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return mBinding?.contentLayout
    }

    private fun initListener() {

        mBinding?.textView1?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        mBinding?.textView2?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Leading and trailing spaces are stripped before the empty check and before
                // sending.
                mPassword = mBinding?.editText?.text?.trim().toString()

                if (!mPassword.isNullish()) {
                    songListOperation()
                }
            }
        })
    }

    private fun initView() {

        setEditTextInputSpeChat(mBinding?.editText)

        mBinding?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // Shows how many characters remain of the 10 allowed by LengthFilter; for
                    // example, 3 typed characters show 7.
                    mBinding?.textView3?.text = "${10 - s.length}"
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Only the colour changes here; the click handler still checks for empty text
                // itself.
                if ((s?.length ?: 0) > 0) {
                    mBinding?.textView2?.setTextColor(Color.parseColor("#008AFF"))
                } else {
                    mBinding?.textView2?.setTextColor(Color.parseColor("#999999"))
                }
            }
        })

        //判断是新建还是修改
        if (mType == 2) {
            mBinding?.textView4?.text = "编辑歌单"
            // setText fires the watcher, so the counter and the button colour match the prefilled
            // name.
            mName?.let {
                mBinding?.editText?.setText(it)
                mBinding?.editText?.requestFocus()
            }
        } else {
            mBinding?.textView4?.text = "新建歌单"
        }

        //是否可点击
        if (!mName.isNullish()) {
            mBinding?.textView2?.setTextColor(Color.parseColor("#008AFF"))
        } else {
            mBinding?.textView2?.setTextColor(Color.parseColor("#999999"))
        }

        //弹出输入法弹窗
        mBinding?.editText?.postDelayed({
            mBinding?.editText?.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }

            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager?
            imm?.showSoftInput(mBinding?.editText, 0)
        }, 100)

        mBinding?.imageView?.setOnClickListener {
            // Clearing the text fires the watcher, which resets the counter to 10 and greys the
            // confirm button.
            mBinding?.editText?.setText("")
        }
    }

    /**
     * 特殊字符限制，字数限制
     */
    private fun setEditTextInputSpeChat(editText: EditText?) {
        // Tests the whole inserted chunk, so a single listed character rejects all of it; pasting
        // "ab!" inserts nothing. Returning null accepts the chunk unchanged.
        val filter = InputFilter { source, _, _, _, _, _ ->
            val regex = "[`~!@#\$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"
            val pattern = Pattern.compile(regex)
            val matcher = pattern.matcher(source.toString())
            if (matcher.find()) {
                return@InputFilter ""
            }
            null
        }
        // The special-character filter runs first, then LengthFilter cuts the text to 10
        // characters in total.
        editText?.filters = arrayOf(filter, InputFilter.LengthFilter(10))
    }

    private fun songListOperation() {
        // Sends the trimmed name, the type and the category id; on a response the callback gets 1
        // before the dialog closes.
        ApiClient.getDefaultService(MusicApi::class.java).songMenuOperation(mPassword, mType, mCId).launchHttp {
            onResponse = { _, _ ->
                inputCallback?.invoke(1)
                dismissAllowingStateLoss()
            }

            // The create message shows only when mType is 1; any other value, including 0, shows
            // the edit message, and the dialog stays open.
            onFailure = { _, _ ->
                ToastUtils.show(if (mType == 1) "新建失败" else "编辑失败")
            }

            // Error responses show the same failure toast, and the dialog stays open for retry.
            onError = { _, _ ->
                ToastUtils.show(if (mType == 1) "新建失败" else "编辑失败")
            }
        }
    }
}
