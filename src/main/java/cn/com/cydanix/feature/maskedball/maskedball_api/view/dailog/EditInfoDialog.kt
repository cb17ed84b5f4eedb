/*
 * Lets the user edit a masked-ball room's title or notice (slogan), picked by mType, and saves the
 * new text with SmallTeamApi.editRoomInfo. onCreateDialog builds the bottom sheet and keeps its
 * behavior. onCreateView inflates the binding. onViewCreated fills the editor and wires its
 * listeners, and onStart stretches the sheet to full height. Typing enables or disables the submit
 * control and cuts text to the length limit; submit uploads, while the confirm control passes the
 * room's stored slogan to the listener. show and dismiss run their own fragment transactions, and
 * dismiss also hides the soft keyboard.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.EditRoomInfoRequestBody
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskDialogEditNoticeBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.ui.live.mask.bean.MaskRoomDetail
import app.live.mask.room.data.remote.api.SmallTeamApi
import app.network.ApiServiceHolder as ApiService
import com.daltavia.base.common.ui.ActivityUtil
import app.text.StringUtils
import app.net.request.ApiErrorHandler as ErrorHandler
import app.net.request.request as enqueueRequest
import app.coroutine2.Globals.ToastUtils as ToastUtil
/**
 * mType selects EDIT_NOTICE; any other value is handled as a title edit. mMaskRoom supplies the
 * current values and the room id, and mListener receives the results.
 */
class EditInfoDialog(hostContext: Context?, private val mMaskRoom: MaskRoomDetail?, private val mType: Int, private val mListener: EditResultListener?) : BottomSheetDialogFragment() {

    /** The framework re-creates a shown dialog (rotation, process restore) through this one. */
    constructor() : this(null, null, 0, null)

    /** The context given, or, for a re-created dialog, the host it is attached to. */
    private val mContext: Context by lazy { hostContext ?: requireContext() }

    /**
     * Holds a value only between onCreateView and onDestroyView; every use goes through ?. so late
     * calls do nothing.
     */
    private var mBinding: LiveMaskDialogEditNoticeBinding? = null
    /**
     * The value shown when the dialog opened; text equal to it keeps submit disabled.
     */
    private var mEditDefaultContent: String? = null
    /**
     * 15 for a title, 500 for a notice; 0 turns off the cut in handleEditTextChanged.
     */
    private var mWordsMaxCount = 0
    private var mInputMethodManager: InputMethodManager? = null
    /**
     * Captured in onCreateDialog so onStart can expand the sheet and make it non-hideable.
     */
    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Null when the context is not an Activity, in which case hideSoftInput cannot hide the
     * keyboard.
     */
    val mActivity: Activity?
        get() = (mContext as? Activity)

    /**
     * True while the dialog is showing or the fragment is attached.
     */
    val mIsShowing: Boolean
        get() = dialog?.isShowing == true || isAdded

    /**
     * Time in ms of the last accepted send; starting at 0 lets the first click through.
     */
    private var mBeforeSendNoticeTime = 0L

    companion object {
        private val TAG: String = EditInfoDialog::class.java.simpleName

        /**
         * Values accepted for mType.
         */
        const val EDIT_TITLE = 0
        const val EDIT_NOTICE = 1
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog = BottomSheetDialog(mContext, R.style.BottomLivingDialog)
        mBehavior = mDialog.behavior
        return mDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        // A new binding for each view; onDestroyView drops the old one, still inside the old dialog.
        if (mBinding == null) {
            mBinding = LiveMaskDialogEditNoticeBinding.inflate(inflater, container, false)
        }
        return mBinding?.root.also {
            AsmActivityHelper.recordFragmentInflateEnd(this.javaClass.name)
        }
    }

    /**
     * After super, the dialog's window exists. The sheet gets a transparent background and full
     * height, and it stays expanded and cannot be swiped away.
     */
    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.apply {
            window?.apply {
                findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
                    setBackgroundColor(Color.TRANSPARENT)
                    view?.measure(0, 0)
                    (layoutParams as? CoordinatorLayout.LayoutParams)?.apply {
                        height = WindowManager.LayoutParams.MATCH_PARENT
                        // Assigning the params back makes the new height take effect.
                        layoutParams = this
                    }
                    mBehavior?.apply {
                        isHideable = false
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mInputMethodManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Must run before initListener so that the setText inside it does not reach the text
        // watcher.
        initContentWithType()
        initListener()
    }

    /**
     * Example: a notice edit with slogan "Welcome" shows the notice title and hint and fills in
     * "Welcome". It puts the cursor at 7, focuses the field and asks for the keyboard. An empty
     * default skips focus and keyboard.
     */
    private fun initContentWithType() {
        mBinding?.apply {
            var editName = getString(R.string.live_mask_dialog_edit_name_title)
            var editHint = getString(R.string.live_mask_dialog_edit_title_hint)
            mEditDefaultContent = mMaskRoom?.title_theme ?: ""
            mWordsMaxCount = 15

            if (mType == EDIT_NOTICE) {
                editName = getString(R.string.live_mask_dialog_edit_notice_title)
                editHint = getString(R.string.live_mask_dialog_edit_notice_hint)
                mEditDefaultContent = mMaskRoom?.slogan ?: ""
                mWordsMaxCount = 500
            }

            liveMaskNoticeTitleTv.text = editName
            noticeEdit.hint = editHint
            noticeEdit.setText(mEditDefaultContent)

            if (!StringUtils.isEmpty(mEditDefaultContent)) {
                noticeEdit.setSelection(mEditDefaultContent!!.length)
                noticeEdit.requestFocus()
                mInputMethodManager?.showSoftInput(noticeEdit, 0)
            }
        }
    }

    private fun initListener() {
        mBinding?.apply {
            // noticeTitleText acts as the submit control; setButtonVisible decides whether it
            // takes clicks.
            noticeTitleText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    hideSoftInput()
                    uploadEditInfo()
                }
            })

            noticeEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    handleEditTextChanged(s?.toString())
                }
            })

            noticeConfirmText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    handleClickSend()
                }
            })
        }

        // Starts disabled because the editor holds the unchanged default.
        setButtonVisible(false)
    }

    /**
     * Sends the room's stored slogan, not the edited text. The timestamp is updated before the
     * slogan check, so an empty slogan also starts the 10 s wait. Example: a send at t is refused
     * at t+5000 and accepted at t+10001; an accepted click always dismisses.
     */
    private fun handleClickSend() {
        val nowTime = System.currentTimeMillis()
        val timeSpace = nowTime - mBeforeSendNoticeTime
        // A notice may be sent at most once every 10 seconds
        if (timeSpace > 10000) {
            mBeforeSendNoticeTime = nowTime

            if (StringUtils.isEmpty(mMaskRoom?.slogan)) {
                ToastUtil.show(R.string.live_group_toast_no_notice)
            } else {
                mListener?.onNoticeSent(mMaskRoom?.slogan)
            }
            dismiss()
        } else {
            ToastUtil.show(R.string.live_group_toast_limit_to_send_notice)
        }
    }

    /**
     * Runs after every edit. Empty or unchanged text disables submit; anything else enables it.
     */
    private fun handleEditTextChanged(currentText: String?) {
        if (StringUtils.isEmpty(currentText) || currentText == mEditDefaultContent) {
            setButtonVisible(false)
            return
        }

        // Example: pasting 20 characters into a title keeps the first 15. That setText re-enters
        // this method with 15 characters, which passes and enables submit.
        if (mWordsMaxCount > 0 && currentText!!.length > mWordsMaxCount) {
            val newContent = currentText.substring(0, mWordsMaxCount)
            mBinding?.noticeEdit?.apply {
                setText(newContent)
                setSelection(newContent.length)
                requestFocus()
            }
        }

        setButtonVisible(true)
    }

    /**
     * Uploads the trimmed text. Empty text or a missing room id shows a toast and sends nothing.
     */
    private fun uploadEditInfo() {
        val editResult = mBinding?.noticeEdit?.text?.toString()?.trim()
        if (StringUtils.isEmpty(editResult)) {
            ToastUtil.show(R.string.edit_info_toast_empty_edited_text)
            return
        }

        if (StringUtils.isEmpty(mMaskRoom?.id)) {
            ToastUtil.show(R.string.live_group_toast_no_id)
            return
        }

        // Only the edited field is filled; the other is sent as "". Example: a notice edit of "Hi"
        // sends title "" and slogan "Hi".
        var title = editResult!!
        var slogan = editResult
        if (mType == EDIT_NOTICE) {
            title = ""
        } else {
            slogan = ""
        }

        // A null call sends nothing and leaves the dialog open.
        val call = ApiService.get(SmallTeamApi::class.java).editRoomInfo(mMaskRoom?.id, EditRoomInfoRequestBody(title, slogan))
        // Success and error return early if the context is gone; the exception handler runs
        // without that check. On success the listener gets the trimmed text and mType, and the
        // dialog closes.
        call?.enqueueRequest {
            onSuccess { _, _ ->
                if (!ActivityUtil.isContextExist(mContext)) return@onSuccess

                ToastUtil.show(R.string.live_mask_toast_edit_success)
                mListener?.onInfoEdited(editResult, mType)
                dismiss()
            }
            onError { _, error ->
                if (!ActivityUtil.isContextExist(mContext)) return@onError

                ErrorHandler.handleError(mContext, error)
            }
            onException { _, error ->
                ErrorHandler.handleException(mContext, error)
            }
        }
    }

    /**
     * Disabled means half alpha and not clickable; enabled means full alpha and clickable.
     */
    private fun setButtonVisible(show: Boolean) {
        mBinding?.noticeTitleText?.apply {
            if (show) {
                alpha = 1.0f
                isClickable = true
            } else {
                alpha = 0.5f
                isClickable = false
            }
        }
    }

    /**
     * Hides the keyboard using the activity's decor window token. The calls here pass no EditText,
     * so only the hide runs. With an EditText, its text is cleared when shouldReset is true and
     * its focus is always dropped.
     */
    private fun hideSoftInput(editText: EditText? = null, shouldReset: Boolean = true) {
        mActivity?.apply {
            mInputMethodManager?.apply {
                hideSoftInputFromWindow(window.peekDecorView().windowToken, 0)
            }
        }

        if (shouldReset && editText != null) {
            editText.text?.clear()
        }

        editText?.clearFocus()
    }

    /**
     * Calls dismiss first to tear down an earlier showing. The fragment is added only when it is
     * detached and has no dialog.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        dismiss()
        if (!isAdded && dialog == null) {
            manager.beginTransaction().apply {
                add(this@EditInfoDialog, tag)
                commit()
            }
        }
    }
    /**
     * The dismiss listener is cleared before the dialog closes, so dismissal raises no callback.
     * The fragment is then removed if it is attached.
     */
    override fun dismiss() {
        hideSoftInput()

        dialog?.apply {
            if (this.isShowing) {
                setOnDismissListener(null)
                dismiss()
            }
        }

        if (isAdded) {
            requireFragmentManager().beginTransaction().apply {
                remove(this@EditInfoDialog)
                commit()
            }
        }
    }

    /**
     * Drops the binding so a later onCreateView inflates a fresh one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    /**
     * onNoticeSent receives the room's stored slogan; onInfoEdited receives the trimmed saved text
     * and mType.
     */
    interface EditResultListener {
        fun onNoticeSent(notice: String?)
        fun onInfoEdited(editResult: String?, editType: Int)
    }

}
