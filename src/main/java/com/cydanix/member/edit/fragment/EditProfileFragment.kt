/*
 * Lets the signed-in member edit a pledge text, pre-filled from UserSession, and sends it to
 * EditInfoViewModel.updateInfo under the key "pledge". onCreateView creates or reuses the binding,
 * gets the view model, wires the views in initView, then registers result observers. While typing,
 * the field is held to MAX_LINES lines and a "length/MAX_COUNT" counter is refreshed. A result or
 * non-nullish message shows a toast and pops back.
 */
package com.cydanix.member.edit.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import com.cydanix.member.edit.databinding.FragmentEditProfileBinding
import com.cydanix.member.edit.viewmodel.EditInfoViewModel
import com.daltavia.core.uikit.containers.BaseFragment
import app.text.isNullish
import app.live.cpgift.NavManager
import app.coroutine2.Globals.ToastUtils
import session.UserSession

class EditProfileFragment : BaseFragment() {

    companion object {

        /**
         * Used only as the counter's denominator, e.g. "12/70".
         */
        const val MAX_COUNT = 70

        /**
         * When the field's lineCount exceeds this, afterTextChanged removes one character.
         */
        const val MAX_LINES = 5

        fun newInstance(): EditProfileFragment {
            return EditProfileFragment()
        }
    }

    /**
     * Inflated only while null, so a recreated view reuses the same binding.
     */
    private var mBinding: FragmentEditProfileBinding? = null

    private var mViewModel: EditInfoViewModel? = null

    /**
     * Keeps the current watcher so initView can detach it first and a reused binding never holds
     * two.
     */
    private var mPledgeWatcher: TextWatcher? = null

    private fun addResultObserver() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        mViewModel?.objectLiveData?.observe(viewLifecycleOwner) {
            ToastUtils.makeTextToast("修改成功")
            NavManager.popBackStack()
        }
        mViewModel?.messageLiveData?.observeLiveData(false, viewLifecycleOwner, {
            if (!it.isNullish()) {
                ToastUtils.makeTextToast(it)
                NavManager.popBackStack()
            }
        })
    }

    private fun initView() {
        val loveData = UserSession.instance.member

        mBinding?.inputField?.setText(loveData?.love?.pledge ?: "")
        // Initial counter, e.g. a 12-character pledge shows "12/70".
        mBinding?.valueText?.text = "${mBinding?.inputField?.text?.length ?: 0}/$MAX_COUNT"
        mPledgeWatcher?.let { mBinding?.inputField?.removeTextChangedListener(it) }
        mBinding?.inputField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Too many lines: remove the character just typed at the cursor, or the last one
                if (mBinding?.inputField?.lineCount ?: 0 > MAX_LINES) {
                    val length = s.toString()
                    val selectIndex = mBinding?.inputField?.selectionStart ?: 0
                    val selectEnd = mBinding?.inputField?.selectionEnd ?: 0
                    // With a collapsed cursor at 3 in "abcdef", the result is "ab" + "def" =
                    // "abdef", removing the character before the cursor.
                    mBinding?.inputField?.setText(if (selectIndex == selectEnd && selectIndex < length.length && selectIndex >= 1) {
                        "${length.substring(0, selectIndex - 1)}${length.substring(selectIndex)}"
                    } else {
                        // Used when a range is selected or the cursor is at the start or end; this
                        // drops the final character.
                        length.substring(0, (s?.length ?: 0) - 1)
                    })
                    mBinding?.inputField?.let {
                        // setText resets the cursor, so it is moved to the end.
                        it.setSelection(it.text?.length ?: 0)
                    }
                }
                mBinding?.valueText?.text = "${mBinding?.inputField?.text?.length ?: 0}/$MAX_COUNT"
            }
        }.also { mPledgeWatcher = it })
        mBinding?.clearButton?.setOnClickListener {
            // Hides the keyboard before leaving the screen.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(mBinding?.inputField?.applicationWindowToken, 0)
            NavManager.popBackStack()
        }
        mBinding?.labelText?.setOnClickListener {
            val content = mBinding?.inputField?.text
            // Sends the trimmed text; the outcome comes back through the observers in
            // addResultObserver.
            mViewModel?.updateInfo(mapOf("pledge" to content.toString().trim()))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = FragmentEditProfileBinding.inflate(inflater, container, false)
        }
        // Scoped to the fragment, so the view model survives view recreation.
        mViewModel = ViewModelProvider(this)[EditInfoViewModel::class.java]

        initView()
        addResultObserver()

        return mBinding?.root
    }
}
