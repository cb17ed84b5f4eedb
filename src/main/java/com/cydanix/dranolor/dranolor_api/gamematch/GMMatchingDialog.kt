/*
 * Shows a full-screen dialog while a game match is pending. It spins an image, shows the elapsed
 * time on a one-second timer, and places seat views in a circle, filled from the live room's
 * member list plus any AI members added later. initView runs once, when the binding is first
 * inflated in onCreateView, and starts the animation, the timer and the first seat layout; the
 * view model is only fetched later, in onViewCreated. Leaving by the back button or by timeout
 * passes the room's pk_id and id to requestWithRoomIdA, then calls the close callback given to
 * create. onDestroy stops the animator and timer and clears the seat views.
 */
package com.cydanix.dranolor.dranolor_api.gamematch

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.util.dpToPx as dp2pxInt
import app.coroutine2.Globals.ToastUtils
import app.image2.ImageLoader
import app.live.room.DranoLorState
import app.live.track.LiveEventReporter
import app.router.Router2
import app.scheduling.MainDispatcher
import app.util.TimeFormatter
import time.TimeUtils
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.GameMatchExtras
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIdsB
import com.cydanix.dranolor.dranolor_api.databinding.FragmentGmMemberMatchBinding
import com.cydanix.dranolor.dranolor_api.gamematch.bean.GmSeatBean
import com.cydanix.dranolor.dranolor_api.gamematch.bean.GmSeatView
import com.cydanix.dranolor.dranolor_api.gamematch.viewmodel.GameMatchViewModel
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import java.util.Timer
import java.util.TimerTask

class GMMatchingDialog : BaseDialogFragment(){
    /**
     * Kept across onCreateView calls and inflated only once, so initView, the timer and the
     * animation start once per instance.
     */
    internal var mBinding: FragmentGmMemberMatchBinding? = null

    private var gameMatchViewModel: GameMatchViewModel? = null

    /**
     * Replaced as a whole by each appendAiMembers call, not merged with the earlier list.
     */
    private var mAiMembers: List<DranoLorMember>? = null

    /**
     * Counts timer ticks, not clock seconds, and is compared with window_timeout to decide the
     * timeout.
     */
    internal var mTotalTime = 0
    private var animator: ObjectAnimator? = null
    private var timer: Timer? = null
    internal var mGameMatchExtras: GameMatchExtras? = null

    /**
     * Ensures seat views are added to mainLayout only once; later updateSeats calls only rebind
     * data to the existing views.
     */
    private var hasCreatedSeat = false
    /**
     * One view per seat slot, in the same order as the seat indexes given to the data.
     */
    private val seatViewList = mutableListOf<GmSeatView>()

    companion object{
        private const val TAG = "GMMatchingFragment"

        /**
         * 创建一个GMMatchingDialog实例
         */
        fun create(extras: GameMatchExtras?, closeCallback: (GMMatchingDialog) -> Unit): GMMatchingDialog {
            // The extras and callback are stored on the instance before it is shown, because
            // initView reads them as soon as the view is inflated.
            return GMMatchingDialog().apply {
                mGameMatchExtras = extras
                setStyle(DialogFragment.STYLE_NORMAL, ResourceIdsB.primaryId)
                mCloseCallback = closeCallback
            }
        }
    }

    private fun initView() {
        // Returns before touching the binding if the fragment is not attached.
        if (context == null) return
        mBinding?.apply {
            // 设置整个页面背景色
            try {
                // An unparsable or null bg_text makes parseColor throw, and the catch falls back
                // to a fixed color.
                mainLayout.setBackgroundColor(Color.parseColor(mGameMatchExtras?.bg_text))
            }catch (t: Throwable){
                mainLayout.setBackgroundColor(Color.parseColor("#2A2342"))
            }

            // 设置标题拦
            titleBar.titleLayout.setBackgroundColor(Color.TRANSPARENT)
            titleBar.leftImg.setImageResource(ResourceIds.core_ic_back_white)
            titleBar.leftImg.setPadding(10.dp2pxInt(),10.dp2pxInt(),10.dp2pxInt(),10.dp2pxInt())
            titleBar.rightImg.visibility = View.GONE
            titleBar.setBottomDivideWithVisibility(View.GONE)
            titleBar.middleTxt.setTextColor(Color.WHITE)
            titleBar.setMiddleTitle(mGameMatchExtras?.game_name ?: "")
            titleBar.leftImg.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    onExitPage()
                }
            })

            // 播放匹配动画
            startMatchingAnim()

            // 显示匹配时间
            startShowMatchingTime(TimeUtils.currentTimeMillis() / 1000)

            // 背景图
            ImageLoader.loadUrl(backImage, mGameMatchExtras?.bg_url)

            // 等待时间
            updateAvgTs(mGameMatchExtras?.tie_wait_time ?: 10)
            // At this point no AI members have arrived, so only the room's own members fill the
            // seats.
            updateSeats()
        }
    }

    private fun initViewModelObserver() {
        if (gameMatchViewModel == null){
            // Created once; onExitPage skips the request while this is still null.
            gameMatchViewModel = ViewModelProvider(this)[GameMatchViewModel::class.java]
        }
    }

    fun onExitPage(){
        // With no live room, pk_id falls back to 0 and the room id to an empty string.
        val pkId = DranoLorState.liveRoom?.ext?.pk_id ?: 0
        val roomId = DranoLorState.liveRoom?.id ?: ""
        gameMatchViewModel?.requestWithRoomIdA(pkId, roomId)
        // The callback runs after the request is issued, and the report is sent after it.
        mCloseCallback?.invoke(this)
        LiveEventReporter.reportGameUpperIconCancel()
    }

    private fun startMatchingAnim(){
        mBinding?.apply {
            ivGameMatchingAnim.show()
            // Turns a full 360° every 2000 ms and repeats without end; the interpolator eases each
            // turn in and out.
            animator = ObjectAnimator.ofFloat(ivGameMatchingAnim, "rotation", 0f, 360f).apply {
                duration = 2000
                interpolator = AccelerateDecelerateInterpolator()
                repeatCount = ValueAnimator.INFINITE
            }
            animator?.start()
        }
    }

    private fun startShowMatchingTime(startTimeS: Long){
        // Cancels any earlier timer so only one ticks at a time.
        timer?.cancel()
        val newTimer = Timer("gm-matching")
        timer = newTimer
        newTimer.schedule(object : TimerTask(){
            override fun run() {
                // Elapsed time comes from the clock on each tick, so drifting ticks don't skew the
                // display; e.g. start 1000 s, now 1065 s gives 65, which is then formatted by
                // formatHms.
                val timeInterval = TimeUtils.currentTimeMillis() / 1000 - startTimeS
                // TimerTask runs on the Timer's own thread, so view updates are posted to the main
                // thread.
                MainDispatcher.runOnMain {
                    mBinding?.apply {
                        onlineText.text = TimeFormatter.formatHms(timeInterval.toInt())
                        // Tick k sees mTotalTime == k, because the first tick fires at once with
                        // 0; with window_timeout 30, the tick about 30 s after start shows the
                        // toast and exits.
                        if (mTotalTime >= mGameMatchExtras?.window_timeout ?: 30){
                            ToastUtils.showToast("匹配超时")
                            onExitPage()
                        }else{
                            mTotalTime ++
                        }
                    }
                }
            }
        },0,1000)
    }

    /**
     * 更新平均等待时长
     */
    private fun updateAvgTs(memberCount: Int){
        mBinding?.apply {
            memberCountText.text = "平均等待时长:${memberCount}秒"
        }
    }

    /**
     * Stores the new AI list and redraws every seat with it.
     */
    fun appendAiMembers(aiMembers: List<DranoLorMember>?){
        mAiMembers = aiMembers
        updateSeats()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A repeated onCreateView reuses the same binding instead of restarting the timer and
        // animation.
        if (mBinding == null) {
            mBinding = FragmentGmMemberMatchBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the endless animation and the timer thread, which would otherwise keep running.
        animator?.cancel()
        timer?.cancel()
        seatViewList.clear()
    }

    override fun onStart() {
        super.onStart()
        // Turns off back-key and outside-touch dismissal, so leaving goes only through onExitPage
        // or the timeout.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModelObserver()
    }

    fun updateSeats(){
        // 重新设置座位数据
        val seats = DranoLorState.liveRoom?.member_list?.map {
            GmSeatBean(
                id = it.id,
                memberId = it.id?.toIntOrNull(),
                avatar = it.avatar_url,
                nickname = it.nickname,
            )
        }

        // 添加AI
        if (!mAiMembers.isNullOrEmpty()){
            // Repeated AI ids are dropped, and the first entry for each id is kept.
            val seatAi = mAiMembers?.distinctBy { it.id }?.map {
                GmSeatBean(
                    id = it.id,
                    memberId = it.id?.toIntOrNull(),
                    avatar = it.avatar_url,
                    nickname = it.nickname,
                )
            }
            // AI seats go after the room members and take the higher indexes; e.g. 4 members plus
            // 2 AI gives the AI indexes 4 and 5.
            if (!seatAi.isNullOrEmpty()){
                (seats as? MutableList<GmSeatBean>)?.addAll(seatAi)
            }
        }

        // 设置座位号
        seats?.forEachIndexed { index, gmSeatBean ->
            gmSeatBean.seatIndex = index
        }

        // Without a context, no views are built or bound, even though the seat indexes are already
        // set.
        val ctx = context ?: return
        val maxMemberCount = mGameMatchExtras?.max_member_count ?: 6
        mBinding?.apply {
            if (!hasCreatedSeat){
                // Gap between seats, e.g. 6 seats give 60° and 8 give 45°; the radius grows from
                // 80dp to 90dp above 6 seats.
                val angle = 360.0f / maxMemberCount
                var radius = 80.dp2pxInt()
                if (maxMemberCount > 6){
                    radius = 90.dp2pxInt()
                }
                (1..maxMemberCount).forEach { index ->
                    // 计算圆的角度
                    val ang = (270 + (index-1) * angle) % 360

                    // Seats start at 270° (left of center, since ConstraintLayout circle angles
                    // run clockwise from the top); for 6 seats the angles are 270, 330, 30, 90,
                    // 150 and 210.
                    val gm = GmSeatView(ctx)
                    gm.id = View.generateViewId()
                    gm.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    mainLayout.addView(gm)

                    (ConstraintSet()).apply {
                        // The view was added above, so the cloned set includes it before the
                        // circle constraint around parentId is applied.
                        clone(mainLayout)
                        constrainCircle(gm.id, DranoLorApiConstants.parentId, radius, ang)
                        applyTo(mainLayout)
                    }
                    seatViewList.add(gm)
                }
                hasCreatedSeat = true
            }

            // 绑定数据
            seatViewList.forEachIndexed { index, gmSeatView ->
                gmSeatView.bindData(seats?.getOrNull(index), )
            }
        }
    }

    /**
     * Set only through create; on an instance built any other way, onExitPage sends the request
     * but calls no close callback.
     */
    private var mCloseCallback: ((GMMatchingDialog) -> Unit)? = null
}
