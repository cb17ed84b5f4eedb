/*
 * Shows a mentorship tab whose layout depends on the current member's family role and on tab data
 * emitted by the view model. onCreateView inflates the binding once, starts flow collection and
 * wires the fixed click handlers, while each onResume asks the view model for fresh data. Every
 * emission of tabInfoFlow is stored in mShituData and applied by initViewByData. The graduation
 * deadline is kept in the tag of linearLayoutFirst so a one-second ticker, running only while the
 * fragment is started, can redraw it along with the adapter's row countdowns. Chat ids requested
 * for a student row come back on chatIdFlow and open the conversation route.
 */
package com.cydanix.member.shitu

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.core.common.data.member.ShituInfoWrapper
import com.cydanix.core.common.data.member.ShituTabInfo
import com.cydanix.member.shitu.adapter.StudentListAdapter
import com.cydanix.member.shitu.bean.ShituChatId
import com.cydanix.member.shitu.bean.StudentListBean
import com.cydanix.member.shitu.databinding.FragmentMemberShituBinding
import com.cydanix.member.shitu.dialog.ShituTaskDetailDialog
import com.cydanix.member.shitu.fragment.ShituApplyFragment
import com.cydanix.member.shitu.fragment.ShituBaishiFragment
import com.cydanix.member.shitu.fragment.ShituShoutuFragment
import com.cydanix.member.shitu.viewmodel.ShituViewModel
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import image.loadImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.live.cpgift.NavManager as Navigator
import app.router.Router2
import session.UserSession
import app.text.isNullish
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.DateUtils2
import app.coroutine2.launchCoroutine
import toast.showToast

class ShituTabFragment : BaseFragment() {
    private val mViewModel: ShituViewModel by viewModels()
    /**
     * Kept across view recreation; onCreateView only inflates and wires when this is still null,
     * so observers and listeners are set up once per fragment instance.
     */
    internal var mBinding: FragmentMemberShituBinding? = null
    private var mStudentListAdapter: StudentListAdapter? = null
    /**
     * Latest tab data from the view model, read later by the linearLayoutFifth click handler to
     * check for a teacher and pick the student passed to the dialog.
     */
    internal var mShituData: ShituTabInfo? = null

    private fun bindShituData(teacher: ShituInfoWrapper?, student: ShituInfoWrapper?, end_time: Long) {
        mBinding?.imageViewSeventh?.visibility = View.VISIBLE
        mBinding?.textViewSeventh?.text = teacher?.member?.nickname
        loadImage(mBinding?.imageViewNinth, teacher?.member?.realAvatar, isCircle = true)
        mBinding?.textViewFifth?.text = student?.member?.nickname
        loadImage(mBinding?.imageViewEighth, student?.member?.realAvatar, isCircle = true)
        mBinding?.stateLayoutBottom?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
            }
        })
        // Storing end_time on the view tag lets the ticker in observeFlowData read the current
        // deadline without holding a separate field.
        mBinding?.linearLayoutFirst?.tag = end_time
        // Renders at once so the countdown does not stay blank until the next tick.
        refreshEndTime(end_time)
    }

    /**
     * 创建倒计时 流
     */
    private fun countdownTickerFlow(intervalMillis: Long = 1000L): Flow<Unit> = flow {
        // Emits before the first delay, so a collector renders immediately; the loop never ends on
        // its own and stops only when the collecting coroutine is cancelled.
        while (true) {
            emit(Unit) // 发送一个信号
            delay(intervalMillis) // 每隔 intervalMillis 毫秒发送一次
        }
    }

    internal fun jumpToChatPage(chat_id: ShituChatId) {
        // No navigation happens when isNullish reports the conversation id as empty.
        if (chat_id.conversation_id.isNullish()) return
        Router2.build("/msg/conversation_detail").withParam("conversation_id", chat_id.conversation_id).navigate()
    }

    private fun initView() {
        // 设置高亮显示
        setHighLightText()
        mBinding?.linearLayoutSecond?.setOnClickListener {
            // 师徒申请
            Navigator.navigateWithDefaults(ShituApplyFragment())
        }
        // The web page opened here, like the one under linearLayoutThird, uses a test or live URL
        // chosen by AppContext.isTestMode.
        mBinding?.linearLayoutFourth?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // 排行榜
                val url = if (AppContext.isTestMode()) "https://h5-test.app.example/webview/page/social/view/rank/index.html?tab=12"
                else "https://h5.app.example/webview/page/social/view/rank/index.html?tab=12"
                Router2.build("/webview").withParam("url", url).navigate()
            }
        })
        mBinding?.linearLayoutFifth?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // 查看任务详情
                if (mShituData?.my_relation?.teacher == null) {
                    showToast("你还没有师父，先去拜师吧~")
                    return
                }
                Navigator.showDialogWithDefaults(
                    ShituTaskDetailDialog().apply {
                        // Passes the relation's student member with false, while student rows in
                        // the list pass true.
                        bindData(mShituData?.my_relation?.student?.member, false)
                    }
                )
            }
        })
        mBinding?.linearLayoutThird?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // 队长数据
                val url = if (AppContext.isTestMode()) "https://h5-test.app.example/webview/page/social/view/league_data/captain_data/index.html?showTopBar=0"
                else "https://h5.app.example/webview/page/social/view/league_data/captain_data/index.html?showTopBar=0"
                Router2.build("/webview").withParam("url", url).navigate()
            }
        })
        mBinding?.constraintLayout?.setOnClickListener {
            // 去拜师吧
            Navigator.navigateWithDefaults(ShituBaishiFragment())
        }
        mBinding?.stateLayoutTop?.setOnClickListener {

            Navigator.navigateWithDefaults(ShituBaishiFragment())
        }
        mBinding?.stateTextViewFourth?.setOnClickListener {
            // 去拜师吧
            Navigator.navigateWithDefaults(ShituBaishiFragment())
        }
    }

    /**
     * 根据家族角色和师徒关系 显示不同的页面
     */
    internal fun initViewByData(info: ShituTabInfo?) {
        val member = UserSession.getCurrentMember()
        // A null info counts as no pending application, so the indicator is hidden.
        val has_apply = info?.has_apply ?: false
        mBinding?.imageViewSixth?.visibility = if (has_apply) View.VISIBLE else View.GONE
        val family_rank = listOf(6, 13)
        // 队长和副队长 显示队长数据
        mBinding?.linearLayoutThird?.visibility = if (family_rank.contains(member.family_role)) View.VISIBLE else View.GONE
        val familyRole = listOf(4, 6, 13)
        // 可收徒的家族角色 显示弟子列表
        if (familyRole.contains(member.family_role)) {
            mBinding?.linearLayoutFifth?.visibility = View.GONE
            // 判断是否已有师父
            if (info?.my_relation?.teacher != null) {
                mBinding?.textViewFourth?.visibility = View.VISIBLE
                mBinding?.stateLayoutEleventh?.visibility = View.VISIBLE
                mBinding?.stateLayoutBottom?.visibility = View.VISIBLE
                mBinding?.stateLayoutTop?.visibility = View.GONE
                mBinding?.constraintLayout?.visibility = View.GONE
                // The deadline arrives in seconds and is scaled to milliseconds, for example 90
                // becomes 90000; a missing value becomes 0L.
                bindShituData(
                    info?.my_relation?.teacher,
                    info?.my_relation?.student,
                    end_time = info?.my_relation?.student?.releation_graduated_at?.times(1000) ?: 0L
                )
            } else {
                mBinding?.textViewFourth?.visibility = View.GONE
                mBinding?.stateLayoutEleventh?.visibility = View.GONE
                mBinding?.stateLayoutBottom?.visibility = View.GONE
            }
            mBinding?.stateLayoutMiddle?.visibility = View.GONE
            // Hidden in both sub-branches, so whether a teacher exists does not bring back
            // stateLayoutTop for these roles.
            mBinding?.stateLayoutTop?.visibility = View.GONE
            mBinding?.textViewNinth?.visibility = View.VISIBLE
            mBinding?.recyclerView?.visibility = View.VISIBLE
            // 弟子数据
            val studentData = mutableListOf<StudentListBean>()
            // 已有的弟子
            info?.my_student_list?.forEach {
                StudentListBean().apply {
                    student = it
                }.also {
                    studentData.add(it)
                }
            }
            repeat(info?.available_seats ?: 0) {
                StudentListBean().apply {
                    seat_type = 0
                }.also {
                    studentData.add(it)
                }
            }
            repeat(info?.lock_seats ?: 0) {
                StudentListBean().apply {
                    seat_type = 1
                    // Each locked seat takes the message at its own repeat index; a short or null
                    // list yields the fallback text.
                    unlock_condition = info?.lock_seat_msg?.getOrNull(it) ?: "解锁条件未设置"
                }.also {
                    studentData.add(it)
                }
            }
            // Reuses the adapter already attached to the RecyclerView, so the layout manager and
            // adapter are created only on the first data emission.
            mStudentListAdapter = mBinding?.recyclerView?.adapter as? StudentListAdapter
            if (mStudentListAdapter == null) {
                mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                mStudentListAdapter = StudentListAdapter().also { mBinding?.recyclerView?.adapter = it }
            }
            mStudentListAdapter?.setData(studentData)
            // Reassigned on every emission; the handlers read the clicked row and not captured tab
            // data.
            mStudentListAdapter?.listener = object : StudentListAdapter.StudentListActionListener {
                override fun onActionClick(data: StudentListBean) {
                    // 去聊天 获取聊天的conversation_id  跳到聊天页面
                    data.student?.member?.run {
                        // Only starts a request; navigation happens later when chatIdFlow emits
                        // and jumpToChatPage runs.
                        mViewModel.fetchChatIdForMember(id.toString())
                    }
                }

                override fun onItemClick(data: StudentListBean) {
                    // 弟子的任务详情
                    if (data.student != null) {
                        Navigator.showDialogWithDefaults(
                                ShituTaskDetailDialog().apply {
                                    bindData(data.student?.member, true)
                                }
                            )
                    } else {
                        // Rows without a student are seats: seat_type 0 opens ShituShoutuFragment
                        // and seat_type 1 does nothing on click.
                        when (data.seat_type) {
                            0 -> {
                                Navigator.navigateWithDefaults(ShituShoutuFragment())
                            }

                            1 -> {

                            }
                        }
                    }
                }
            }
        } else {
            mBinding?.textViewFourth?.visibility = View.VISIBLE
            mBinding?.stateLayoutEleventh?.visibility = View.VISIBLE
            // With a teacher the task entry and relation panel show and stateTextViewFourth swaps
            // for stateTextViewFirst; without one the choice below depends on red_package_size.
            if (info?.my_relation?.teacher != null) {
                mBinding?.linearLayoutFifth?.visibility = View.VISIBLE
                mBinding?.stateLayoutBottom?.visibility = View.VISIBLE
                mBinding?.stateLayoutTop?.visibility = View.GONE
                mBinding?.constraintLayout?.visibility = View.GONE
                bindShituData(
                    info?.my_relation?.teacher,
                    info?.my_relation?.student,
                    end_time = info?.my_relation?.student?.releation_graduated_at?.times(1000) ?: 0L
                )
                mBinding?.stateTextViewFourth?.visibility = View.GONE
                mBinding?.stateTextViewFirst?.visibility = View.VISIBLE
            } else {
                mBinding?.linearLayoutFifth?.visibility = View.GONE
                mBinding?.stateLayoutBottom?.visibility = View.GONE
                if ((info?.red_package_size ?: 0) > 0) {
                    mBinding?.constraintLayout?.visibility = View.VISIBLE
                    mBinding?.stateLayoutTop?.visibility = View.GONE
                    // The size is divided as a float, so 250 shows as 2.5 and 100 as 1.0.
                    mBinding?.textViewTenth?.text = "${(info?.red_package_size ?: 0) / 100f}"
                } else {
                    mBinding?.constraintLayout?.visibility = View.GONE
                    mBinding?.stateLayoutTop?.visibility = View.VISIBLE
                }
                mBinding?.stateTextViewFourth?.visibility = View.VISIBLE
                mBinding?.stateTextViewFirst?.visibility = View.GONE
            }
            mBinding?.textViewNinth?.visibility = View.VISIBLE
            mBinding?.recyclerView?.visibility = View.GONE
            mBinding?.stateLayoutMiddle?.visibility = View.VISIBLE
        }
    }

    private fun observeFlowData() {
        lifecycleScope.launchCoroutine {
            launchCoroutine {
                mViewModel.tabInfoFlow.collect {
                    mShituData = it
                    initViewByData(it)
                }
            }
            launchCoroutine {
                mViewModel.chatIdFlow.collect {
                    jumpToChatPage(it)
                }
            }
            // Placed after the other collectors because repeatOnLifecycle suspends this coroutine;
            // the ticker is cancelled when the fragment drops below STARTED and restarted when it
            // returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                countdownTickerFlow().collect {
                    // A missing or non-Long tag falls back to 0L.
                    val end_time = (mBinding?.linearLayoutFirst?.tag as? Long) ?: 0L
                    refreshEndTime(end_time)
                    refreshListEndTime()
                }
            }
        }
    }

    /**
     * 刷新截止时间的倒计时
     */
    internal fun refreshEndTime(end_time: Long) {
        // The countdown result is unpacked into a day count and a time part that is compared as
        // text below.
        val (days, time) = DateUtils2.instance.formatCountdown(end_time)
        // When the day count is zero or less, all three day labels are cleared instead of showing
        // a zero-day prefix.
        if (days <= 0) {
            mBinding?.textViewThird?.text = ""
            mBinding?.textViewFirst?.text = ""
            mBinding?.textViewSixth?.text = ""
        } else {
            mBinding?.textViewThird?.text = "限时 "
            mBinding?.textViewFirst?.text = days.toString()
            mBinding?.textViewSixth?.text = " 天 "
        }
        // An all-zero time string blanks the label rather than showing zeros.
        if (time.toString() == "00:00:00") {
            mBinding?.textViewEighth?.text = ""
        } else {
            mBinding?.textViewEighth?.text = time.toString()
        }
    }

    /**
     * 刷新列表中的倒计时
     */
    internal fun refreshListEndTime() {
        // The adapter recomputes its rows' countdowns; nothing happens before the first data
        // emission creates the adapter.
        mStudentListAdapter?.notifyTimeChanged()
    }

    private fun requestData() {
        // The result arrives through tabInfoFlow, which observeFlowData collects.
        mViewModel.fetchShituTabData()
    }

    private fun setHighLightText() {
        val str = "向本家族队长【拜师】并【出师】后，即可收徒"
        val builder = SpannableString(str)
        val color = Color.parseColor("#0095FF")
        // Each span covers the marker with its brackets: 【拜师】 starts at index 6, so the span is 6
        // until 10, and 【出师】 is found at 11, giving 11 until 15.
        var index = str.indexOf("【拜师】")
        var foregroundColorSpan = ForegroundColorSpan(color)
        builder.setSpan(foregroundColorSpan, index, index + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        index = str.indexOf("【出师】")
        // A new span object is needed because one span instance can only be attached at one range.
        foregroundColorSpan = ForegroundColorSpan(color)
        builder.setSpan(foregroundColorSpan, index, index + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding?.textViewSecond?.text = builder
    }

    override fun onResume() {
        super.onResume()
        // 请求师徒数据
        requestData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The guard keeps a second onCreateView from starting duplicate collectors and listeners
        // on the kept binding.
        if (mBinding == null) {
            mBinding = FragmentMemberShituBinding.inflate(inflater, container, false)
            observeFlowData()
            initView()
        }
        return mBinding?.root
    }

}
