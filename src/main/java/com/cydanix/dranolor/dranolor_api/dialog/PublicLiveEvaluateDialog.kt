/*
 * Shows a bottom-sheet dialog with a fixed horizontal row of three selectable labels, then sends
 * the ids of the selected labels with the target id through giveRoomMark. newInstance puts the
 * target id into the arguments bundle, and onCreate reads it back. onCreateView inflates the
 * binding once and runs initView, which links the adapter's selection to the submit button's color
 * and sets up the click. On submit, the dialog is dismissed, the callback runs, and then the
 * request is sent.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.service.DranoLorApi
import com.cydanix.dranolor.dranolor_api.adapter.EvaluateListAdapter
import com.cydanix.dranolor.dranolor_api.bean.EvaluateBean
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogEvaluateBinding
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.net.request.request
import app.network.ApiClient

class PublicLiveEvaluateDialog : BaseBottomDialogFragment() {

    //绑定
    private var mBinding: PublicLiveDialogEvaluateBinding? = null

    //标签列表适配器
    private var mEvaluateAdapter: EvaluateListAdapter? = null

    /**
     * Set only in onCreate from the "target_id" argument. It may stay null and is passed to the
     * request unchanged.
     */
    private var mTargetId: String? = null

    //提交回调
    private var mEvaluateCallback: (() -> Unit)? = null

    companion object {
        /**
         * The target id lives in the arguments bundle, but the callback is only stored in a field.
         */
        fun newInstance(targetId: String?, callback: (() -> Unit)?): PublicLiveEvaluateDialog {
            val dialog = PublicLiveEvaluateDialog()
            val bundle = Bundle()
            bundle.putString("target_id", targetId)
            dialog.arguments = bundle
            dialog.setEvaluateCallback(callback)
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTargetId = arguments?.getString("target_id")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept in a field, so a second view creation returns the same root without
        // running initView again.
        if (null == mBinding) {
            mBinding = PublicLiveDialogEvaluateBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    fun setEvaluateCallback(callback: (() -> Unit)? = null) {
        mEvaluateCallback = callback
    }


    private fun evaluateMember() {
        ApiClient.getDefaultService(DranoLorApi::class.java).apply {
            // Each selected bean is mapped to its id. With no adapter, the list falls back to
            // empty.
            val labelId: List<Int>? = mEvaluateAdapter?.getSelectedItems()?.map {
                it.id
            }
            // The response handler is empty, so the result of the request is not reported.
            this.giveRoomMark(labelId ?: emptyList(), mTargetId).request {
                setOnResponse { _, _ ->
                }
            }
        }
    }

    private fun initView() {
        //默认三个标签；
        val evaluateList: MutableList<EvaluateBean> = arrayListOf(
            EvaluateBean().apply {
                id = 2
                evaluate = "高质量"
            },
            EvaluateBean().apply {
                id = 3
                evaluate = "未成年"
            },
            EvaluateBean().apply {
                id = 4
                evaluate = "不说话/说脏话"
            },
        )
        // If there is no context, no adapter is created and later adapter calls are skipped by the
        // safe calls.
        mEvaluateAdapter = context?.let { EvaluateListAdapter(it, evaluateList) }
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding?.recyclerView?.adapter = mEvaluateAdapter
        // On any selection change, the button turns solid blue when at least one label is selected
        // and uses the 0x80-alpha shade otherwise. For example, one selected label gives
        // "#008AFF".
        mEvaluateAdapter?.selectionListener = {
            mBinding?.submitButton?.setNormalBackgroundColor(Color.parseColor("#80008AFF"))
            mBinding?.submitButton?.setPressedBackgroundColor(Color.parseColor("#80008AFF"))
            val binding = if (mEvaluateAdapter?.getSelectedItems()?.size ?: 0 > 0) {
                "#008AFF"
            } else {
                "#80008AFF"
            }
            mBinding?.submitButton?.setNormalBackgroundColor(Color.parseColor(binding))
            mBinding?.submitButton?.setPressedBackgroundColor(Color.parseColor(binding))
        }

        //点击提交时，必须选中一个才能提交；
        mBinding?.submitButton?.setOnClickListener {
            // With no selected label, the click does nothing.
            if ((mEvaluateAdapter?.getSelectedItems()?.size ?: 0) <= 0) {
                return@setOnClickListener
            }
            // The request runs after dismissal and still reads mEvaluateAdapter and mTargetId from
            // this instance.
            dismissAllowingStateLoss()
            mEvaluateCallback?.invoke()
            evaluateMember()
        }

        // The button starts in the dimmed shade because nothing is selected yet.
        mBinding?.submitButton?.setNormalBackgroundColor(Color.parseColor("#80008AFF"))
        mBinding?.submitButton?.setPressedBackgroundColor(Color.parseColor("#80008AFF"))

    }

}
