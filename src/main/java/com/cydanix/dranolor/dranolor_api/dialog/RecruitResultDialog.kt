/*
 * Shows the state of a recruit task in a full-screen dialog and keeps it current by polling the
 * server. onCreateView inflates the binding once, sets up the horizontal member list and the click
 * listeners, then calls fetchSummary. The response goes to bindSummaryData, which copies it into
 * the mutable fields, works out the seconds left and redraws the texts, list, background, bottom
 * area and animation. A countdown then fetches again when it ends, so fetch, bind and countdown
 * repeat until onDestroy sets mDestroyed, which makes later responses and retries do nothing.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.service.DranoLorApi
import app.base2.EventBus
import app.event.ConversationEvent
import app.net.request.request
import app.network.ApiClient
import router.Router
import com.cydanix.core.common.data.live.RecruitSummary
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.LayoutIds
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.adapter.RecruitedMemberAdapter
import com.cydanix.dranolor.dranolor_api.databinding.DialogRecruitResultBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
 * 招募结果弹窗
 *
 * 支持招募中/冷却中/空闲三种状态
 */
class RecruitResultDialog : BaseDialogFragment() {

    companion object {

        private const val KEY_FIND_FEMALE = "key_find_female"

        /** 招募任务状态：0=招募中, 1=冷却中, -1=空闲 */
        const val STATE_RECRUITING = 0
        const val STATE_COOLING = 1
        const val STATE_IDLE = -1

        /** 动效 SVGA 文件名 */
        private const val SVGA_RECRUIT_PROGRESS = "recruit_progress.svga"

        /**
         * The search flag travels in the arguments Bundle, so it survives fragment recreation;
         * onCreate reads it back into mFindFemale and falls back to "0".
         */
        fun newInstance(findFemale: String): RecruitResultDialog {
            return RecruitResultDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_FIND_FEMALE, findFemale)
                }
            }
        }
    }

    /** 查找性别：1=查找女性，0=查找男性 */
    private var mFindFemale = "0"

    /** 视图绑定 */
    private var mBinding: DialogRecruitResultBinding? = null

    /** 昨日主播排名，<=0 时显示未上榜 */
    private var mRank = -1

    /** 当前任务状态 */
    private var mState = STATE_RECRUITING

    /** 今日剩余次数，-1 表示不限次数 */
    private var mResidueTimes = 0

    /** 额外剩余次数 */
    private var mExtraTimes = 0

    /** 基础剩余次数 */
    private var mBaseTimes = 0

    /** 剩余秒数（招募/冷却倒计时） */
    private var mRemainingSeconds = 0

    /** 招募总数，默认6 */
    private var mTotalCount = 6

    /** 当前获得的用户成员列表 */
    private var mMembers: ArrayList<Member>? = null

    /** 倒计时定时器 */
    private var mCountdownTimer: CountDownTimer? = null

    /** 弹窗是否已销毁 */
    private var mDestroyed = false

    /**
     * Holds the rule bubble while it is shown; showRuleTip uses it to decide whether a tap opens
     * or closes the bubble.
     */
    private var mRuleTipPopup: PopupWindow? = null

    /** 已招募成员列表适配器 */
    private var mAdapter: RecruitedMemberAdapter? = null


    /** 点击某个会员时回调 */
    var onMemberClick: ((Member) -> Unit)? = null

    /** 点击补充次数 */
    var onAddTimesClick: (() -> Unit)? = null

    /**
     * Invoked from onDestroy after the timer and animation are stopped.
     */
    var onDismissListener: (() -> Unit)? = null

    /**
     * Fired only when bottomFrame is tapped while the state is STATE_IDLE.
     */
    var onRecruitClick: (() -> Unit)? = null

    /** 拉取接口数据后调用 */
    fun bindSummaryData(summary: RecruitSummary) {

        // Maps the server's hi_level onto the local states: 1 gives STATE_RECRUITING (0), 2 gives
        // STATE_COOLING (1), and any other value, including 0, gives STATE_IDLE (-1).
        when (summary.hi_level) {
            1 -> mState = STATE_RECRUITING
            2 -> mState = STATE_COOLING
            else -> mState = STATE_IDLE
        }

        // The raw counts are kept as sent: initView reads residue_times -1 as unlimited and leaves
        // out any negative base or extra part.
        mRank = summary.anchor_rank
        mTotalCount = summary.total_num
        mResidueTimes = summary.residue_times
        mBaseTimes = summary.residue_basic
        mExtraTimes = summary.residue_extra
        // The list is copied, so addMember appends to this dialog's own list rather than to
        // summary.users; a null users field leaves mMembers null.
        mMembers = summary.users?.let {
            ArrayList(it)
        }
        // 计算剩余秒数
        val currentTime = System.currentTimeMillis() / 1000
        // Both end times are in seconds, like currentTime. For example, hi_end_at 1000 at time 970
        // gives 30; an end time already past is clamped to 0 instead of going negative.
        mRemainingSeconds = when (mState) {
            STATE_RECRUITING -> (summary.hi_end_at - currentTime).coerceAtLeast(0).toInt()
            STATE_COOLING -> (summary.cooldown_end_at - currentTime).coerceAtLeast(0).toInt()
            else -> 0
        }

        // initView runs on every bind, so the rank, the times text and the counts are refreshed on
        // each fetch, not only the first.
        initView()
        // The adapter gets the new list before updateEmptyState decides whether the list or the
        // empty placeholder is visible.
        mAdapter?.replaceMembers(mMembers)
        updateEmptyState()

        // 根据状态配置底部按钮区域
        updateBottomActionByState()

        // 根据状态启动或停止倒计时
        if (mState == STATE_IDLE) {
            cancelCountdown()

        } else {
            // If the server still reports recruiting or cooling but the end time has already
            // passed, no timer is started. A new fetch is posted one second later instead, and
            // this repeats each second until the state or the end time changes.
            if (mRemainingSeconds > 0) {
                startCountdown()
            } else {
                cancelCountdown()
                mBinding?.root?.postDelayed({ fetchSummary() }, 1000)
            }
        }

    }

    /**
     * The search flag must be read here, before onCreateView, because fetchSummary sends it with
     * the request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            mFindFemale = args.getString(KEY_FIND_FEMALE, "0")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is made only once. If the view is created again, the same root is returned
        // without a second fetch or a second set of listeners.
        if (mBinding == null) {
            mBinding = DialogRecruitResultBinding.inflate(inflater, container, false)
            initRecyclerView()
            initListeners()
            fetchSummary()
        }
        return mBinding?.root
    }

    /**
     * mDestroyed is set first so that a fetch response still in flight, or a posted retry, is
     * ignored once the dialog is going away.
     */
    override fun onDestroy() {
        mDestroyed = true
        cancelCountdown()
        stopRecruitingSvga()
        super.onDestroy()
        onDismissListener?.invoke()
    }

    /**
     * Restarts the animation only under the same condition updateBottomActionByState uses to play
     * it: recruiting with the header shown.
     */
    override fun onResume() {
        super.onResume()
        // 招募中且头部区域可见时恢复播放 SVGA 动效
        if (mState == STATE_RECRUITING && mBinding?.headerLayout?.visibility == View.VISIBLE) {
            playRecruitingSvga()
        }
    }

    /**
     * The window is made full size with no background and centred before super.onStart; a touch
     * outside the content cancels the dialog.
     */
    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCanceledOnTouchOutside(true)
        fullScreen()
        super.onStart()
    }

    /**
     * The adapter starts from the current list, which is still null on first creation, so it opens
     * empty. Without a context no adapter is made, and the later adapter calls do nothing.
     */
    private fun initRecyclerView() {
        mAdapter = context?.let { ctx ->
            RecruitedMemberAdapter(
                ctx,
                mMembers ?: arrayListOf()
            )
        }
        // A tap runs the outside callback first and then requests the chat for that member.
        mAdapter?.onItemClick = { member ->
            onMemberClick?.invoke(member)
            navigateToChat(member.id)
        }
        mBinding?.resultList?.apply {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = mAdapter
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {

        // For example, rank 3 shows "3", while 0 or -1 shows the not-ranked text.
        val rankText = if (mRank > 0) {
            "$mRank"
        } else {
            "未上榜"
        }
        mBinding?.subtitleText?.setText("昨日主播排名：${rankText}")

        updateTitleImage()

        updateRecruitedCount()

        // 检测是否是查询的是女性
        mBinding?.avatarImage?.visibility = if (mFindFemale == "1") View.GONE else View.VISIBLE

        val timeText = if (mResidueTimes == -1) "不限次数" else "${mResidueTimes}次"
        mBinding?.timeText?.setText("今日剩余次数：$timeText")

        // For example, base 2 and extra 0 give "（基础2次+额外0次）"; base -1 and extra 3 give "（额外3次）";
        // if both are negative the text is hidden.
        val basicText = if (mBaseTimes >= 0) "基础${mBaseTimes}次" else ""
        val extraText = if (mExtraTimes >= 0) "额外${mExtraTimes}次" else ""

        val actionText = mBinding?.actionText
        if (basicText.isEmpty() && extraText.isEmpty()) {
            actionText?.visibility = View.GONE
        } else {
            val plusStr = arrayOf(basicText, extraText)
                .filter { it.isNotEmpty() }
                .joinToString("+")
            actionText?.setText("（${plusStr}）")
            actionText?.visibility = View.VISIBLE
        }
        updateEmptyState()
    }

    /**
     * 根据招募任务状态配置底部按钮区域 + 背景图/动效
     *
     * 招募中(状态0): 底部区域隐藏（只显示头部区域）
     * 冷却中(状态1): 隐藏头部区域，底部区域不可见但保留占位
     * 空闲(状态-1): 底部区域可见，显示图标与寻找嘉宾按钮文案
     */
    private fun updateBottomActionByState() {

        // The background and the body layout are set first for every state; the branches below
        // only switch the header, the bottom area and the animation.
        updateDialogBackground()
        when (mState) {
            STATE_RECRUITING -> {
                val btnInvite = mBinding?.bottomFrame
                btnInvite?.visibility = View.GONE

                mBinding?.headerLayout?.visibility = View.VISIBLE
                //播放 SVGA 动效
                playRecruitingSvga()
            }

            // Cooling uses INVISIBLE rather than GONE, so the bottom area keeps its space and the
            // layout does not shift.
            STATE_COOLING -> {
                // 停止 SVGA 动效
                stopRecruitingSvga()

                mBinding?.headerLayout?.visibility = View.GONE
                val btnInvite = mBinding?.bottomFrame
                btnInvite?.visibility = View.INVISIBLE

            }

            else -> {
                stopRecruitingSvga()

                mBinding?.headerLayout?.visibility = View.GONE
                val btnInvite = mBinding?.bottomFrame
                btnInvite?.visibility = View.VISIBLE
                // Only the idle state sets the icon and the button text, because only then is the
                // bottom area visible and clickable.
                mBinding?.iconImage?.setImageResource(ResourceIds.ic_recruit_idle)
                updateIdleBtnText()
            }
        }
    }

    /**
     * 更新弹窗背景图片，并调整招募栏的位置
     *
     * 招募中(状态0): 使用招募中背景图，招募栏偏下
     * 其他状态:       使用默认背景图
     */
    private fun updateDialogBackground() {
        val isRecruiting = mState == STATE_RECRUITING
        val backResId =
            if (isRecruiting)
                ResourceIds.bg_recruit_recruiting
            else ResourceIds.bg_recruit_default

        mBinding?.badgeImage?.setImageResource(backResId)


        // 调整招募栏位置：招募中时偏下
        val bodyLayout = mBinding?.bodyLayout ?: return
        // Layout params are reassigned only when the ratio changes, so that repeated binds in the
        // same state do not ask for a new layout.
        val bodyLp = bodyLayout.layoutParams as? ConstraintLayout.LayoutParams ?: return
        val bodyRatio = if (isRecruiting) RATIO_RECRUITING else RATIO_DEFAULT
        if (bodyLp.dimensionRatio != bodyRatio) {
            bodyLp.dimensionRatio = bodyRatio
            bodyLayout.layoutParams = bodyLp
        }
        // If bodyLayout or its params are missing, the method returns before it reaches this
        // point, so leftColumn is then left unchanged.
        val leftLayout = mBinding?.leftColumn ?: return
        val leftLp = leftLayout.layoutParams as? ConstraintLayout.LayoutParams ?: return
        val leftBias = if (isRecruiting) BIAS_BOTTOM_RECRUITING else BIAS_BOTTOM_DEFAULT
        if (leftLp.verticalBias != leftBias) {
            leftLp.verticalBias = leftBias
            leftLayout.layoutParams = leftLp
        }
    }

    /** 招募中 bodyLayout 宽高比 */
    private val RATIO_RECRUITING = "828:998"

    /** 默认 bodyLayout 宽高比 */
    private val RATIO_DEFAULT = "838:998"

    /** 招募中 leftColumn verticalBias：偏下 */
    private val BIAS_BOTTOM_RECRUITING = 0.86f

    /** 默认 leftColumn verticalBias */
    private val BIAS_BOTTOM_DEFAULT = 0.79f

    /**
     * SVGA 动效
     */
    private fun playRecruitingSvga() {
        mBinding?.animationView?.apply {
            setmLoops(-1)
            showEffect(SVGA_RECRUIT_PROGRESS)
        }
    }

    /** 停止 SVGA 动效 */
    private fun stopRecruitingSvga() {
        mBinding?.animationView?.stopEffect()
    }


    /*** ===================== UI 更新 ===================== */
    /** 更新招募中/冷却中标题图 */
    private fun updateTitleImage() {
        // Only cooling gets its own title image; recruiting and idle share the default one.
        if (mState == STATE_COOLING) {
            mBinding?.shareImage?.setImageResource(ResourceIds.title_recruit_cooling)
        } else {
            mBinding?.shareImage?.setImageResource(ResourceIds.title_recruit_default)
        }
    }

    /** 更新已招募人数 */
    @SuppressLint("SetTextI18n")
    private fun updateRecruitedCount() {
        // The count shown is the size of the local list, or 0 when it is null, so members added by
        // addMember are counted.
        val count = mMembers?.size ?: 0
        mBinding?.nameText?.setText("$count")
    }

    /** 根据是否有会员来设置中间列表和样式 */
    private fun updateEmptyState() {
        // A null list and an empty list are treated the same: the list is hidden and crownImage is
        // shown instead.
        val hasMembers = !mMembers.isNullOrEmpty()
        mBinding?.resultList?.visibility = if (hasMembers) View.VISIBLE else View.GONE
        mBinding?.crownImage?.visibility = if (hasMembers) View.GONE else View.VISIBLE
    }

    /** 空闲状态底部按钮显示寻找的嘉宾性别 */
    @SuppressLint("SetTextI18n")
    private fun updateIdleBtnText() {
        mBinding?.titleText?.setText(if (mFindFemale == "1") "寻找女嘉宾" else "寻找男嘉宾")

    }

    /// =======================业务方法 =======================/

    /** 新增已招募会员到弹窗列表中 */
    fun addMember(member: Member) {
        // The list is created on first use because a summary without users leaves it null. The
        // local list and the adapter are updated separately, so the count and the empty state
        // follow the local list.
        if (mMembers == null) {
            mMembers = arrayListOf()
        }
        mMembers?.add(member)
        mAdapter?.addMember(member)
        updateRecruitedCount()
        updateEmptyState()
    }


    /** 监听各种点击事件 */
    private fun initListeners() {
        // Dismissing with state loss allowed lets the close button work even after the host has
        // saved its state.
        mBinding?.closeImage?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The double-click guard keeps repeated taps from opening the route more than once.
        mBinding?.rewardImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                Router.build("/public/live/custom_sayhi_setting")
                    .navigate()
            }
        })
        mBinding?.ruleImage?.setOnClickListener {
            showRuleTip()
        }

        mBinding?.avatarImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                showExtraTimesDialog()
            }
        })
        // The frame takes taps in every state, but only the idle state passes them on.
        mBinding?.bottomFrame?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (mState == STATE_IDLE) {
                    onRecruitClick?.invoke()
                }
            }
        })
    }

    /** The room's recruit state changed: the summary is fetched again. */
    fun refreshData() = fetchSummary()

    /**
     * 拉取接口数据，调用 [bindSummaryData]
     */
    private fun fetchSummary() {
        // The check is made before the request and again when the response arrives, since the
        // dialog can be destroyed in between.
        if (mDestroyed) return
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .getHiSummary(mFindFemale)
            .request {
                // A null body is ignored, so the view keeps its last data.
                onResponse { _, api ->
                    if (!mDestroyed) {
                        api?.let {
                            bindSummaryData(api)
                        }
                    }
                }
            }
    }

    /**
     * 启动/刷新 倒计时
     * 倒计时结束时自动拉取最新数据
     */
    private fun startCountdown() {
        // Any running timer is cancelled first, so at most one countdown is active.
        cancelCountdown()
        if (mRemainingSeconds <= 0) return

        // For 30 seconds left, this runs 30000 ms with 1000 ms ticks. The ticks do nothing; only
        // onFinish matters, and it starts the next fetch.
        mCountdownTimer = object : CountDownTimer(mRemainingSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // 倒计时结束，重新拉取最新数据
                fetchSummary()
            }
        }.also { it.start() }
    }

    /** 取消倒计时 */
    private fun cancelCountdown() {
        // Clearing the field as well lets the next call to cancelCountdown or startCountdown run
        // safely.
        mCountdownTimer?.cancel()
        mCountdownTimer = null
    }


    private fun navigateToChat(memberId: String?) {
        // Without a member id there is nothing to request.
        if (memberId.isNullOrEmpty()) return

        ApiClient.getDefaultService(DranoLorApi::class.java)
            .getChatInfo(memberId, "Normal")
            .request {
                // The dialog is closed and the ConversationEvent is posted only when the server
                // returns a non-empty conversation id; otherwise the dialog stays open.
                onResponse { _, api ->
                    val conversationId = api?.conversation_id
                    if (!conversationId.isNullOrEmpty()) {
                        dismissAllowingStateLoss()
                        EventBus.post(
                            ConversationEvent(
                                action = 0, conversationId = conversationId,
                                isNeedSync = true
                            )
                        )
                    }
                }
            }
    }

    /**
     * 显示"我的额外次数"弹窗。
     */
    private fun showExtraTimesDialog() {
        // Using childFragmentManager ties the extra-times dialog to this dialog's lifecycle.
        val extraTimesDialog =
            RecruitExtraTimesDialog.newInstance(mFindFemale)
        extraTimesDialog.show(
            childFragmentManager,
            "RecruitExtraTimesDialog"
        )
    }

    /**
     * 显示"问号"提示小气泡，再次点击隐藏
     */
    private fun showRuleTip() {
        // A tap while the bubble is showing closes it and stops there, so the icon works as a
        // toggle.
        val anchor = mBinding?.ruleImage ?: return
        val existingPopup = mRuleTipPopup
        if (existingPopup != null && existingPopup.isShowing) {
            mRuleTipPopup?.dismiss()
            mRuleTipPopup = null
            return
        }
        val contentView = LayoutInflater.from(context).inflate(LayoutIds.popup_recruit_rule_tip, null)
        // The PopupWindow is focusable, and the transparent background lets a touch outside close
        // it.
        val popup = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        popup.isTouchable = true
        mRuleTipPopup = popup

        // Measuring with UNSPECIFIED gives the bubble's natural size before it is shown, which the
        // offsets below need.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val bubbleWidth = contentView.measuredWidth
        val bubbleHeight = contentView.measuredHeight

        // showAsDropDown places the bubble under the anchor, so it is moved up by its own height
        // plus the anchor's. For example, an anchor of 40x40 and a bubble of 200x60 give offsetX
        // 20-100=-80 and offsetY -100, centring the bubble just above the anchor.
        val offsetX = (anchor.width / 2) - (bubbleWidth / 2)
        val offsetY = -(bubbleHeight + anchor.height)
        mRuleTipPopup?.showAsDropDown(anchor, offsetX, offsetY)
    }

    private fun fullScreen() {
        // Called from onStart, so the window already exists; if the dialog has no window, nothing
        // is changed.
        val window = dialog?.window ?: return
        // 移除 FLAG_TRANSLUCENT_STATUS，改用 LAYOUT_FULLSCREEN + 透明颜色
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent statusBarColor to take
        // effect over the content laid out behind the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }
}
