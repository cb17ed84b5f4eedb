/*
 * Lets the user write a text snippet of up to 200 characters and save it through MsgApiModule2's
 * manager. When mCommonUseText is set before the view is built, its text seeds the editor and
 * saving updates that entry; otherwise saving adds a new one. A TextWatcher sends each edit
 * through checkCountsAfterTextChanged, and a back press while the editor holds text asks for
 * confirmation first.
 */
package com.cydanix.msg.msg_api.conversation

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.cydanix.msg.msg_api.databinding.MsgFragmentCommonUseTextEditBinding
import com.cydanix.msg.msg_common.bean.CommonUseTextBean
import com.daltavia.core.uikit.component.DialogController
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseFragment
import app.liveroom.ids.MsgApiModule2
import app.router.Router2
import app.live.cpgift.NavManager
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.coroutine2.Globals.WordCounter

class CommonUseTextEditFragment : BaseFragment() {

    /**
     * The entry being edited; null means the page creates a new entry, and the injection class
     * writes this field directly.
     */
    var mCommonUseText: CommonUseTextBean? = null

    /**
     * Kept across view recreation: onCreateView only inflates when this is null, so initView and
     * its listeners run once per fragment instance.
     */
    private var mBinding: MsgFragmentCommonUseTextEditBinding? = null

    private val MAX_EDIT_COUNT = 200

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before onCreateView, so any field it fills is already set when initView reads
        // mCommonUseText.
        Router2.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = MsgFragmentCommonUseTextEditBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    /**
     * Trims, counts and gates in one pass. For a 250-character paste, the text is cut at the index
     * that WordCounter.countWords returns for the 200 limit, then written back with the cursor at
     * its end. That setText fires afterTextChanged again, so this method re-enters with the
     * shortened text.
     */
    private fun checkCountsAfterTextChanged(edit: EditText?, text: String?) {
        val length = text?.length ?: 0
        var newText = text
        if (MAX_EDIT_COUNT > 0 && length > MAX_EDIT_COUNT) {
            // cut the text down to the allowed count
            val count = WordCounter.countWords(text, MAX_EDIT_COUNT)
            newText = text?.substring(0, count) ?: ""
            edit?.setText(newText)
            edit?.setSelection(newText.length)
        }
        // Shows the kept length against the limit, for example "37/200"; null text shows "0/200".
        mBinding?.textView?.text = "${newText?.length ?: 0}/${MAX_EDIT_COUNT}"
        val finish = mBinding?.titleBar?.rightTxt
        // Uses the text as passed in: empty or null text disables the finish button and dims it to
        // half opacity.
        finish?.isEnabled = !text.isNullOrEmpty()
        finish?.alpha = if (text.isNullOrEmpty()) 0.5f else 1.0f
    }

    private fun initView() {
        mBinding?.let { binding ->
            binding.titleBar.setMiddleTitle("添加常用文案")
            binding.titleBar.setRightText("完成")
            binding.titleBar.leftImg.setOnClickListener {
                NavManager.popBackStack()
            }
            binding.titleBar.rightTxt.setTextColor(Color.parseColor("#333333"))
            binding.titleBar.rightTxt.apply {
                setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        saveText()
                    }
                })
            }
            binding.editText.maxEms = MAX_EDIT_COUNT
            // Seeds the editor when an existing entry is being edited; this happens before the
            // watcher is added, so it does not run the check by itself.
            mCommonUseText?.apply {
                binding.editText.setText(text)
            }
            binding.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    //文字即将改变
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    //文字改变
                }

                override fun afterTextChanged(s: Editable?) {
                    //文字改变之后
                    checkCountsAfterTextChanged(mBinding?.editText, s?.toString())
                }

            })
            // Runs the check once by hand for the initial text, which was set before the watcher
            // existed; with null text the counter reads 0/200 and finish stays disabled.
            checkCountsAfterTextChanged(mBinding?.editText, mCommonUseText?.text)
            setOnBackListener(ExitConfirmAction(binding))
        }
    }

    /**
     * Rejects empty input with a toast, then shows loading and either updates the existing entry
     * by its id or uploads a new text entry. Both callbacks hide the loading view whatever the
     * outcome, but the page only closes on success while AppContext is initialized, so a failed
     * save keeps the text on screen.
     */
    private fun saveText() {
        val text = mBinding?.editText?.text?.toString()
        if(text.isNullOrEmpty()){
            ToastUtils.showToast("文案不能为空")
            return
        }
        mBinding?.loadingView?.show()
        if(null != mCommonUseText){
            MsgApiModule2.getManager().updateMessage(mCommonUseText?.id, 1, text, null, "text") { success ->
                mBinding?.loadingView?.hide()
                if (success && AppContext.isInitialized()) {
                    ToastUtils.showToast("修改成功")
                    NavManager.popBackStack()
                }
            }
        }else{
            MsgApiModule2.getManager().uploadMessageFile("text",
                text, null, null, null) { success ->
                mBinding?.loadingView?.hide()
                if (success == true && AppContext.isInitialized()) {
                    ToastUtils.showToast("添加成功")
                    NavManager.popBackStack()
                }
            }
        }
    }

    private class ExitConfirmAction(private val binding: MsgFragmentCommonUseTextEditBinding) :
        () -> Unit {
        override fun invoke() {
            // Checks only whether the editor holds text, not whether it changed, so leaving an
            // untouched existing entry also asks for confirmation.
            if (binding.editText.text.toString().isNotEmpty()) {
                NavManager.showDialog(HintDialogFactory.createTextHintDialog(init = ExitDialogBuilder))
            } else {
                NavManager.popBackStack()
            }
        }

        private object ExitDialogBuilder : (DialogController) -> Unit {
            override fun invoke(hintDialog: DialogController){
                hintDialog.apply {
                    setTitle("确认退出")
                    setSubtitle("还没有保存编辑内容，直接返回会丢失哦！")
                    positiveButton("确认", ConfirmExitAction)
                    negativeButton("取消", CancelExitAction)
                }
            }

            private object ConfirmExitAction : () -> Unit {
                override fun invoke() {
                    NavManager.popBackStack()
                }
            }

            /**
             * Pops nothing, so cancelling leaves the editor in place.
             */
            private object CancelExitAction : () -> Unit {
                override fun invoke() {

                }
            }
        }
    }
}
