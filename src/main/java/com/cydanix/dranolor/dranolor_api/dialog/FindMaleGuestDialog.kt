/*
 * Shows a full-screen dialog that lists candidate guests in a three-column grid and lets the host
 * greet all of them with one tap before a countdown runs out. newInstance packs the arguments,
 * onCreate unpacks them, and onCreateView builds the view once and then starts the countdown.
 * While the countdown runs, tapping the action area greets every listed member. Once it ends, the
 * same tap fetches a new list and restarts the countdown if that list has members. A successful
 * greeting passes the limit deadline to onSayHiSuccess and closes the dialog.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.request

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.dranolor.MemberWrapper
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.LayoutIds
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.adapter.FindMaleGuestAdapter
import com.cydanix.dranolor.dranolor_api.databinding.DialogFindMaleGuestBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.api.service.DranoLorApi
import app.config6.ConfigManager
import app.util.dpToPx as dp2pxInt
import app.live.room.DranoLorState
import app.log4.Logger2 as Logger
import app.network.ApiClient
import dranolor.room.DranoLorRoomRepository
import app.net.request.enqueueCall
import router.Router
import session.UserSession
import app.span.PlainClickableSpan
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.live.track.LiveEventReporter
import java.io.Serializable

class FindMaleGuestDialog : BaseDialogFragment() {

    companion object {
        const val BUNDLE_KEY_MEMBERS = "bundle_key_members"
        const val BUNDLE_KEY_RANK = "bundle_key_rank"
        const val BUNDLE_KEY_RESIDUE_TIMES = "bundle_key_residue_times"
        const val BUNDLE_KEY_BASE_TIMES = "bundle_key_base_times"
        const val BUNDLE_KEY_EXTRA_TIMES = "bundle_key_extra_times"
        const val BUNDLE_KEY_EXTRA_TIMES_DESC = "bundle_key_extra_times_desc"
        const val BUNDLE_KEY_FIND_FEMALE = "bundle_key_find_female"

        /**
         * Null inputs get fallback values: rank -1 (shown as not ranked), residueTimes 0, and -1
         * for baseTimes and extraTimes, which leaves those parts out of the times text.
         */
        fun newInstance(members: List<Member>?, rank: Int?, residueTimes: Int?, baseTimes: Int?, extraTimes: Int?, extraTimesDesc: String?, findFemale: Int): FindMaleGuestDialog {
            val dialog = FindMaleGuestDialog()
            val bundle = Bundle()
            // If the list is not Serializable, the cast yields null and no members are stored.
            bundle.putSerializable(BUNDLE_KEY_MEMBERS, members as? Serializable)
            bundle.putInt(BUNDLE_KEY_RANK, rank ?: -1)
            bundle.putInt(BUNDLE_KEY_RESIDUE_TIMES, residueTimes ?: 0)
            bundle.putInt(BUNDLE_KEY_BASE_TIMES, baseTimes ?: -1)
            bundle.putInt(BUNDLE_KEY_EXTRA_TIMES, extraTimes ?: -1)
            bundle.putString(BUNDLE_KEY_EXTRA_TIMES_DESC, extraTimesDesc)
            bundle.putInt(BUNDLE_KEY_FIND_FEMALE, findFemale)
            dialog.arguments = bundle
            return dialog
        }
    }

    private var mMembers: List<Member>? = null
    /**
     * Values above 0 are shown as a rank; 0 or below shows the not-ranked text.
     */
    private var rank: Int = -1
    private var residueTimes: Int = 0
    private var baseTimes: Int = -1
    private var extraTimes: Int = -1
    private var extraTimesDesc: String? = null
    /**
     * A value of 1 selects the female variant, which changes the backgrounds, the fetched list
     * type and the reported event name. Any other value selects the male variant.
     */
    private var mFindFemale: Int = 0
    private val mRepository = DranoLorRoomRepository()
    private var mBinding: DialogFindMaleGuestBinding? = null
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * True while the countdown runs. It decides whether a tap greets the guests or refreshes the
     * list, and which bottom layout is shown.
     */
    private var mIsCanSayHi = true
    /**
     * Set by the caller. It receives the server's limit deadline (0 when absent) and the
     * find-female flag after a successful greeting.
     */
    var onSayHiSuccess: ((limitDeadline: Long, findFemale: Int) -> Unit)? = null
    /**
     * Countdown length in milliseconds.
     */
    private var mTotalCountDownTime: Long = 5000

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val appConfiguration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val threeLiveRoomConfig = appConfiguration?.three_live_room_config
        // Falls back to 5000 ms when the configuration or its countdown field is missing.
        mTotalCountDownTime = threeLiveRoomConfig?.find_guest_ope_countdown_time ?: 5000
        val arguments = arguments
        // An unchecked cast. A missing or differently typed value leaves mMembers null, and the
        // adapter then receives null.
        mMembers = arguments?.getSerializable(BUNDLE_KEY_MEMBERS) as? List<Member>
        rank = arguments?.getInt(BUNDLE_KEY_RANK) ?: -1
        residueTimes = arguments?.getInt(BUNDLE_KEY_RESIDUE_TIMES) ?: 0
        // getInt returns the stored value, so these fallbacks apply only when arguments is null.
        // They differ from the -1 defaults that newInstance writes.
        baseTimes = arguments?.getInt(BUNDLE_KEY_BASE_TIMES) ?: 0
        extraTimes = arguments?.getInt(BUNDLE_KEY_EXTRA_TIMES) ?: 0
        extraTimesDesc = arguments?.getString(BUNDLE_KEY_EXTRA_TIMES_DESC)
        mFindFemale = arguments?.getInt(BUNDLE_KEY_FIND_FEMALE) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        Router.inject(this)
        // The view is built, wired and started only once. A repeat call reuses the existing
        // binding and does not restart the countdown.
        if (mBinding == null) {
            mBinding = DialogFindMaleGuestBinding.inflate(inflater, container, false)
            initView()
            initRecyclerView()
            initListeners()
            startCountDown(mTotalCountDownTime, 1000)
        }
        return mBinding?.root
    }

    /**
     * Builds the rank subtitle and the remaining-times line. For example, residueTimes 3,
     * baseTimes 2 and extraTimes 1 give the remaining label, 3, then a full-width parenthesis
     * holding the base part, "+", and the extra part, which is clickable. A residueTimes of -1
     * shows the unlimited text instead of a number.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        val rankStr = if (rank > 0) rank.toString() else "未上榜"
        mBinding?.subtitleText?.text = "昨日主播榜排名：$rankStr"
        val residueTimesStr = if (residueTimes == -1) "不限次数" else residueTimes.toString()
        val baseTimesStr = if (baseTimes >= 0) "基础次数$baseTimes" else ""
        val extraTimesStr = if (extraTimes >= 0) "额外次数$extraTimes" else ""

        val builder = SpannableStringBuilder()
        builder.append("今日剩余次数:")
        builder.append(residueTimesStr)

        // The opening and closing parentheses use the same condition, so they appear only together
        // and only when at least one part is shown.
        if (!baseTimesStr.isNullish() || !extraTimesStr.isNullish()) {
            builder.append("（")
        }
        if (!baseTimesStr.isNullish()) {
            builder.append(baseTimesStr)
            if (!extraTimesStr.isNullish()) {
                builder.append("+")
            }
        }
        if (!extraTimesStr.isNullish()) {
            val extraTimesStrSpannable = SpannableString(extraTimesStr)
            // Tapping the blue extra-times part opens the description popup, anchored on the times
            // text.
            extraTimesStrSpannable.setSpan(object : PlainClickableSpan(Color.parseColor("#008AFF")) {
                @SensorsDataInstrumented
                override fun onClick(widget: View) {
                    showExtraTimesDesc(mBinding?.timeText)
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }
            }, 0, extraTimesStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            extraTimesStrSpannable.setSpan(UnderlineSpan(), 0, extraTimesStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(extraTimesStrSpannable)
        }
        if (!baseTimesStr.isNullish() || !extraTimesStr.isNullish()) {
            builder.append("）")
        }
        // Clickable spans only receive taps when a LinkMovementMethod is set. The transparent
        // highlight hides the selection color that appears on tap.
        mBinding?.timeText?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.timeText?.setText(builder, TextView.BufferType.SPANNABLE)
        mBinding?.timeText?.highlightColor = Color.TRANSPARENT

        if (mFindFemale == 1) {
            mBinding?.footerLayout?.setBackgroundResource(ResourceIds.findFemaleFooterBg)
            mBinding?.frameContainer?.setBackgroundResource(ResourceIds.findFemaleActionBg)
        } else {
            mBinding?.footerLayout?.setBackgroundResource(ResourceIds.findMaleFooterBg)
            mBinding?.frameContainer?.setBackgroundResource(ResourceIds.findMaleActionBg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelCountDown()
    }

    /**
     * Makes the window fill the screen with no padding or background drawable, centered, and
     * cancelable by touching outside, before the base class starts the dialog.
     */
    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCanceledOnTouchOutside(true)
        fullScreen()
        super.onStart()
    }

    // Lays the dialog out behind a transparent status bar
    private fun fullScreen() {
        val window = dialog?.window
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = Color.TRANSPARENT
    }

    private fun initListeners() {
        mBinding?.leftIcon?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The tap is guarded against double clicks. During the countdown it greets the guests;
        // after it, the tap refreshes the list instead.
        mBinding?.frameContainer?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (mIsCanSayHi) {
                    sayHiToGuests()
                } else {
                    refreshData()
                }
            }
        })
        // The settings shortcut is shown only to members who can create a room. It navigates to
        // the custom greeting settings route.
        mBinding?.statusText?.visibility = if (UserSession.getInstance().currentMember.can_create_room) View.VISIBLE else View.GONE
        mBinding?.statusText?.setOnNoDoubleClickListenerWithEffect {
            Router.build("/public/live/custom_sayhi_setting").navigate()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initRecyclerView() {
        // The adapter is created only when a context exists; otherwise the grid gets a null
        // adapter.
        val adapter = context?.let { FindMaleGuestAdapter(it, mMembers as? MutableList<Member>) }
        mBinding?.guestList?.layoutManager = GridLayoutManager(context, 3)
        mBinding?.guestList?.adapter = adapter
    }

    /**
     * Requests the list type chosen by mFindFemale. On success, the adapter data is replaced. A
     * non-empty list restarts the countdown, which shows the action layout again. An empty list
     * shows a try-later toast and keeps the empty layout. An unsuccessful fetch changes nothing.
     */
    private fun refreshData() {
        mRepository.fetchRoomListByType(mFindFemale) { isSuccess, data ->
            if (isSuccess) {
                val memberWrapper = data as? MemberWrapper
                if (memberWrapper != null) {
                    (mBinding?.guestList?.adapter as? FindMaleGuestAdapter)?.updateData(memberWrapper.items)
                    if (!memberWrapper.items.isNullOrEmpty()) {
                        startCountDown(mTotalCountDownTime, 1000)
                    } else {
                        ToastUtils.showToastCentered("稍后再试就可以寻到哦~")
                    }
                }
            }
        }
    }

    private fun sayHiToGuests() {
        // Greets whatever the adapter currently holds, which may be a refreshed list. Missing ids
        // become empty strings.
        val ids = (mBinding?.guestList?.adapter as? FindMaleGuestAdapter)?.members?.map { it.id.orEmpty() }
        // These member ids are used only in the reported event.
        val link_ids = (mBinding?.guestList?.adapter as? FindMaleGuestAdapter)?.members?.map { it.member_id.orEmpty() }
        // With no ids, no request is sent and the countdown keeps running.
        if (!ids.isNullOrEmpty()) {
            ApiClient.getDefaultService(DranoLorApi::class.java).sayHiToIds(ids, mFindFemale).request {
                // On success the result is logged, passed to onSayHiSuccess, the dialog is
                // dismissed, a success event is reported and a success toast is shown.
                setOnResponse { call, bean ->
                    val limitDeadline = bean?.limit_deadline
                    Logger.i("FindMaleGuestDialog", "sayHi success, limit_deadline=$limitDeadline, mFindFemale=$mFindFemale")
                    onSayHiSuccess?.invoke(bean?.limit_deadline ?: 0, mFindFemale)
                    dismissAllowingStateLoss()
                    val event = if (mFindFemale == 1) "one_click_greeting_female" else "one_click_greeting"
                    LiveEventReporter.reportMutualClickResult("AudioTrystTriadic", event, if (link_ids.isNullOrEmpty()) "" else link_ids.toString(), DranoLorState.getLiveRoom()?.id?.toIntOrNull(), true)
                    ToastUtils.showToastCentered("寻找成功")
                }
                // A server error dismisses the dialog and reports a failed event.
                setOnError { call, result ->
                    dismissAllowingStateLoss()
                    val event = if (mFindFemale == 1) "one_click_greeting_female" else "one_click_greeting"
                    LiveEventReporter.reportMutualClickResult("AudioTrystTriadic", event, if (link_ids.isNullOrEmpty()) "" else link_ids.toString(), DranoLorState.getLiveRoom()?.id?.toIntOrNull(), false)
                }
                // A transport failure only reports a failed event and leaves the dialog open.
                setOnFailure { call, t ->
                    val event = if (mFindFemale == 1) "one_click_greeting_female" else "one_click_greeting"
                    LiveEventReporter.reportMutualClickResult("AudioTrystTriadic", event, if (link_ids.isNullOrEmpty()) "" else link_ids.toString(), DranoLorState.getLiveRoom()?.id?.toIntOrNull(), false)
                }
            }
            // Stops the timer once the request is sent, so onFinish cannot switch to the empty
            // layout while the response is pending.
            cancelCountDown()
        }
    }

    /**
     * Any running timer is cancelled first, so only one countdown drives the title. The header
     * text uses mTotalCountDownTime, while the timer itself runs for mills.
     */
    fun startCountDown(mills: Long, step: Long) {
        cancelCountDown()
        mBinding?.titleText?.text = "操作倒计时：${mTotalCountDownTime / 1000}s"
        mCountDownTimer = object : CountDownTimer(mills, step) {
            // Integer division truncates the remaining time, so 3990 ms left is shown as 3s.
            override fun onTick(millisUntilFinished: Long) {
                mBinding?.titleText?.text = "操作倒计时：${millisUntilFinished / 1000}s"
            }

            // Switches the next tap to refresh mode and shows the empty layout.
            override fun onFinish() {
                mIsCanSayHi = false
                initBottomBtnUi()
                mCountDownTimer = null
            }
        }
        // Re-enables greeting and shows the action layout before the timer starts.
        mIsCanSayHi = true
        initBottomBtnUi()
        mCountDownTimer?.start()
    }

    private fun cancelCountDown() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    /**
     * The action and empty layouts are shown alternately, never both at once.
     */
    private fun initBottomBtnUi() {
        if (mIsCanSayHi) {
            mBinding?.actionLayout?.visibility = View.VISIBLE
            mBinding?.emptyLayout?.visibility = View.GONE
        } else {
            mBinding?.actionLayout?.visibility = View.GONE
            mBinding?.emptyLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing without an anchor or description text. The popup is 190 by 93 dp, focusable and
     * dismissed by an outside touch.
     */
    private fun showExtraTimesDesc(anchor: View?) {
        anchor ?: return
        if (extraTimesDesc.isNullish()) return
        val contentView = LayoutInflater.from(context).inflate(LayoutIds.popupExtraTimesDesc, null)
        val popupWindow = PopupWindow(contentView, dp2pxInt(190), dp2pxInt(93))
        popupWindow.contentView = contentView
        contentView.findViewById<TextView>(DranoLorApiConstants.extraTimesDescText).text = extraTimesDesc
        var xOffset = mBinding?.timeText?.width ?: 0
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        // The horizontal offset puts the popup's center 36 dp left of the text's right edge. For
        // example, a 250 dp wide text gives 250 - 95 - 36 = 119 dp. The vertical offset of -93 dp
        // raises the popup by its own height, so its bottom lines up with the anchor's bottom.
        popupWindow.showAsDropDown(anchor, xOffset - dp2pxInt(190) / 2 - dp2pxInt(36), -dp2pxInt(93))
    }
}
