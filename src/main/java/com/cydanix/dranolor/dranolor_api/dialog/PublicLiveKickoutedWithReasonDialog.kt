/*
 * A centered dialog where the user picks or types a reason for being kicked out of a live room and
 * submits it with a request id. The caller stores the id through bindData, and onCreateView then
 * builds the reason list and click handlers once. Choosing a list item and choosing the free-text
 * "other" row cancel each other out, and mSelectedOther records which one is active. On submit,
 * reportFeedback builds the reason text, hides the keyboard, dismisses the dialog and sends the
 * reason through kickOutFb.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.service.DranoLorApi
import app.common.ScreenUtils2
import app.util.dpToPx as dp2pxInt
import app.config6.ConfigManager
import app.util.InputMethodUtils
import app.network.ApiClient
import app.net.request.request
import scheduling.delayInMs
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils.showToast
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.ReasonBean
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.adapter.ReasonListAdapter
import com.cydanix.dranolor.dranolor_api.databinding.DialogKickoutedWithReasonBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class PublicLiveKickoutedWithReasonDialog : BaseDialogFragment() {
    private var binding: DialogKickoutedWithReasonBinding? = null
    private var mReasonAdapter: ReasonListAdapter? = null
    /**
     * Set only by bindData. reportFeedback does nothing while this is null or 0, so bindData must
     * be called before submitting can send anything.
     */
    private var mRequestId: Int? = null
    /**
     * True while the free-text row is the chosen reason. reportFeedback uses it to decide whether
     * to read the input field or the adapter's selection.
     */
    private var mSelectedOther = false

    // Fallback reasons used when the configuration provides none
    private val mReasonList by lazy {
        listOf(
            ReasonBean().apply {
                reason = "房主索要礼物不成踢人"
                selected = false
            },
            ReasonBean().apply {
                reason = "刚进房就被踢出不了解原因"
                selected = false
            }
        )
    }

    private fun initListener() {
        binding?.submitButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                reportFeedback()
            }
        })
        binding?.closeImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * Updates the check icon, label weight and input visibility for the free-text row. Each call
     * also replaces the row's click listener with one that selects the row, clears the list
     * selection and opens the keyboard.
     */
    private fun initOtherReason(selected: Boolean) {
        mSelectedOther = selected
        when (selected) {
            true -> {
                binding?.checkImage?.setImageResource(ResourceIds.iconReasonChecked)
                binding?.messageText?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding?.reasonInput?.visibility = View.VISIBLE
            }

            false -> {
                binding?.checkImage?.setImageResource(ResourceIds.iconReasonUnchecked)
                binding?.messageText?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding?.reasonInput?.visibility = View.GONE
            }
        }
        binding?.contentLayout?.setOnClickListener {
            initOtherReason(true)
            mReasonAdapter?.clearSelection()
            showKeyBoard()
        }
    }


    private fun initView() {
        binding?.reasonList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mReasonAdapter = ReasonListAdapter()
        binding?.reasonList?.adapter = mReasonAdapter
        // An item's selected flag is reset in place, so a selection left over from an earlier
        // showing does not carry over. The fallback list is used only when some link in the chain
        // is null; an empty configured list is not null, so it is shown as is.
        val reasonList = ConfigManager.getModuleConfigPref().get()?.live_room_reasons_config?.kickouted_reasons?.onEachIndexed { _, item ->
            item.selected = false
        }
        mReasonAdapter?.setData(reasonList ?: mReasonList)
        // Picking a list item turns the free-text row off and closes the keyboard, so only one
        // kind of reason is active at a time.
        mReasonAdapter?.itemSelectListener = {
            initOtherReason(false)
            InputMethodUtils.hideKeyboard(binding?.reasonInput)
        }
        initOtherReason(false)
    }

    private fun reportFeedback() {
        if (mRequestId != null && mRequestId != 0) {
            // With the free-text row active and the input "abc", the reason is the fixed prefix
            // followed by "：abc". If the input is nullish, only the prefix is sent.
            val reason = when (mSelectedOther) {
                true -> {
                    val text = binding?.reasonInput?.text?.toString()
                    if (text.isNullish()) {
                        "其他原因"
                    } else {
                        "其他原因：$text"
                    }
                }

                else -> mReasonAdapter?.getSelectedReason()
            }
            // This mainly catches the list path when nothing is selected. The dialog shows a toast
            // and stays open.
            if (reason.isNullish()) {
                showToast("还未选择理由")
                return
            }
            InputMethodUtils.hideKeyboard(binding?.reasonInput)
            // The keyboard is hidden first. Dismissing and sending are scheduled through delayInMs
            // with 100L, and the empty request block ignores the response.
            100L.delayInMs {
                dismissAllowingStateLoss()
                ApiClient.getDefaultService(DranoLorApi::class.java).kickOutFb(mRequestId, reason.orEmpty()).request {  }
            }
        }
    }

    private fun showKeyBoard() {
        // The 100 ms post lets the input become visible before it is focused. The caret is then
        // placed after the existing text.
        binding?.reasonInput?.postDelayed({
            binding?.reasonInput?.isFocusable = true
            binding?.reasonInput?.isFocusableInTouchMode = true
            binding?.reasonInput?.requestFocus()
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(binding?.reasonInput, 0)
            binding?.reasonInput?.setSelection(binding?.reasonInput?.text?.length ?: 0)
        }, 100)
    }

    fun bindData(requestId: Int?) {
        mRequestId = requestId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across onCreateView calls, so views are set up and listeners
        // attached only once.
        if (binding == null) {
            binding = DialogKickoutedWithReasonBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return binding?.root
    }

    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        // Leaves a 36 dp margin on each side. If dp2pxInt(36) returns 108 on a 1080 px wide
        // screen, the width is 1080 − 216 = 864.
        dialog?.window?.attributes?.width = ScreenUtils2.getScreenWidth(context) - dp2pxInt(36) * 2
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Taps outside do not close the dialog. It closes only through the close image or a
        // successful submit.
        dialog?.setCanceledOnTouchOutside(false)
        super.onStart()
    }
}
