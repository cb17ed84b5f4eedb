/*
 * Lets the member edit their nickname. onCreateView keeps one binding and one EditInfoViewModel,
 * then initView fills the input from the current session member and wires a watcher that keeps the
 * text within maxWordsCount. Tapping the title trims the text, strips newlines and sends it
 * through updateInfo. addResultObserver closes the screen with a toast when the view model reports
 * a result or a non-nullish message.
 */
package com.cydanix.member.edit.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.cydanix.member.edit.databinding.FragmentEditNicknameBinding
import com.cydanix.member.edit.viewmodel.EditInfoViewModel
import com.daltavia.core.uikit.containers.BaseFragment
import app.live.cpgift.NavManager
import session.UserSession
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.coroutine2.Globals.WordCounter
import java.util.regex.Pattern

class EditNicknameFragment : BaseFragment() {
    private var mBinding: FragmentEditNicknameBinding? = null
    private var mViewModel: EditInfoViewModel? = null

    private var maxWordsCount = 10
    private var mNicknameWatcher: TextWatcher? = null

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only on the first call and reused after that, so a later
        // onCreateView returns the same root view with its existing listeners.
        if (mBinding == null) {
            mBinding = FragmentEditNicknameBinding.inflate(inflater, container, false)
        }
        if (mViewModel == null) {
            mViewModel = ViewModelProvider(this).get(EditInfoViewModel::class.java)
        }
        initView()
        addResultObserver()
        return mBinding?.root
    }

    private fun addResultObserver() {
        // Any emission counts as success: it shows a toast and pops back, so each successful
        // update leaves the screen.
        mViewModel?.objectLiveData?.observe(viewLifecycleOwner) {
            ToastUtils.makeTextToast("修改成功")
            NavManager.instance.popBackStack()
        }

        mViewModel?.messageLiveData?.observeLiveData(false, viewLifecycleOwner) {
            // Nullish messages are ignored; any other message is shown and also closes the screen.
            if (!it.isNullish()) {
                ToastUtils.makeTextToast(it)
                NavManager.instance.popBackStack()
            }
        }
    }

    private fun initView() {
        val member = UserSession.instance.currentMember
        mBinding?.nicknameInput?.setText(member?.nickname)
        // The counter counts characters, and a null nickname shows "0/10".
        mBinding?.countText?.text = "${member?.nickname?.length ?: 0}/$maxWordsCount"

        // initView runs on every onCreateView against the reused binding, so the previous watcher
        // must be removed first; otherwise watchers would pile up and fire twice.
        mNicknameWatcher?.let { mBinding?.nicknameInput?.removeTextChangedListener(it) }
        mBinding?.nicknameInput?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    checkCountsAfterTextChanged(mBinding?.nicknameInput, editable?.toString())
                }
            }.also { mNicknameWatcher = it }
        )

        mBinding?.clearButton?.setOnClickListener {
            NavManager.instance.popBackStack()
        }

        mBinding?.titleText?.setOnClickListener {
            val text = mBinding?.nicknameInput?.text.toString().trim()
            // The newline strip runs after the trim, so " ab\ncd " becomes "abcd".
            val nickname = Pattern.compile("\n").matcher(text).replaceAll("")
            if (nickname.isNullish()) {
                ToastUtils.makeTextToast("昵称不能为空")
                return@setOnClickListener
            }

            mViewModel?.updateInfo(mapOf("nickname" to nickname))
        }
    }

    // Cuts the input back to the word limit and refreshes the counter
    private fun checkCountsAfterTextChanged(text: EditText?, content: String?) {
        val counts = content?.length ?: 0
        // For example, with a limit of 10, a 12-character input is cut to the first
        // countWords(content, 10) characters, and the counter shows that length over 10.
        if (maxWordsCount > 0 && counts > maxWordsCount) {
            var subStrCount = WordCounter.countWords(
                content,
                maxWordsCount
            )
            val s = content?.substring(0, subStrCount) ?: ""
            // setText fires afterTextChanged again, so this method re-runs on the shortened text.
            text?.setText(s)
            text?.setSelection(s.length)
            mBinding?.countText?.text = "${s.length}/$maxWordsCount"
        } else {
            mBinding?.countText?.text = "${content?.length ?: 0}/$maxWordsCount"
        }
    }

    companion object {
        fun newInstance(): EditNicknameFragment {
            return EditNicknameFragment()
        }
    }
}
