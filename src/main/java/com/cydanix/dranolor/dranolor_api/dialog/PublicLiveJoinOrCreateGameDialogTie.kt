package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.request

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import app.coroutine2.formatBirthDecade
import app.tracking3.TrackEvent as AnalyticsEvent
import app.api.service.DranoLorApi
import app.base2.EventBus as EventBusManager
import app.base2.UserIdEvent
import app.config6.ConfigManager
import app.liveroom.ids.DrawableIds
import app.image2.ImageLoader
import app.network.ApiClient
import app.net.request.enqueueCall
import app.router.Router2
import app.services.ServiceLocator
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.moment.tracking.MomentTracker as EventTracker

import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.bean.DranoLorIMBean
import com.cydanix.dranolor.dranolor_api.databinding.DialogJoinPlayGameTieBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

import org.greenrobot.eventbus.ThreadMode

/**
 * Dialog fragment that asks the user to act on a game prompt about another member and then opens
 * the live room. The two kinds of prompt are game bell and plain invite, chosen by mIsGameBell.
 * The prompt data lives only in the fields that newInstance fills through bindData; nothing here
 * writes it to the fragment arguments. Lifecycle order: onCreate registers for bus events,
 * onCreateView builds the view once and starts the timeout, onStart sizes the window, onResume
 * logs an exposure, and onDestroy undoes the registration and the timeout.
 */
class PublicLiveJoinOrCreateGameDialogTie : BaseDialogFragment() {
    private var mBtnText: String? = null
    private var mContentShow: String? = null
    private var mGameIcon: String? = null
    private var mBinding: DialogJoinPlayGameTieBinding? = null
    /**
     * The room id, room mode and game id are nullable and default to 0; joinRoom and the click
     * handlers treat null and 0 alike as absent.
     */
    private var mJumpRoomId: Int? = 0
    private var mRoomMode: Int? = 0
    private var mGameId: Long? = 0
    private var mMember: Member? = null
    private var mIntegral: Int = 0
    private var mIsGameBell: Boolean = false
    /**
     * This handler is bound to the main looper, so the timeout runnable runs on the UI thread
     * where dismissing the dialog is allowed.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    // Closes the dialog and declines the match when the user does not react in time
    private var mTimeOutRunnable: Runnable = Runnable {
        dismissAllowingStateLoss()
        sensorPopupClick("close", false)
        // Type 2 is the same decline code the cancel button sends. Here it is sent even when
        // mIsGameBell is false, and its result is ignored.
        responseMatch(mGameId ?: 0, 2) {

        }
    }
    private var mData: DranoLorIMBean? = null

    companion object {
        fun newInstance(member: Member?, contentShow: String?, btnText: String?, jumpRoomId: Int?, roomMode: Int?, gameId: Long?, gameIcon: String?, integral: Int, isGameBell: Boolean, data: DranoLorIMBean): PublicLiveJoinOrCreateGameDialogTie {
            return PublicLiveJoinOrCreateGameDialogTie().apply {
                bindData(member, contentShow, btnText, jumpRoomId, roomMode, gameId, gameIcon, integral, isGameBell, data)
            }
        }
    }

    private fun bindData(member: Member?, contentShow: String?, btnText: String?, jumpRoomId: Int?, roomMode: Int?, gameId: Long?, gameIcon: String?, integral: Int, isGameBell: Boolean, data: DranoLorIMBean) {
        mMember = member
        mContentShow = contentShow
        mBtnText = btnText
        mJumpRoomId = jumpRoomId
        mRoomMode = roomMode
        mGameId = gameId
        mGameIcon = gameIcon
        mIntegral = integral
        mIsGameBell = isGameBell
        mData = data
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        initViewTie()
        // initViewTie fills the game and member panels from mData first. The header below then
        // uses the separately passed member and texts.
        ImageLoader.loadImage(mBinding?.iconImage, mMember?.realAvatar, isCircle = true)
        mBinding?.timeText?.text = mContentShow
        mBinding?.joinButton?.text = mBtnText
        // The points label appears only for a positive value: 5 shows "+5" plus the suffix, while
        // 0 or a negative value hides the view.
        if (mIntegral > 0) {
            mBinding?.priceText?.visibility = View.VISIBLE
            mBinding?.priceText?.text = "+${mIntegral}积分"
        } else {
            mBinding?.priceText?.visibility = View.GONE
        }
        mBinding?.joinButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // For a game bell, the dialog waits for the server's answer before it closes. It
                // dismisses on both outcomes but enters the room only on success, and the click is
                // logged as successful or not to match.
                if (mIsGameBell) {
                    responseMatch(mGameId ?: 0, 1) {
                        dismissAllowingStateLoss()
                        if (it) {
                            joinRoom()
                            sensorPopupClick("go_play", true)
                        } else {
                            sensorPopupClick("go_play", false)
                        }
                    }
                } else {
                    // A plain invite makes no server call; it logs success and enters the room
                    // straight away.
                    sensorPopupClick("go_play", true)
                    dismissAllowingStateLoss()
                    joinRoom()
                }
            }
        })
        mBinding?.cancelButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The close click is logged as unsuccessful before any request is made, so the log
                // is written whatever the server replies.
                sensorPopupClick("close", false)
                if (mIsGameBell) {
                    responseMatch(mGameId ?: 0, 2) {
                        dismissAllowingStateLoss()
                    }
                } else {
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    @SuppressLint("UseKtx", "SetTextI18n")
    private fun initViewTie() {
        mData?.let {
            it.game_show?.let {game ->
                mBinding?.let { binding ->
                    ImageLoader.loadImage(binding.avatarImage, game.game_bg_url)
                    binding.nameText.text = game.name
                    binding.titleText.text = game.total_num.toString()
                    // win_rate is scaled by 100 and truncated: 0.625 becomes 62.5, then the
                    // integer 62, shown as "62%".
                    binding.tipText.text = "${(game.win_rate * 100).toInt()}%"
                }
            }
        }
        mData?.let {
            it.member?.let { member ->
                mBinding?.let { binding ->
                    binding.descText.text = member.nickname
                    binding.confirmButton.text = member.age.formatBirthDecade()

                    // Picks the female or male icon from member.isFemale and decodes it from
                    // resources into a bitmap drawable.
                    val drawable = BitmapDrawable(context?.resources, BitmapFactory.decodeResource(context?.resources, if (member.isFemale) DrawableIds.genderFemaleIcon else DrawableIds.genderMaleIcon))
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so the
                    // intrinsic size is set here first.
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    binding.confirmButton.setCompoundDrawables(drawable, null, null, null)

                    // This close icon is wired only when mData carries a member. It dismisses
                    // without sending a match response or a tracking event.
                    binding.closeImage.setOnNoDoubleClickListenerWithEffect {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the room id is null or 0. Mode is set only for a non-zero mode, come_from
     * only for game bells, and autoStartGameId is passed as is, even if null.
     */
    fun joinRoom() {
        if (mJumpRoomId != null && mJumpRoomId != 0) {
            val liveParamsBean = LiveParamsBean().apply {
                room_id = mJumpRoomId
                n_type = 1
                if (mRoomMode != null && mRoomMode != 0) {
                    mode = mRoomMode
                }
                if (mIsGameBell) {
                    come_from = "game_player"
                }
                autoStartGameId = mGameId
            }
            Router2.build("/friend/live")
                .addParameter("live_params", liveParamsBean)
                .execute()
        }
    }


    /**
     * Reduces the request outcome to a boolean: onResponse gives true, while onError and onFailure
     * both give false. The callers use type 1 to accept and type 2 to decline, and the member_id
     * sent may be null.
     */
    private fun responseMatch(gameId: Long, type: Int, result: (success: Boolean) -> Unit) {
        ApiClient.instance.getDefaultService(DranoLorApi::class.java).respondGameMatch(mMember?.member_id, gameId, type).request {
            onResponse { _, _ ->
                result(true)
            }

            onError { _, _ ->
                result(false)

            }
            onFailure { _, _ ->
                result(false)
            }
        }
    }

    /**
     * Runs from onResume, so an event is sent each time the dialog resumes, not once per display.
     * The popup type depends on mIsGameBell.
     */
    private fun sensorExpose() {
        val event = AnalyticsEvent("popup_expose")
                .put("\$title", if (mIsGameBell) "game_bell_popup" else "game_invite_popup")
                .put("popup_type", if (mIsGameBell) "game_bell_popup" else "game_invite_popup")
                .put("attachment_id", mMember?.member_id)
        ServiceLocator.get(EventTracker::class.java)?.track(event)
    }

    fun sensorPopupClick(
        buttonContent: String,
        isSuccess: Boolean,
    ) {
        val event = AnalyticsEvent("popup_click")
                .put("\$title", if (mIsGameBell) "game_bell_popup" else "game_invite_popup")
                .put("popup_type", if (mIsGameBell) "game_bell_popup" else "game_invite_popup")
                .put("button_content", buttonContent)
                .put("click_is_success", isSuccess)
                .put("attachment_id", mMember?.member_id)
        ServiceLocator.get(EventTracker::class.java)?.track(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so the subscriber lives for the whole fragment
        // lifetime, not just while its view exists.
        EventBusManager.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is built once per instance. Later onCreateView calls return the same root
        // without rebinding or scheduling a second timeout.
        if (mBinding == null) {
            mBinding = DialogJoinPlayGameTieBinding.inflate(inflater, container, false)
            initView()
            // The delay is match_loading_duration in seconds, or 20 when no config value is
            // present: 20 gives 20 * 1_000 = 20000 ms, and 15 gives 15000 ms.
            mHandler.postDelayed(mTimeOutRunnable, ((ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.game_player_match?.match_loading_duration ?: 20) * 1_000L)
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
        // Removing the pending runnable stops a late timeout from dismissing a destroyed dialog
        // and sending a decline after the fact.
        mHandler.removeCallbacks(mTimeOutRunnable)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCancelEvent(event: UserIdEvent) {
        // This compares the event's userId with mMember.id, not member_id. A matching event closes
        // the dialog with no response and no tracking.
        if (event.userId == mMember?.id) {
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        sensorExpose()
    }

    override fun onStart() {
        // The window is configured before super.onStart: centred, full width, content height, no
        // background or padding.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Back press and outside touches close the dialog without calling responseMatch. The
        // timeout is cleared only in onDestroy.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        super.onStart()
    }
}
