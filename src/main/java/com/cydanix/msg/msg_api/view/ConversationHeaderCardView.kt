/*
 * Renders one of three header cards above a conversation: a couple (CP) status card, a non-couple
 * profile card, or a shitu task card. Each bind method first hides the view when the conversation
 * is null. Otherwise it stores the conversation, inflates its own stub the first time it is
 * needed, fills the views and makes the card visible. Taps route through Router2 or call
 * ChatApiService through ApiClient, and some successful responses update counters or visibility in
 * place. The shitu card runs a one-second coroutine ticker on the view tree's lifecycle scope; it
 * is cancelled on detach and restarted on the next attach.
 */
package com.cydanix.msg.msg_api.view

import app.api4.ChatApiService
import app.util.dpToPx as dp2pxInt
import app.coroutine2.Globals.DateUtils2
import app.coroutine2.Globals.ToastUtils
import app.image2.ImageLoader
import app.liveroom.ids.DrawableIds
import app.liveroom.ids.ResourceIds
import app.net.request.request
import app.network.ApiClient
import app.router.Router2
import app.text.isNullish
import session.UserSession
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.ShituTaskDetailBean
import com.cydanix.msg.msg_api.conversation.adapter.MsgStudentTaskListAdapter
import com.cydanix.msg.msg_api.databinding.ConversaitonHeaderViewBinding
import com.cydanix.msg.msg_api.databinding.ConversationHeaderCpViewBinding
import com.cydanix.msg.msg_api.databinding.ConversationHeaderNoCpViewBinding
import com.cydanix.msg.msg_api.databinding.ConversationHeaderShituTaskViewBinding
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.CpTaskInfoBean
import com.cydanix.msg.msg_common.msg.bean.HintCardApiResult
import com.cydanix.msg.msg_common.msg.bean.TaskInfoBean
import com.cydanix.msg.msg_common.msg.bean.TaskItemBean
import user.profile.ProfileInfo
import com.daltavia.core.common.listeners.NoDoubleClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Both constructors share the property initializers below, so the root layout is inflated however
 * the view is created.
 */
class ConversationHeaderCardView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Inflates the root layout and attaches it to this FrameLayout; the three card layouts are
     * stubs inside it.
     */
    private val binding = ConversaitonHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each card binding stays null until its bind method inflates the matching stub, and is reused
     * on later binds. If the inflated root is not a ConstraintLayout, the binding stays null and
     * that card's view setup is skipped.
     */
    private var cpBinding: ConversationHeaderCpViewBinding? = null

    private var noCpBinding: ConversationHeaderNoCpViewBinding? = null

    /**
     * Also read by updateExpandState and by the countdown code, both of which do nothing while it
     * is null.
     */
    internal var shituTaskBinding: ConversationHeaderShituTaskViewBinding? = null

    private var conversation: ConversationBean? = null

    private var isOnline = false
    private var onlineText: String = ""
    private var onlineResId = 0

    private var showFollow: Boolean = false
    private var followCb: (() -> Unit)? = null

    /**
     * Reset from the server value on every CP bind and raised by one locally after each successful
     * missCp call.
     */
    private var missTaCount: Long = 0

    /**
     * Kept so the next shitu bind can unregister it from the pager before registering a new one.
     */
    private var shituPageCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Holds the countdown coroutine. Detach cancels it but keeps the reference, so
     * onAttachedToWindow can tell it was cancelled and start a new one.
     */
    private var countdownJob: Job? = null

    /**
     * Invoked only from the bottom bar, and only when the hand-hold status is neither 1 nor 3.
     */
    var onHandHoldClick: (() -> Unit)? = null

    /**
     * Fills the CP card: relation counters, the hand-hold bar, and one of three task states (done,
     * all subtasks done, a pending subtask). It finishes by reapplying the stored online state,
     * because bindOnlineState may have run before this layout existed.
     */
    @SuppressLint("SetTextI18n")
    fun bindCpData(hintCard: HintCardApiResult, cpTaskInfo: CpTaskInfoBean?, conversation: ConversationBean?) {
        if (conversation == null) {
            visibility = View.GONE
            return
        }
        this.conversation = conversation
        binding?.apply {
            // A stub can be inflated only once, so this runs on the first CP bind only; later
            // binds reuse the stored binding.
            if (cpBinding == null) {
                (firstStub.inflate() as? ConstraintLayout)?.let { cpBinding = ConversationHeaderCpViewBinding.bind(it) }
            }
        }
        // Clears any root click listener set by an earlier non-CP bind.
        setOnClickListener(null)
        // Example: member_miss_times 3 shows a count of 3, and each successful missTa then adds
        // one.
        missTaCount = cpTaskInfo?.member_miss_times ?: 0
        cpBinding?.apply {
            // 状态数据
            ivHeartWord.text = "在一起${hintCard.relation?.has_been_day ?: 0}天"
            ivFacesNumbersRecharge.text = "${hintCard.relation?.intimacy_score_total ?: 0}亲密度"
            ivFacesNumbersUnvisited.text = "今日你想Ta $missTaCount 次"

            // Three separate views all trigger the same missTa call for this conversation.
            tvGesture1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    missTa(conversation)
                }
            })
            tvCouple.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    missTa(conversation)
                }
            })
            ivFacesNumbersUnvisited.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    missTa(conversation)
                }
            })

            ivCpLabelNewadd.visibility = View.VISIBLE
            // 恋爱日记
            ivCpLabelNewadd.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    enterCpJournal(hintCard)
                }
            })

            // A missing relation counts as 0, which falls into the else branch and shows the
            // clickable "go hand-hold" state.
            val handHoldStatus = hintCard.relation?.hand_hold_status ?: 0
            bottomBar.visibility = View.VISIBLE

            // Status 3 and status 1 each show a fixed label, hide tvCp and make the bar
            // non-clickable. Any other value sets the background and a click listener that calls
            // onHandHoldClick.
            when (handHoldStatus) {
                3 -> {
                    bottomBar.background = null
                    ivFacesNumbersLike.text = "已牵手"
                    tvCp.visibility = View.GONE
                    bottomBar.isClickable = false
                }
                1 -> {
                    bottomBar.background = null
                    ivFacesNumbersLike.text = "牵手申请中"
                    tvCp.visibility = View.GONE
                    bottomBar.isClickable = false
                }
                else -> {
                    bottomBar.setBackgroundResource(DrawableIds.handHoldBackground)
                    ivFacesNumbersLike.text = "去牵手"
                    tvCp.visibility = View.VISIBLE
                    bottomBar.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            onHandHoldClick?.invoke()
                        }
                    })
                }
            }
            // With no task info at all, only the fallback text is shown; the other task views keep
            // whatever an earlier bind left in them.
            if (cpTaskInfo == null) {
                // 未获取到信息
                ivFacesOpen.text = "未获取到任务信息"
                ivFacesOpen.visibility = View.VISIBLE
                ivFacesOneword.visibility = View.GONE
            } else {
                val taskInfo = cpTaskInfo.clock_in_data?.task_info
                // A task_status of 2 is checked first and wins over the subtask checks below.
                if (taskInfo?.task_status == 2) {
                    ivFacesOpen.visibility = View.VISIBLE
                    ivFacesOneword.visibility = View.GONE
                    ivFacesOpen.text = "今日打卡任务已完成"
                    ivHeartTips.visibility = View.GONE
                    ivHeartTips.setOnClickListener(null)
                } else {
                    // 所有子任务都已完成也算完成
                    var finishFlag = false
                    // The task counts as finished when its own status is 1, or when it has at
                    // least one subtask and every subtask has status 1. Example: statuses [1, 1]
                    // finish it; [1, 0, 1] do not; an empty list with status 0 does not.
                    if (taskInfo?.task_status == 1) {
                        finishFlag = true
                    } else if ((taskInfo?.sub_task_list?.size ?: 0) > 0) {
                        finishFlag = taskInfo?.sub_task_list?.all { it.task_status == 1 } == true
                    }
                    if (finishFlag) {
                        ivFacesOpen.visibility = View.VISIBLE
                        ivFacesOneword.visibility = View.VISIBLE
                        ivFacesOpen.text = "今日任务已全部完成～"
                        ivFacesOneword.text = "快去CP日记完成打卡吧！"
                        ivHeartTips.visibility = View.GONE
                        ivHeartTips.text = "去打卡"
                        ivHeartTips.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View?) {
                                enterCpJournal(hintCard)
                            }
                        })

                    } else {
                        // 还有任务没完成
                        val pendingTask: TaskItemBean? = taskInfo?.sub_task_list?.firstOrNull { it.task_status == 0 }
                        // Because all stops at the first element that returns false, only the
                        // first subtask with status 0 fills the views and gets the click listener;
                        // later pending subtasks are never visited. Example: statuses [1, 0, 0]
                        // bind the second item. The text comes from pendingTask, which is the same
                        // item.
                        if (taskInfo != null) {
                            taskInfo.sub_task_list?.all {
                                if (it.task_status == 0) {
                                    ivFacesOpen.visibility = View.VISIBLE
                                    ivFacesOneword.visibility = View.VISIBLE
                                    ivFacesOpen.text = "今日未完成任务:"
                                    ivFacesOneword.text = pendingTask?.desc ?: "未获取到任务信息"

                                    ivHeartTips.visibility = View.GONE
                                    ivHeartTips.text = "去完成"
                                    ivHeartTips.setOnClickListener(object : NoDoubleClickListener() {
                                        override fun onNoDoubleClick(v: View?) {
                                            doTask(it, taskInfo)
                                        }
                                    })
                                    false
                                } else {
                                    true
                                }
                            }
                        }
                    }
                }
            }

        }

        // Reapplies the last online state stored by bindOnlineState so it survives a rebind or a
        // first inflation of this layout.
        bindOnlineState(isOnline, onlineText, onlineResId)
        visibility = View.VISIBLE
    }

    /**
     * Fills the non-CP card from the hint card's target member: name and optional title, a gender
     * badge, up to three tags, a pledge line, up to four photos, and a live-room badge. It ends
     * with the follow check, which depends on the live badge's final visibility.
     */
    @SuppressLint("SetTextI18n")
    fun bindNotCpData(hintCard: HintCardApiResult, conversation: ConversationBean?) {
        if (conversation == null) {
            visibility = View.GONE
            return
        }
        this.conversation = conversation
        binding?.apply {
            if (noCpBinding == null) {
                (secondStub.inflate() as? ConstraintLayout)?.let { noCpBinding = ConversationHeaderNoCpViewBinding.bind(it) }
            }
        }
        // Every read from these values is null-safe, so a missing member, tag list, photo list or
        // live room just leaves those views blank or hidden.
        val linkedMember: Member? = hintCard.Target
        val targetTags = hintCard.target_tags
        val photos = hintCard.photos
        val liveRoom = hintCard.live_room

        noCpBinding?.apply {
            // 上面的状态栏
            countText.text = linkedMember?.nickname ?: ""
            if (!hintCard.title_theme.isNullish()) {
                frameLayout.visibility = View.VISIBLE
                subtitleText.text = "${hintCard.title_theme}家族长"
            } else {
                frameLayout.visibility = View.GONE
            }
            // Starts invisible and is shown only by one of the two gender checks below; a member
            // who is neither keeps it invisible while still taking up space.
            stateLayout.visibility = View.INVISIBLE
            when {
                linkedMember?.isMale == true -> {
                    secondImage.setImageResource(DrawableIds.iconMale)
                    nameText.setTextColor(Color.parseColor("#35C2FF"))
                    stateLayout.setNormalBackgroundColor(Color.parseColor("#1A35C2FF"))
                    stateLayout.setPressedBackgroundColor(Color.parseColor("#1A35C2FF"))
                    stateLayout.visibility = View.VISIBLE
                }
            }

            when {
                linkedMember?.isFemale == true -> {
                    secondImage.setImageResource(DrawableIds.iconFemale)
                    nameText.setTextColor(Color.parseColor("#FF91CC"))
                    stateLayout.setNormalBackgroundColor(Color.parseColor("#1AFF61A1"))
                    stateLayout.setPressedBackgroundColor(Color.parseColor("#1AFF61A1"))
                    stateLayout.visibility = View.VISIBLE
                }
            }

            nameText.text = linkedMember?.age_str ?: ""

            secondaryButton.visibility = View.GONE
            tertiaryButton.visibility = View.GONE
            followButton.visibility = View.GONE

            // Tags whose names are nullish are dropped before the first three are taken, so the
            // buttons stay filled from the left. Example: names [A, null, B, C, D] put A, B and C
            // into the three buttons and leave out D. Buttons that receive no tag stay hidden from
            // the reset above.
            targetTags?.filter { tag: ProfileInfo? -> tag?.name.isNullish().not() }?.take(3)?.forEachIndexed { index: Int, profileInfo: ProfileInfo ->
                when (index) {
                    0 -> {
                        secondaryButton.visibility = View.VISIBLE
                        secondaryButton.text = profileInfo.name
                    }
                    1 -> {
                        tertiaryButton.visibility = View.VISIBLE
                        tertiaryButton.text = profileInfo.name
                    }
                    2 -> {
                        followButton.visibility = View.VISIBLE
                        followButton.text = profileInfo.name
                    }
                }
            }

            // 下面状态栏
            val pledge = linkedMember?.pledge ?: "快来跟我聊天吧！"
            // A member with a null pledge gets the default invitation text, so this line is hidden
            // only when the pledge value itself is nullish.
            timeText.text = pledge
            if (pledge.isNullish()) {
                timeText.visibility = View.GONE
            } else {
                timeText.visibility = View.VISIBLE
            }

            // 图片区域
            avatarImage.visibility = View.GONE
            // All four photo slots are reset to hidden and unpressed first, so a rebind with fewer
            // photos does not leave images from an earlier bind showing.
            coverImage.visibility = View.GONE
            thumbImage.visibility = View.GONE
            badgeImage.visibility = View.GONE
            avatarImage.isPressed = false
            coverImage.isPressed = false
            thumbImage.isPressed = false
            badgeImage.isPressed = false
            // At most four photos are shown. The background ratio switches between 328:80 when
            // there are none and 328:174 when there is at least one, applied through a
            // ConstraintSet cloned from contentLayout. Photos fill the four slots in list order.
            val takeList = photos?.take(4)
            ConstraintSet().let {
                it.clone(contentLayout)
                if ((takeList?.size ?: 0) <= 0) {
                    this.imageView.setImageResource(DrawableIds.photoEmpty)
                    it.setDimensionRatio(ResourceIds.photoBackground, "328:80")
                    it.applyTo(contentLayout)
                } else {
                    this.imageView.setImageResource(DrawableIds.photoGrid)
                    it.setDimensionRatio(ResourceIds.photoBackground, "328:174")
                    it.applyTo(contentLayout)
                    takeList?.forEachIndexed { index, s ->
                        when (index) {
                            0 -> {
                                ImageLoader.loadUrl(avatarImage, s)
                                avatarImage.visibility = View.VISIBLE
                            }
                            1 -> {
                                ImageLoader.loadUrl(coverImage, s)
                                coverImage.visibility = View.VISIBLE
                            }
                            2 -> {
                                ImageLoader.loadUrl(thumbImage, s)
                                thumbImage.visibility = View.VISIBLE
                            }
                            3 -> {
                                ImageLoader.loadUrl(badgeImage, s)
                                badgeImage.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            // 正在直播
            if (liveRoom?.room_id != null) {
                actionButton.setNormalStrokeWidth(0)
                actionButton.setPressedStrokeWidth(0)
                actionButton.visibility = View.VISIBLE
                // The badge text and color are chosen by live_mode; three modes share the party
                // style, and any mode not listed hides the badge even though a room id exists.
                when (liveRoom?.live_mode) {
                    ROOM_MODE_P6_BLACK_ROOM -> {
                        actionButton.setTextColor(Color.parseColor("#00C0FF"))
                        actionButton.text = "一起玩中"
                    }
                    ROOM_MODE_MAKE_FRIENDS -> {
                        showInLivingParty()
                    }
                    ROOM_MODE_LEAGUE_HALL_MEET -> {
                        showInLivingParty()
                    }
                    ROOM_MODE_LEAGUE_HALL -> {
                        showInLivingParty()
                    }
                    ROOM_MODE_THREE -> {
                        actionButton.setTextColor(Color.parseColor("#FF579B"))
                        actionButton.text = "组CP中"
                    }
                    else -> {
                        actionButton.visibility = View.GONE
                    }
                }
            } else {
                actionButton.visibility = View.GONE
            }
            // Must run after the live-room branch, because the follow entry is shown only while
            // actionButton is hidden.
            checkShowFollow()
        }
        // A listener with an empty body still makes the whole card clickable, so taps on the card
        // itself do nothing here.
        setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
            }
        })
        visibility = View.VISIBLE
    }

    /**
     * Stores the values even when the CP layout does not exist yet, so bindCpData can apply them
     * later. An empty text hides the top row, a resource id of 0 hides its icon, and when offline
     * it shows a view that calls askOnline.
     */
    fun bindOnlineState(isOnline: Boolean, onlineText: String, onlineResId: Int) {
        this.isOnline = isOnline
        this.onlineText = onlineText
        this.onlineResId = onlineResId
        cpBinding?.apply {
            if (onlineText.isNullish()) {
                topLayout.visibility = View.GONE
            } else {
                if (onlineResId != 0) {
                    tvGesture2.setImageResource(onlineResId)
                    tvGesture2.visibility = View.VISIBLE
                } else {
                    tvGesture2.visibility = View.GONE
                }
                ivFacesNumbersUseful.text = onlineText
                topLayout.visibility = View.VISIBLE
            }
            // The listener is set again on every call while offline, so the last one set is the
            // active one.
            if (isOnline) {
                ivCpLabelLike.visibility = View.GONE
            } else {
                ivCpLabelLike.visibility = View.VISIBLE
                ivCpLabelLike.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        askOnline()
                    }
                })

            }
        }
    }


    /**
     * Marks only the child at index as selected and clears the rest; an index outside the child
     * range leaves all of them unselected.
     */
    private fun updateIndicators(layout: LinearLayout, index: Int) {
        for (i in 0 until layout.childCount) {
            layout.getChildAt(i).setSelected(i == index)
        }
    }


    /**
     * Fills the shitu card: a new task pager adapter, one indicator dot per task synced to page
     * changes, and an optional countdown to graduation_at. Each call replaces the adapter, the
     * dots, the page callback and the countdown job, so repeated binds do not stack.
     */
    fun bindShituTaskData(data: ShituTaskDetailBean, conversation: ConversationBean?) {
        if (conversation == null) {
            visibility = View.GONE
            return
        }
        this.conversation = conversation
        binding?.apply {
            if (shituTaskBinding == null) {
                (thirdStub.inflate() as? ConstraintLayout)?.let { shituTaskBinding = ConversationHeaderShituTaskViewBinding.bind(it) }
            }
        }
        // A fresh adapter each bind means the pager restarts at the first page, which matches
        // selecting dot 0 below.
        val adapter = MsgStudentTaskListAdapter()
        shituTaskBinding?.pager?.adapter = adapter
        adapter.setData(data.task_list)
        // The callback from the previous bind is removed before a new one is registered, so only
        // one stays active. It only updates the selection on the current indicator
        // children.
        shituPageCallback?.let { shituTaskBinding?.pager?.unregisterOnPageChangeCallback(it) }
        val pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                shituTaskBinding?.rightLayout?.let {
                    updateIndicators(it, position)
                }
            }
        }
        shituPageCallback = pageCallback
        shituTaskBinding?.pager?.registerOnPageChangeCallback(pageCallback)
        shituTaskBinding?.rightLayout?.removeAllViews()
        // One 6dp square dot with a 6dp end margin is added for each task; a null task list adds
        // none, and the page callback then has no dots to update.
        for (i in 0 until (data.task_list?.size ?: 0)) {
            val indicator = View(context).apply {
                setBackgroundResource(DrawableIds.indicatorDot)
                layoutParams = LinearLayout.LayoutParams(dp2pxInt(6), dp2pxInt(6)).apply {

                    marginEnd = dp2pxInt(6)
                }
                isSelected = i == 0
            }
            shituTaskBinding?.rightLayout?.addView(indicator)
        }
        shituTaskBinding?.rightLayout?.let {
            updateIndicators(it, 0)
        }


        // graduation_at is read as seconds and turned into milliseconds. Example: 90 becomes
        // 90000. Zero or a negative value hides the countdown row and starts no ticker.
        val endTimeMylis = data.graduation_at * 1000L
        // Cancels the ticker from the previous bind so only one countdown updates these views.
        countdownJob?.cancel()
        countdownJob = null
        if (endTimeMylis > 0) {
            // 结束时间存放在 tag 中，倒计时每次从 tag 读取
            shituTaskBinding?.stateLayout?.tag = endTimeMylis
            shituTaskBinding?.stateLayout?.visibility = View.VISIBLE
            // If no lifecycle owner is attached yet, get returns null and no countdown starts. The
            // coroutine runs on that owner's scope; the previous ticker is cancelled first, so
            // only one runs at a time.
            countdownJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                // Each tick reads the end time back from the tag instead of capturing it.
                countdownTickerFlow().collectLatest {
                    (shituTaskBinding?.stateLayout?.tag as? Long)?.let { refreshEndTime(it) }
                }
            }
        } else {
            shituTaskBinding?.stateLayout?.visibility = View.GONE
        }
        visibility = View.VISIBLE
    }

    /**
     * Both text groups are driven by the Pair from formatCountdown. A first value of 0 or less
     * clears the day prefix; otherwise it shows it, for example 3 gives the day label around "3".
     * A second value equal to "00:00:00" hides the whole row, and any other value is shown as the
     * time text.
     */
    internal fun refreshEndTime(endTimeMylis: Long) {
        val remain = DateUtils2.instance.formatCountdown(endTimeMylis)
        // Example: a first value of 0 with a second value of "05:10:00" shows only the time part,
        // and the row stays visible.
        if (remain.first <= 0) {
            shituTaskBinding?.subtitleText?.text = ""
            shituTaskBinding?.titleText?.text = ""
            shituTaskBinding?.timeText?.text = ""
        } else {
            shituTaskBinding?.subtitleText?.text = "限时 "
            shituTaskBinding?.titleText?.text = remain.first.toString()
            shituTaskBinding?.timeText?.text = " 天 "
        }
        if (remain.second == "00:00:00") {
            shituTaskBinding?.countText?.text = ""
            shituTaskBinding?.stateLayout?.visibility = View.GONE
        } else {
            shituTaskBinding?.countText?.text = remain.second.toString()
            shituTaskBinding?.stateLayout?.visibility = View.VISIBLE
        }
    }


    /**
     * Restarts the ticker only when an earlier job exists and was cancelled, which is the state
     * onDetachedFromWindow leaves. No job is started if none ever ran, for example when there was
     * no end time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (countdownJob?.isCancelled == true) {
            countdownJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                countdownTickerFlow().collectLatest {
                    (shituTaskBinding?.stateLayout?.tag as? Long)?.let { refreshEndTime(it) }
                }
            }
        }
    }

    /**
     * Cancelling before the superclass call stops the ticker from updating views once the view has
     * left the window.
     */
    override fun onDetachedFromWindow() {
        countdownJob?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Sets the same arrow drawable on every card layout that has been inflated; layouts not yet
     * inflated are skipped.
     */
    fun updateExpandState(isExpanded: Boolean) {
        val drawable = if (isExpanded) DrawableIds.arrowExpanded else DrawableIds.arrowCollapsed
        cpBinding?.sexImg?.setImageResource(drawable)
        noCpBinding?.arrowImage?.setImageResource(drawable)
        shituTaskBinding?.iconImage?.setImageResource(drawable)
    }

    /**
     * Called after a successful missCp response; it updates only the counter text, using the same
     * format as bindCpData.
     */
    @SuppressLint("SetTextI18n")
    internal fun addMissTaCount() {
        missTaCount += 1
        cpBinding?.ivFacesNumbersUnvisited?.text = "今日你想Ta $missTaCount 次"
    }

    /**
     * The target id comes from the stored conversation's user id and defaults to an empty string;
     * the member id is the current session's.
     */
    private fun enterCpJournal(result: HintCardApiResult) {
        Router2.build3("/open/dialog/cp/space")
            .addParameter("target_id", conversation?.user?.id ?: "")
            .addParameter("member_id", UserSession.getMemberId())
            .execute()
    }

    /**
     * Emits right away and then after each interval, without end. It stops only when the
     * collecting coroutine is cancelled, which is done through countdownJob.
     */
    internal fun countdownTickerFlow(intervalMillis: Long = 1000): Flow<Unit> =
        flow {
            while (true) {
                emit(Unit)              // 给上层一个“当前时间点”信号
                delay(intervalMillis)
            }
        }


    /**
     * Routes a pending CP subtask. Members whose is_young is true are blocked with a toast before
     * any routing. A task_id of 10 takes priority over event_id; otherwise event_id picks the
     * target, and unknown events show the task's desc as a toast.
     */
    private fun doTask(taskItemBean: TaskItemBean, parent: TaskInfoBean) {
        if (UserSession.instance.member.is_young == true) {
            ToastUtils.showToast("未成年人模式下，该功能禁用")
            return
        }
        if (taskItemBean.task_id == 10) {
            Router2.build3("/enter/cp/house").execute()
        } else {
            when (taskItemBean.event_id) {
                4 -> {
                    enterLiveRoom(UserSession.instance.member?.family?.id)
                }
                5 -> {
                    Router2.build3("/member/info").addParameter("id", conversation?.user?.id).addParameter("from", "conversation").execute()
                }
                11 -> {
                    Router2.build3("/member/edit").execute()
                }
                6 -> {
                    // For event 6, this object_id alone makes the code ask the server for a family
                    // live room; any other object_id takes the gift-sending path.
                    if (taskItemBean.object_id == 919) { // 是这个ID再用接口去匹配直播间
                        matchFamilyLiveRoom()
                    } else {
                        toSendGift(taskItemBean, conversation)
                    }
                }
                12 -> {
                    Router2.build3("/moment/type").execute()
                }
                else -> {
                    ToastUtils.showToast(taskItemBean.desc)
                }
            }
        }
    }

    /**
     * The room id from the response goes to enterLiveRoom, which shows its own toast when that id
     * is null. Failure and error both show the same not-found toast.
     */
    private fun matchFamilyLiveRoom() {
        ApiClient.instance.getDefaultService(ChatApiService::class.java).getFamilyLiveRoom().request {
            onResponse { _, it ->
                enterLiveRoom(it?.live_room?.room_id)
            }
            onFailure { _, _ ->
                ToastUtils.showToast("未找到获取到直播间")
            }
            onError { _, _ ->
                ToastUtils.showToast("未找到获取到直播间")
            }
        }


    }

    /**
     * A null room id shows a toast instead of routing. Otherwise LiveParamsBean carries the room
     * id, n_type 1 and an enter_type that marks a conversation task as the entry point.
     */
    internal fun enterLiveRoom(roomId: Int?) {
        if (roomId != null) {
            Router2.build3("/friend/live").addParameter("live_params", LiveParamsBean().also {
                it.room_id = roomId
                it.n_type = 1
                it.enter_type = "conversation_task"
            }).execute()
        } else {
            ToastUtils.showToast("未找到符合条件的直播间")
        }
    }

    /**
     * A null task returns silently, and a missing gift id only shows a toast. Gift name and icon
     * default to empty strings, while price and count are passed as they are.
     */
    private fun toSendGift(taskItemBean: TaskItemBean?, conversationBean: ConversationBean?) {
        if (taskItemBean == null) return
        val giftId = taskItemBean.gift_info?.gift_id
        if (giftId != null) {
            Router2.build3("/ext/gift/send/cp_task")
                .addParameter("target_id", conversationBean?.user?.id ?: "")
                .addParameter("gift_id", giftId)
                .addParameter("gift_name", taskItemBean.gift_info?.gift_name ?: "")
                .addParameter("gift_icon", taskItemBean.gift_info?.gift_icon ?: "")
                .addParameter("gift_price", taskItemBean.gift_info?.gift_price)
                .addParameter("gift_num", taskItemBean.gift_info?.gift_num)
                .execute()
        } else {
            ToastUtils.showToast("无法获取礼物id")
        }
    }

    /**
     * Does nothing when the stored conversation or its user_id is null; the response handlers are
     * empty, so the card does not change.
     */
    private fun askOnline() {
        conversation?.user_id?.let { cpUserId ->
            ApiClient.instance.getDefaultService(ChatApiService::class.java).pushCpBack(cpUserId).request {
                onResponse { _, result ->

                }
                onFailure { _, _ ->
                }
            }
        }
    }

    /**
     * Uses the conversation captured by the click listener rather than the stored field. Only a
     * successful response raises the counter and re-runs the follow check.
     */
    private fun missTa(conversation: ConversationBean) {
        val id = conversation.user_id
        ApiClient.instance.getDefaultService(ChatApiService::class.java).missCp(id).request {
            onResponse { _, _ ->
                addMissTaCount()
                checkShowFollow()
            }
            onFailure { _, _ ->
            }
            onError { _, _ ->
            }
        }
    }

    /**
     * May be called before or after bindNotCpData, since both end in checkShowFollow; the callback
     * is read at click time, so the latest one is used.
     */
    fun setShowFollow(showFollow: Boolean, followCb: (() -> Unit)?) {
        this.showFollow = showFollow
        this.followCb = followCb
        checkShowFollow()
    }

    /**
     * Affects only the non-CP layout. The follow entry is hidden first and shown again only when
     * showFollow is true and no live badge is visible.
     */
    private fun checkShowFollow() {
        noCpBinding?.apply {
            titleText.visibility = View.GONE
            if (actionButton.visibility == View.GONE && showFollow) {
                titleText.visibility = View.VISIBLE
                titleText.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        followCb?.invoke()
                    }
                })
            }
        }
    }

    /**
     * Shared by the three live modes that display the same purple party badge.
     */
    private fun showInLivingParty() {
        noCpBinding?.apply {
            actionButton.setTextColor(Color.parseColor("#C945FF")); actionButton.text = "派对中"
        }
    }
    /**
     * The ROOM_MODE values are compared with live_room.live_mode in bindNotCpData.
     */
    companion object {
        const val ROOM_MODE_CP_OFFICIAL = 50
        const val ROOM_MODE_FIND_CP = 100
        const val ROOM_MODE_P6_BLACK_ROOM = 20
        const val ROOM_MODE_TWO = 21
        const val ROOM_MODE_MAKE_FRIENDS = 22
        const val ROOM_MODE_GRAB_SING = 23
        const val ROOM_MODE_THREE = 24
        const val ROOM_MODE_LEAGUE_HALL = 25
        const val ROOM_MODE_LEAGUE_HALL_MEET = 26
        const val TAG = "CHCardView"
    }
}
