/*
 * Shows a full-screen dialog that lists recruit tasks with their progress, fetched from the server
 * for the findFemale value given to newInstance. onCreate reads that value back from the
 * arguments. onCreateView inflates the binding once, wires the close and confirm clicks and starts
 * the request. When the response arrives, the task list is stored and the rows in listLayout are
 * rebuilt. The confirm area invokes onConfirmClick, which the caller sets after creating the
 * dialog, and then dismisses.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import app.api.service.DranoLorApi
import app.network.ApiClient
import app.net.request.request
import com.cydanix.core.common.data.live.RecruitTask
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.databinding.DialogRecruitExtraTimesBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class RecruitExtraTimesDialog : BaseDialogFragment() {
    companion object {

        private const val KEY_FIND_FEMALE = "key_find_female"
        fun newInstance(findFemale: String?): RecruitExtraTimesDialog {
            val dialog = RecruitExtraTimesDialog()
            val bundle = Bundle().apply {
                putString(KEY_FIND_FEMALE, findFemale)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    private var mBinding: DialogRecruitExtraTimesBinding? = null

    private var mTaskList: List<RecruitTask>? = null

    private var mFindFemale: String? = null

    /**
     * Not kept in the arguments, so a dialog recreated by the system has this null until it is set
     * again; confirming then only closes.
     */
    var onConfirmClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            mFindFemale = getString(KEY_FIND_FEMALE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation, listeners and the request run only the first time; a recreated view reuses
        // the binding and the rows already built.
        if (mBinding == null) {
            mBinding = DialogRecruitExtraTimesBinding.inflate(inflater, container, false)
            initListeners()
            loadTaskList()
        }
        return mBinding?.root
    }

    private fun loadTaskList() {
        // The response may arrive after the view is gone; mBinding is kept, so the rows are still
        // built then, on the list's own context.
        ApiClient.getDefaultService(DranoLorApi::class.java).getHiTaskList(mFindFemale).request {

            onResponse { _, wrapper ->
                mTaskList = wrapper?.tasks
                mBinding?.root?.run {
                    // The inflater comes from the root view's context rather than from
                    // onCreateView's parameter.
                    val inflater = LayoutInflater.from(context)
                    initTaskList(inflater)
                }

            }
        }
    }

    private fun initListeners() {
        mBinding?.thirdImage?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The callback is invoked first and the dialog closes after it; with no callback set, the
        // click only closes the dialog.
        mBinding?.frame?.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                onConfirmClick?.invoke()
                dismissAllowingStateLoss()
            }

        })
    }

    private fun initTaskList(inflater: LayoutInflater) {


        mBinding?.listLayout?.run {
            // Clearing first keeps a repeated response from stacking duplicate rows.
            removeAllViews()
            mTaskList?.forEachIndexed { index, recruitTask ->
                val view = inflater.inflate(ResourceIds2.item_recruit_task, this, false)
                val textTitle = view.findViewById<TextView>(DranoLorApiConstants.text_desc)
                val textCurrent = view.findViewById<TextView>(DranoLorApiConstants.text_current)
                val textTarget = view.findViewById<TextView>(DranoLorApiConstants.text_target)
                textTitle.text = recruitTask.desc
                textCurrent.text = recruitTask.current.toString()
                // Progress is split across two views: current 3 and target 5 show as "3" and "/5".
                textTarget.text = "/${recruitTask.target.toString()}"

                // A one-pixel, full-width divider goes before every row but the first, so three
                // tasks give row, divider, row, divider, row.
                if (index > 0) {
                    addView(View(this.context).apply {
                        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
                        setBackgroundColor(Color.parseColor("#1A000000"))
                    })
                }

                addView(view)
            }


        }
    }

    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Both dimensions fill the screen, and fullScreen then lets the content extend under the
        // status bar.
        dialog?.window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCanceledOnTouchOutside(true)

        fullScreen()
        super.onStart()

    }

    /**
     * Leaves translucent-status mode and lays the decor out behind the status bar with stable
     * insets. It then lets the window draw the bar background itself, so the transparent
     * statusBarColor shows the dialog content beneath it.
     */
    private fun fullScreen() {
        val window: Window? = dialog?.window
        window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            val decorView = decorView;
            val option =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.setSystemUiVisibility(option)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            statusBarColor = Color.TRANSPARENT;
        }

    }

}
