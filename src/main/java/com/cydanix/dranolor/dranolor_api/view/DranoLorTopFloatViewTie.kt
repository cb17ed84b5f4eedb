/*
 * Shows an incoming room message as a floating banner at the top of the screen. showDranoLorPush
 * stores the message, fills in the avatar, age and text for one of three layouts by message type,
 * and calls show(). show() slides the banner in and schedules hideViewRunnable to slide it out
 * after 20 seconds. Swiping up, left or right, a button tap, or navigating into the room cancels
 * that timer and detaches the view from its parent. The stored message (mDranoLorIMBean) is read
 * later by the tracking helpers and the swipe handler. The isDismissing flag makes touches ignored
 * from a swipe-dismiss until the next show().
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import app.api.service.DranoLorApi
import app.base2.EventBus
import app.coroutine2.formatBirthDecade
import app.image2.ImageLoader
import app.live.track.LiveEventReporter
import app.log4.Logger2
import event.KnockDoorReplyEvent
import app.moment.tracking.MomentTracker
import app.net.request.enqueueCall
import app.network.ApiClient
import app.router.Router2
import app.scheduling.MainDispatcher
import app.tracking3.TrackEvent
import app.util.AesCipher
import com.cydanix.dranolor.dranolor_api.R

import app.services.ServiceLocator

import kotlin.math.abs

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.dpToPx
import com.cydanix.dranolor.dranolor_api.bean.DranoLorIMBean
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorInviteTopFollowTieBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UikitDynamicAddView

class DranoLorTopFloatViewTie : UikitDynamicAddView {

    /**
     * View binding for the inflated banner layout; it is set in init(), so every later access goes
     * through let and does nothing while it is null.
     */
    private var binding: DranoLorInviteTopFollowTieBinding? = null
    /**
     * Posted by show() with a 20 s delay and removed again by moveView and hide, so each dismiss
     * path cancels the automatic slide-out.
     */
    private var hideViewRunnable: Runnable? = null
    private var slideInAnim: Animation? = null
    private var slideOutAnim: Animation? = null
    /**
     * Animation for dismissals via hide(), kept in a field so onDetachedFromWindow can cancel it.
     */
    private var out: Animation? = null
    private var service: Vibrator? = null
    /**
     * Message from the latest showDranoLorPush; the touch handler and tracking helpers read its
     * room type, scene and room id.
     */
    private var mDranoLorIMBean: DranoLorIMBean? = null
    private val mHandler = Handler()
    /**
     * Set by moveView when a swipe starts the exit and cleared by show(), so one gesture cannot
     * start a second exit animation.
     */
    private var isDismissing = false
    /**
     * Start (x1, y1) and current (x2, y2) touch positions in pixels, compared against distance to
     * detect swipes.
     */
    var x1 = 0.0f
    var x2 = 0.0f
    var y1 = 0.0f
    var y2 = 0.0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Runs after either constructor has finished the superclass setup, so both ways of building
     * the view get the animations and layout.
     */
    init {
        init()
    }

    /**
     * The view starts GONE and becomes VISIBLE when the slide-in animation begins; the slide-out
     * animation hides it and removes it from its parent when it ends.
     */
    fun init(){
        slideInAnim = AnimationUtils.loadAnimation(context, R.anim.friend_live_top_float_in)
        slideOutAnim = AnimationUtils.loadAnimation(context, R.anim.friend_live_top_float_out_up)
        binding = DranoLorInviteTopFollowTieBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = GONE

        slideInAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                visibility = VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })

        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                visibility = GONE
                detachParent()
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        // Automatic dismissal: reloads the upward slide-out if the field was cleared, attaches a
        // fresh end listener that hides and detaches, and starts it.
        hideViewRunnable = Runnable {
            clearAnimation()
            if (slideOutAnim == null) {
                slideOutAnim = AnimationUtils.loadAnimation(
                    context,
                    R.anim.friend_live_top_float_out_up
                )
            }
            slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    visibility = GONE
                    detachParent()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            startAnimation(slideOutAnim)
        }
    }
    /**
     * Lets child views receive taps, and claims the gesture for onTouchEvent once the finger moves
     * more than distance pixels on either axis. For example, down at x=100 and move to x=160 gives
     * 60 > 50, so the gesture is intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {

        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Records the start point here because after interception onTouchEvent receives
                // only the later MOVE and UP events, not this DOWN.
                x1 = ev.x
                y1 = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val disX = abs(ev.x - x1)
                val disY = abs(ev.y - y1)

                if (disX > distance || disY > distance) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }


    /**
     * Swipe detection is checked in a fixed order: up, then left, then right. A downward swipe
     * falls through to the default handling. Example: y1=300 and y2=240 gives 60 > 50, so the
     * banner exits upward even if the finger also moved sideways.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            x1 = event.x
            y1 = event.y
        }
        // After a swipe has started the exit, further events are consumed without acting again.
        if (isDismissing) {
            return true
        }
        var isHandled = false
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) {
            x2 = event.x
            y2 = event.y

            if (y1 - y2 > distance) {
                sensorClick("close")
                // Knock-at-door banners are excluded from sensorClick, so an upward dismissal
                // reports them here through LiveEventReporter instead.
                if (mDranoLorIMBean?.intimate_room?.type == "knock_at_door") {
                    LiveEventReporter.reportMutualClick(
                        "dismiss_knock_popup",
                        mDranoLorIMBean?.intimate_room?.roomExt?.sender_uid ?: "",
                        mDranoLorIMBean?.intimate_room?.roomExt?.room_id
                    )
                }
                isHandled = true
                moveView(R.anim.friend_live_top_float_out_up)
            } else if (x1 - x2 > distance) {
                isHandled = true
                moveView(R.anim.friend_live_top_float_out_left)
            } else if (x2 - x1 > distance) {
                isHandled = true
                moveView(R.anim.friend_live_top_float_out_right)
            }
        }
        // Only swipes that triggered an exit are reported as handled; everything else goes to the
        // superclass.
        return if (isHandled) {
            isHandled
        } else {
            super.onTouchEvent(event)
        }
    }

    /**
     * Replaces slideOutAnim with the direction-specific exit and stops the 20 s timer. The 1000 ms
     * post on MainDispatcher hides and detaches the view whether or not the animation's end
     * callback has run.
     */
    private fun moveView(anim: Int) {
        isDismissing = true
        slideOutAnim = AnimationUtils.loadAnimation(context, anim)
        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                visibility = GONE
                detachParent()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        hideViewRunnable?.let {
            mHandler.removeCallbacks(it)
        }
        clearAnimation()
        startAnimation(slideOutAnim)
        MainDispatcher.postDelayed(1000) {
            visibility = GONE
            detachParent()
        }
    }

    /**
     * Plays the hide animation, then hides and detaches the view and runs onHidden if one was
     * given. It also cancels the pending automatic slide-out.
     */
    private fun hide(onHidden: (() -> Unit)?) {
        out = AnimationUtils.loadAnimation(context, R.anim.friend_live_top_float_hide)
        out?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                visibility = GONE
                detachParent()
                onHidden?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        hideViewRunnable?.let { mHandler.removeCallbacks(it) }
        clearAnimation()
        startAnimation(out)
    }

    /**
     * Cancels the animation and drops its listener, so its end callback no longer hides or
     * detaches the view.
     */
    private fun stopAnimation(animation: Animation?) {
        animation?.let {
            it.cancel()
            it.setAnimationListener(null)
        }
    }

    /**
     * Stops all three animations once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation(slideInAnim)
        stopAnimation(slideOutAnim)
        stopAnimation(out)
    }


    /**
     * Sets the gender icon and avatar first, then chooses the layout. A knock_at_door type takes
     * priority, then room_create_after_5min, and any other type uses the scene-based default
     * layout.
     */
    fun showDranoLorPush(msg: DranoLorIMBean) {
        Logger2.info(TAG, "showDranoLorPush :: msgScene -> ${msg.intimate_room?.scene}  id -> ${msg.uniq_msg_id}")

        mDranoLorIMBean = msg
        initSexAge(msg)
        initAvatar(msg)
        when {
            msg.intimate_room?.type == "knock_at_door" -> {
                showQqmUI(msg)
            }
            msg.intimate_room?.type == "room_create_after_5min" -> {
                showFriendLivingAfter5min(msg)
            }
            else -> {
                showDefaultUI(msg)
            }
        }
        show()
    }


    /**
     * Clears isDismissing and rewinds both animations so the banner can be shown again after an
     * earlier exit. Removing the runnable before posting it restarts the timer: a second push 15 s
     * after the first hides the banner 20 s after the second push, at 35 s.
     */
    private fun show() {
        isDismissing = false
        slideOutAnim?.reset()
        slideInAnim?.reset()
        startAnimation(slideInAnim)
        visibility = VISIBLE
        hideViewRunnable?.let {
            mHandler.removeCallbacks(it)
            mHandler.postDelayed(it, 20000L)
        }
    }

    /**
     * Sends the invite reply with the room id as a string and the room token; the callers pass 1
     * for accept and 0 for reject. The response is not handled.
     */
    private fun rejectOrAcceptInvite(friendImBean: DranoLorIMBean?, type: Int) {
        val friendBean = friendImBean?.intimate_room?.roomExt
        ApiClient.getDefaultService(DranoLorApi::class.java).replyInviteJoin2(friendBean?.room_id.toString(), type, friendBean?.token)?.enqueueCall {}
    }


    /**
     * Exposure event for invite banners; room_id is added only when the message carries one.
     */
    private fun sensorExpose() {
        val trackEvent = TrackEvent("inviting_popup_expose")
        trackEvent.put("popup_type", getPopupType(mDranoLorIMBean?.intimate_room))
        mDranoLorIMBean?.intimate_room?.roomExt?.room_id?.let {
            trackEvent.put("room_id", it)
        }
        ServiceLocator.get(MomentTracker::class.java)?.track(trackEvent)
    }

    /**
     * Knock-at-door banners return early, so this event is recorded only for the other layouts.
     */
    private fun sensorClick(action: String?) {
        if (mDranoLorIMBean?.intimate_room?.type == "knock_at_door") {
            return
        }
        val trackEvent = TrackEvent("inviting_popup_click")
        trackEvent.put("popup_type", getPopupType(mDranoLorIMBean?.intimate_room))
        mDranoLorIMBean?.intimate_room?.roomExt?.room_id?.let {
            trackEvent.put("room_id", it)
        }
        trackEvent.put("button_content", action)
        ServiceLocator.get(MomentTracker::class.java)?.track(trackEvent)
    }

    /**
     * Used only for knock-at-door banners, which pass their own popup type instead of using
     * getPopupType.
     */
    private fun sensorCommonExpose(popupType: String?) {
        val trackEvent = TrackEvent("common_popup_expose")
        trackEvent.put("popup_type", popupType)
        mDranoLorIMBean?.intimate_room?.roomExt?.room_id?.let {
            trackEvent.put("room_id", it)
        }
        ServiceLocator.get(MomentTracker::class.java)?.track(trackEvent)
    }

    /**
     * Maps the message to a tracking label. A room_type of 20001 is checked first and depends only
     * on type: room_create_after_5min gives pal_creat_room, and anything else gives
     * public_audio_invite. Otherwise the scene is mapped, and unknown or null scenes give an empty
     * string.
     */
    private fun getPopupType(roomInfo: DranoLorIMBean.IMInfo?): String {
        if (roomInfo?.roomExt?.room_type == 20001) {
            return if (roomInfo.type == "room_create_after_5min") {
                "pal_creat_room"
            } else {
                "public_audio_invite"
            }
        }

        return when (roomInfo?.scene) {
            "room_create" -> "friend_creat_room"
            "invite_join" -> "friend_room_invite"
            "reply_join" -> "friend_enter_room"
            "caller_show" -> "friend_invite"
            "friends_mic" -> "friend_link_mic"
            "poke_a_stamp" -> "friend_nudge"
            "online" -> "friend_online"
            else -> ""
        }
    }

    /**
     * Removes the banner at once (hide starts the animation, but visibility and detaching are
     * applied right away) and then opens the room join route. isChat sets needCheckInRoom and is
     * true only for the five-minute room layout.
     */
    private fun gotoDranoLorRoom(friendImBean: DranoLorIMBean?, isChat: Boolean = false) {

        this.hide(null)
        visibility = GONE
        this.detachParent()

        val bean3 = friendImBean?.intimate_room?.roomExt

        Router2.build("/live/join").withParam("live_params", LiveParamsBean().apply {
            room_id = bean3?.room_id
            token = bean3?.token
            target_id = bean3?.sender_uid
            target_avatar = bean3?.sender_avatar
            target_nickname = bean3?.nickname
            scene = friendImBean?.intimate_room?.scene
            password = bean3?.password
            needCheckInRoom = isChat
            // come_from is filled in only for invite_join scenes and otherwise keeps
            // LiveParamsBean's default.
            if (friendImBean?.intimate_room?.scene == "invite_join") {
                come_from = "invite_join"
            }
            enter_type= "message_invite_popup"
            // The sender uid is passed encrypted with the MEMBER key type rather than as plain
            // text.
            attachment_id = AesCipher.encrypt(bean3?.sender_uid, AesCipher.CryptoKeyType.MEMBER)
        }).navigate()
    }

    /**
     * Returns without changes when the message has no room info, so the avatar and effects from an
     * earlier banner stay in place.
     */
    private fun initAvatar(msg: DranoLorIMBean) {
        val roomInfo = msg.intimate_room ?: return
        binding?.let {
            ImageLoader.load(it.imageView2, roomInfo.logo_url, isCircle = true)
            it.waveView.apply {
                visibility = VISIBLE
                setAutoPlay(true)
                setColor(Color.parseColor("#33008AFF"))
                setSpeed(800)
                setInitialRadius(21.dpToPx())
                setAlphaDiffValue(25)
                start()
            }
            it.svgaImageView.apply {
                visibility = VISIBLE
                setmLoops(-1)
                setmClearAfterDetached(false)
                showEffect("live_status_blue.svga")
            }
        }
    }

    private fun initSexAge(msg: DranoLorIMBean) {
        val roomInfo = msg.intimate_room ?: return
        binding?.let {
            it.stateTextView.text = roomInfo.age.formatBirthDecade()
            val drawable: Drawable = BitmapDrawable(
                context?.resources,
                BitmapFactory.decodeResource(context?.resources, if (roomInfo.isFemale()) R.drawable.icon_live_female else R.drawable.icon_live_male)
            )
            // setCompoundDrawables draws using the drawable's own bounds, so the icon is given a
            // 14dp square here before it is attached.
            drawable.setBounds(0, 0, 14.dpToPx(), 14.dpToPx())
            it.stateTextView.setCompoundDrawables(drawable, null, null, null)
        }
    }

    /**
     * Scenes for a notice (online, poke, room created, mic) show one chat button that joins the
     * room. Invite-type scenes show accept and reject icons instead. Other scenes change neither
     * the visibility nor the listeners.
     */
    private fun showDefaultUI(msg: DranoLorIMBean) {

        sensorExpose()
        binding?.let {
            it.textView2.text = msg.intimate_room?.title
            it.textView1.text = msg.intimate_room?.body
            when (msg.intimate_room?.scene) {
                "online",
                "poke_a_stamp",
                "room_create",
                "friends_mic" -> {
                    it.linearLayout.visibility = GONE
                    it.textView3.visibility = VISIBLE
                    it.textView3.text = "去聊天"
                    it.constraintLayout2.setOnClickListener { v ->
                        sensorClick("accept")
                        gotoDranoLorRoom(msg)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                }
                "invite_join",
                "reply_join",
                "caller_show" -> {
                    it.linearLayout.visibility = VISIBLE
                    it.textView3.visibility = GONE
                    // The body click only records the click, which replaces any join listener set
                    // by an earlier push on this same view.
                    it.constraintLayout2.setOnClickListener { v ->
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                    // Accept first sends reply 1, then records the click and navigates into the
                    // room. NoDoubleClickListener guards against repeated taps.
                    it.imageView1.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            rejectOrAcceptInvite(msg, 1)
                            sensorClick("accept")
                            gotoDranoLorRoom(msg)
                        }
                    })
                    // Reject removes the banner first and then sends reply 0 for the invite.
                    it.imageView3.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            sensorClick("close")
                            hide(null)
                            rejectOrAcceptInvite(msg, 0)
                        }
                    })
                }
                else -> {}
            }
        }
    }

    /**
     * Always uses the single-button layout and joins with needCheckInRoom set.
     */
    private fun showFriendLivingAfter5min(msg: DranoLorIMBean) {
        sensorExpose()
        binding?.let {
            it.textView2.text = msg.intimate_room?.title
            it.textView1.text = msg.intimate_room?.body
            it.linearLayout.visibility = GONE
            it.textView3.visibility = VISIBLE
            it.textView3.text = "进入房间"
            it.constraintLayout2.setOnClickListener { v ->
                sensorClick("accept")
                gotoDranoLorRoom(msg, isChat = true)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    /**
     * Knock-at-door layout with accept and ignore icons. Both hide the banner and answer the
     * knock; neither navigates into the room.
     */
    private fun showQqmUI(msg: DranoLorIMBean) {
        sensorCommonExpose("knock_popup")
        binding?.let {
            it.textView2.text = msg.intimate_room?.title
            it.textView1.text = msg.intimate_room?.body
            it.linearLayout.visibility = VISIBLE
            it.textView3.visibility = GONE
            it.constraintLayout2.setOnClickListener { v ->
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            it.imageView1.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {

                    val bean3 = msg.intimate_room?.roomExt
                    hide(null)
                    // 1 means accept and 2 means ignore in agreeOrIgnoreQqm.
                    agreeOrIgnoreQqm("${bean3?.room_id}", bean3?.sender_uid, 1)
                }
            })
            it.imageView3.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {

                    sensorClick("close")
                    hide(null)

                    val bean3 = msg.intimate_room?.roomExt
                    agreeOrIgnoreQqm("${bean3?.room_id}", bean3?.sender_uid, 2)
                }
            })
        }
    }

    /**
     * 同意或忽略敲敲门
     */
    private fun agreeOrIgnoreQqm(roomId: String?, uid: String?, type: Int) {
        // The event name follows type: 1 reports accept, and any other value reports dismiss. The
        // room id is parsed to Int for the report, so a non-numeric string such as the text of a
        // null id becomes null.
        LiveEventReporter.reportMutualClick(
            if (type == 1) "accept_knock_popup" else "dismiss_knock_popup",
            uid ?: "",
            roomId?.toIntOrNull()
        )
        // After any server response, KnockDoorReplyEvent is posted on the EventBus; the response
        // body is ignored.
        ApiClient.getDefaultService(DranoLorApi::class.java).let {
            it.answerKnockDoor(roomId, uid, type).enqueueCall {
                onResponse { _, _ ->
                    EventBus.post(KnockDoorReplyEvent())
                }
            }
        }
    }

    private fun startVibration() {
        service?.vibrate(2000L)
    }

    private fun cancelVibration() {
        service?.cancel()
    }


    companion object {
        const val TAG = "TopFloatView"
        /**
         * Swipe and intercept threshold, compared directly with MotionEvent coordinates, so it is
         * in raw pixels, not dp.
         */
        private const val distance = 50
    }
}
