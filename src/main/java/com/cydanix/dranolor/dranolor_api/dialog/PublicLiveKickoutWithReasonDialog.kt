/*
 * Lets the user pick a reason for removing a target from the current live room, then sends that
 * removal through LiveRoomApi. Reasons come from the module configuration, or from a built-in list
 * of three when the configuration has none. A separate "other" row with a free-text field can't be
 * active at the same time as a list choice: picking either one clears the other. bindData must set
 * the target before the confirm click, or that click does nothing; the confirm path hides the
 * keyboard, waits 100 ms, dismisses, then calls kickOutRoom.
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
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.ReasonBean
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.adapter.ReasonListAdapter
import com.cydanix.dranolor.dranolor_api.databinding.DialogKickoutWithReasonBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.util.InputMethodUtils
import app.scheduling.MainDispatcher
import app.common.ScreenUtils2
import app.util.dpToPx as dp2pxInt
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.live.api.LiveRoomApi
import app.live.room.DranoLorState
import dranolor.room.DranoLorRoomRepository
import app.config6.ConfigManager

class PublicLiveKickoutWithReasonDialog : BaseDialogFragment() {
    /**
     * Created only once per dialog instance in onCreateView and kept afterwards, so the same views
     * and listeners are reused if the view is rebuilt.
     */
    private var binding: DialogKickoutWithReasonBinding? = null
    private var mReasonAdapter: ReasonListAdapter? = null

    // reason list
    private val mReasonList: List<ReasonBean> by lazy {
        // Built-in reasons, used only when the configured list is null or empty; all start
        // unselected.
        listOf(
            ReasonBean().apply {
                reason = "未成年不良"
                selected = false
            },
            ReasonBean().apply {
                reason = "骚扰辱骂"
                selected = false
            },
            ReasonBean().apply {
                reason = "恶意挑衅"
                selected = false
            }
        )
    }

    // others reason is selected(default false)
    private var mSelectedOther = false

    // target id
    private var mTargetId: String? = null

    /**
     * Set in onCreateView to a new DranoLorRoomRepository, so it is null until the view has been
     * created.
     */
    private var mPublicLiveModel: LiveRoomApi? = null

    private fun initListener() {
        binding?.cancelButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val roomId = DranoLorState.liveRoom?.id
                // Without a room or a target there is nothing to remove, so the click is ignored
                // without any message.
                if (isNullish(roomId) || isNullish(mTargetId)) return
                // With "other" active, the input text is appended after a fixed label and a colon,
                // or the bare label is used when isNullish accepts the text; otherwise the list
                // adapter supplies the selected reason.
                val reason = if (mSelectedOther) binding?.reasonInput?.text?.toString()
                    .let { content ->
                        if (isNullish(content)) "其他原因"
                        else "其他原因：$content"
                    }
                else mReasonAdapter?.getSelectedReason()
                if (isNullish(reason)) {
                    ToastUtils.showText("还未选择理由")
                    return
                }

                InputMethodUtils.hideKeyboard(binding?.reasonInput)
                // The 100 ms delay gives the keyboard time to hide before the dialog is dismissed
                // and the request is sent.
                MainDispatcher.postDelayed(100){
                    dismissAllowingStateLoss()
                    mPublicLiveModel?.kickOutRoom(roomId, mTargetId, reason)
                }
            }
        })

        // This button and closeImage only dismiss the dialog; neither sends a request.
        binding?.submitButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                dismissAllowingStateLoss()
            }

        })

        binding?.closeImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                dismissAllowingStateLoss()
            }

        })
    }

    /**
     * Updates the flag, the check icon, the hint weight and the input visibility together, so all
     * four always agree.
     */
    private fun initOtherReason(selected: Boolean) {
        mSelectedOther = selected
        if (selected) {
            binding?.checkImage?.setImageResource(R.drawable.kickout_checked)
            binding?.hintText?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding?.reasonInput?.visibility = View.VISIBLE
        } else {
            binding?.checkImage?.setImageResource(R.drawable.kickout_unchecked)
            binding?.hintText?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding?.reasonInput?.visibility = View.GONE

        }
        // Tapping the row turns "other" on, clears the list selection and opens the keyboard. The
        // listener is set again on each call, with the same effect every time.
        binding?.contentLayout?.setOnClickListener {
            initOtherReason(true)
            //清除第一组选中状态
            mReasonAdapter?.clearSelection()
            showKeyBoard()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initView() {
        binding?.reasonList?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mReasonAdapter = ReasonListAdapter()
        binding?.reasonList?.adapter = mReasonAdapter

        // Configured beans have their selected flag reset so that no stale selection from the
        // shared configuration shows up.
        val configReasons = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.live_room_reasons_config?.kickout_reasons
        configReasons?.forEachIndexed { _, reasonBean ->
            reasonBean.selected = false
        }
        mReasonAdapter?.setData(if (configReasons.isNullOrEmpty()) mReasonList else configReasons)
        // Choosing a list item turns "other" off and hides the keyboard, which keeps the two
        // choices exclusive.
        mReasonAdapter?.itemSelectListener = {
            // 取消 (选中其他理由)选中状态
            initOtherReason(false)
            InputMethodUtils.hideKeyboard(binding?.reasonInput)
        }
        initOtherReason(false)
    }

    private fun showKeyBoard() {
        // Posted 100 ms later so the input, just made visible, can take focus before the soft
        // keyboard is requested; the cursor is then moved to the end of the text.
        binding?.reasonInput?.postDelayed({
            binding?.reasonInput?.let {
                it.isFocusable = true
                it.isFocusableInTouchMode = true
                it.requestFocus()
            }
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(binding?.reasonInput, 0)
            binding?.reasonInput?.let {
                it.setSelection(it.text?.length ?: 0)
            }
        }, 100)

    }

    /**
     * Must be called before the confirm click; a null target makes that click return early.
     */
    fun bindData(targetId: String?) {
        mTargetId = targetId
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (binding == null) {
            binding = DialogKickoutWithReasonBinding.inflate(inflater, container, false)
            mPublicLiveModel = DranoLorRoomRepository()
            initView()
            initListener()
        }
        return binding?.root
    }

    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)

        val params = dialog?.window?.attributes
        // Leaves a 36 dp margin on each side; for example, on a 1080 px screen where 36 dp is 108
        // px, the width is 864 px.
        params?.width = ScreenUtils2.getScreenWidth(context) - 36.dp2pxInt() * 2
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)

        // Only the buttons in the layout can close the dialog; touches outside it don't.
        dialog?.setCanceledOnTouchOutside(false)
        super.onStart()
    }
}
