/*
 * Dialog fragment that lets the user pick feedback options for a message and submit them.
 * onViewCreated first gets the AiFViewModel and subscribes to its report-options and
 * feedback-result data, then builds the list adapter and submit button, and only then asks for the
 * options to load. Loaded options are reset to unselected and shown; submitting sends msgId with
 * the adapter's selected types, and a feedback result shows a success toast and closes the dialog.
 */
package com.fennevik.ai.friend.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fennevik.ai.friend.adapter.AifFeedbackAdapter
import com.fennevik.ai.friend.databinding.AifDialogFeedbackBinding
import com.fennevik.ai.friend.viewmodel.AiFViewModel
import com.cydanix.feature.config.bean.AiReportOptionBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.scheduling.MainDispatcher as ThreadUtils
import router.Router
import app.coroutine2.Globals.ToastUtils

class AiFFeedbackDialog : BaseBottomDialogFragment() {

    private var binding: AifDialogFeedbackBinding? = null
    private var adapter: AifFeedbackAdapter? = null
    private var aifViewModel: AiFViewModel? = null

    var msgId: Long? = null

    private fun initView() {
        binding?.apply {
            adapter = AifFeedbackAdapter()
            val linearLayoutManager = LinearLayoutManager(context)
            with(rvMessage) {
                layoutManager = linearLayoutManager
                adapter = this@AiFFeedbackDialog.adapter
            }
            btnSubmit.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    val selectedTypes = adapter?.getSelectedTypes()
                    // Only a null result blocks submission; any non-null list the adapter returns,
                    // even an empty one, is sent as is.
                    if (selectedTypes == null) {
                        ToastUtils.showToast("请选择反馈内容")
                        return
                    }
                    // msgId is passed through even when still null.
                    aifViewModel?.submitFeedback(msgId, selectedTypes)
                }
            })
        }
    }

    private fun initViewModelObserver() {
        if (aifViewModel == null) {
            // ViewModelProvider(this) scopes the view model to this fragment, not to the host
            // activity.
            aifViewModel = ViewModelProvider(this)[AiFViewModel::class.java]
        }
        aifViewModel?.apply {
            getFeedbackResult()?.observeLiveData(false, viewLifecycleOwner) {
                // Both observer callbacks are posted through ThreadUtils rather than run inline
                // before they touch views or dismiss.
                ThreadUtils.post {
                    ToastUtils.showToast("反馈成功")
                    dismissAllowingStateLoss()
                }
            }

            getReportOptions()?.observeLiveData(false, viewLifecycleOwner) {
                ThreadUtils.post { onBindData(it) }
            }
        }
    }

    private fun loadData() {
        aifViewModel?.loadReportOptions()
    }

    private fun onBindData(list: List<AiReportOptionBean>?) {
        // The beans are changed in place, so every time a list arrives it is shown with nothing
        // selected.
        list?.forEach {
            it.selected = false
        }
        adapter?.setData(list)
    }

    override fun dismissAllowingStateLoss() {
        // Dismissing only while attached and holding a fragment manager lets late callbacks, such
        // as a feedback result after the dialog is gone, call this without effect.
        if (isAdded && fragmentManager != null) {
            super.dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflation and window setup run once per instance; a later onCreateView returns the
        // existing root.
        if (binding == null) {
            binding = AifDialogFeedbackBinding.inflate(inflater, container, false)
            dialog?.window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            dialog?.setCancelable(true)
            dialog?.setCanceledOnTouchOutside(true)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModelObserver()
        initView()
        loadData()
    }
}
