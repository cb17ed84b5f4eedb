/*
 * Shows a centered dialog with one member's graduation tasks, benefits and a countdown to their
 * graduation time. Callers pass the member and role through bindData, and the first onCreateView
 * sets the title, requests the task detail and starts a one-second ticker. The response's end time
 * in milliseconds is stored in actionLayout's tag. The ticker reads that tag on each tick and
 * redraws the countdown from it, so the two coroutines share no other state.
 */
package com.cydanix.member.shitu.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.coroutine2.Globals.DateUtils2
import app.coroutine2.launchCoroutine
import app.net.request.launchHttp
import app.util.dpToPx
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.ShituTaskDetailBean
import com.cydanix.member.shitu.adapter.BenefitsListAdapter2
import com.cydanix.member.shitu.adapter.ShoutuTaskListAdapter
import com.cydanix.member.shitu.databinding.DialogShituTaskDetailBinding
import com.daltavia.core.uikit.containers.BaseDialogFragment
import api.MasterApplyApi
import session.UserSession
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

class ShituTaskDetailDialog : BaseDialogFragment() {

    var mBinding: DialogShituTaskDetailBinding? = null
    private var mTargetMember: Member? = null
    private var mIsTeacher: Boolean = false

    /**
     * Call this before the view is created: initView and requestTaskData read these fields only on
     * the first inflation.
     */
    fun bindData(mTargetMember: Member?, mIsTeacher: Boolean) {
        this.mTargetMember = mTargetMember
        this.mIsTeacher = mIsTeacher
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // The binding outlives view recreation, so inflation, the title and both coroutines start
        // once per fragment instance, and later calls return the same root view.
        if (mBinding == null) {
            mBinding = DialogShituTaskDetailBinding.inflate(inflater, container, false)
            initView()
            requestTaskData()
        }

        return mBinding?.root
    }

    // Emits immediately, then once per interval, for as long as it is collected
    private fun countdownTickerFlow(intervalMillis: Long = 1000L) = flow {
        emit(Unit)
        while (true) {
            delay(intervalMillis)
            emit(Unit)
        }
    }

    private fun initView() {
        mBinding?.apply {
            // The first-person title is used when the target's id equals the session user's id;
            // otherwise isFemale picks the gendered wording.
            rewardText.text = if (mTargetMember?.id == UserSession.getUserId()) {
                "我的出师任务"
            } else if (mTargetMember?.isFemale == true) {
                "她的出师任务"
            } else {
                "他的出师任务"
            }

            headerImage.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initViewByData(response: ShituTaskDetailBean?) {
        mBinding?.apply {
            rewardList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            val taskAdapter = ShoutuTaskListAdapter()
            rewardList.adapter = taskAdapter
            taskAdapter.setData(response?.task_list)

            // graduation_at is scaled from seconds to milliseconds, e.g. 1700000000 becomes
            // 1700000000000; a missing value gives 0.
            val endTime = (response?.graduation_at ?: 0L) * 1000L
            // Stored in the tag so the ticker in requestTaskData can recompute the countdown every
            // second without holding the response.
            actionLayout.tag = endTime
            refreshEndTime(endTime)

            // Both branches show the same equity_list; the teacher flag only decides whether the
            // detail group or the task group is visible.
            if (mIsTeacher) {
                taskGroup.visibility = View.GONE
                detailGroup.visibility = View.VISIBLE
                memberList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                memberList.adapter = BenefitsListAdapter2(response?.equity_list)
            } else {
                taskGroup.visibility = View.VISIBLE
                detailGroup.visibility = View.GONE

                imageList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                imageList.adapter = BenefitsListAdapter2(response?.equity_list)
            }
        }
    }

    /**
     * The day label is blanked when days is zero or less, and the time row is hidden when the text
     * is exactly "00:00:00".
     */
    fun refreshEndTime(endAt: Long) {
        val (days, timeText) = DateUtils2.formatCountdown(endAt)

        if (days <= 0) {
            mBinding?.statusText?.text = ""
            mBinding?.titleText?.text = ""
            mBinding?.descriptionText?.text = ""
        } else {
            mBinding?.statusText?.text = "限时 "
            mBinding?.titleText?.text = days.toString()
            mBinding?.descriptionText?.text = " 天 "
        }

        if (timeText == "00:00:00") {
            mBinding?.priceText?.text = ""
            mBinding?.stateLayoutTop?.visibility = View.GONE
        } else {
            mBinding?.priceText?.text = timeText.toString()
            mBinding?.stateLayoutTop?.visibility = View.VISIBLE
        }
    }

    private fun requestTaskData() {
        lifecycleScope.launchHttp {
            val response = MasterApplyApi.getInstance().getShituTaskDetail(mTargetMember?.id)
            initViewByData(response)
        }

        lifecycleScope.launchCoroutine {
            // Collection is cancelled below STARTED and restarted on return, so the flow emits at
            // once after each restart.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                countdownTickerFlow().collect {
                    // Before the response arrives the tag is null, so the countdown is refreshed
                    // with 0.
                    val timeMillis = mBinding?.actionLayout?.tag as? Long ?: 0L
                    refreshEndTime(timeMillis)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so gravity, background, padding and the 312dp width are
        // applied here.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setLayout(312.dpToPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
