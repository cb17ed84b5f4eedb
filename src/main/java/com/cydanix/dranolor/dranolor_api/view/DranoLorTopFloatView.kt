/*
 * Shows a drop-down banner for one incoming room message (an invite, friend activity or a knock
 * request), fills it from a DranoLorIMBean, and removes itself after a tap, a swipe or a 20-second
 * timeout. showDranoLorPush is the entry point: it stores the message, picks one of three layouts
 * by intimate_room.type, then show() slides the banner in and schedules hideViewRunnable on
 * mHandler. There are three exit paths: hideViewRunnable, hide, and moveView for swipes. Each one
 * ends by setting GONE and calling detachParent. Button taps call the server through DranoLorApi,
 * open the live room via Router2, and send tracking events that read the stored message.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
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
import app.live.track.LiveEventReporter
import event.KnockDoorReplyEvent as KnockAnswerEvent
import app.moment.tracking.MomentTracker
import app.net.request.enqueueCall
import app.network.ApiClient
import app.log4.Logger2
import app.router.Router2
import app.scheduling.MainDispatcher
import app.services.ServiceLocator
import app.tracking3.TrackEvent
import app.util.AesCipher
import app.image2.ImageLoader
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.AttributeIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.bean.DranoLorIMBean
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorInviteTopFollowBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UikitDynamicAddView
import kotlin.math.abs

class DranoLorTopFloatView : UikitDynamicAddView {
    companion object {
        const val TAG = "TopFloatView"
        /**
         * Threshold used both to intercept a drag and to classify it as a dismiss swipe; movement
         * must exceed it, so a drag of exactly 50 px does nothing.
         */
        private const val distance = 50 //单位px
    }
    private var binding: DranoLorInviteTopFollowBinding? = null
    /**
     * Runs hideViewRunnable for the auto-dismiss timer; hide, moveView and each new show remove
     * the pending post.
     */
    private val mHandler = Handler()
    private var slideInAnim: Animation? = null
    /**
     * x1 and y1 hold the gesture start point, written on ACTION_DOWN by both onInterceptTouchEvent
     * and onTouchEvent.
     */
    var x1: Float = 0.toFloat()
    /**
     * x2 and y2 hold the latest MOVE or UP point, compared against the start point to pick a swipe
     * direction.
     */
    var x2: Float = 0.toFloat()
    var y1: Float = 0.toFloat()
    var y2: Float = 0.toFloat()
    /**
     * Default upward exit used by hideViewRunnable; moveView overwrites it with the
     * swipe-direction animation, and that replacement is what a later auto-dismiss would play.
     */
    private var slideOutAnim: Animation? = null
    private var hideViewRunnable: Runnable? = null
    private var service: Vibrator? = null
    /**
     * Holds the retract animation from the latest hide call so onDetachedFromWindow can cancel it.
     */
    private var out: Animation? = null
    /**
     * Current message; the tracking helpers and the swipe handler read it, so it must be set
     * before a layout is filled.
     */
    private var mDranoLorIMBean: DranoLorIMBean? = null
    /**
     * Becomes true once a swipe has started an exit, so later MOVE and UP events cannot start
     * another; only show() clears it.
     */
    private var isDismissing = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * Maps the message to the tracking popup_type. A room_type of 20001 is checked first and then
     * only type matters; otherwise scene decides. Example: room_type 20001 with type
     * "room_create_after_5min" gives "pal_creat_room", any other type with that room_type gives
     * "public_audio_invite", and a different room_type with scene "poke_a_stamp" gives
     * "friend_nudge". An unknown or null scene gives an empty string.
     */
    private fun getPopupType(intimateRoom: DranoLorIMBean.IMInfo?): String {
        return if (intimateRoom?.roomExt?.room_type == 20001) {
            if (intimateRoom.type == "room_create_after_5min") "pal_creat_room" else "public_audio_invite"
        } else {
            when (intimateRoom?.scene) {
                "online" -> "friend_online"
                "room_create" -> "friend_creat_room"
                "poke_a_stamp" -> "friend_nudge"
                "friends_mic" -> "friend_link_mic"
                "invite_join" -> "friend_room_invite"
                "reply_join" -> "friend_enter_room"
                "caller_show" -> "friend_invite"
                else -> ""
            }
        }
    }

    private fun setAvatars(list: List<Member>) {

        when {
            list.size == 1 -> {
                binding?.imageView2?.visibility = View.VISIBLE
                binding?.imageView3?.visibility = View.GONE
                binding?.imageView4?.visibility = View.GONE

            }
            list.size == 2 -> {
                binding?.imageView2?.visibility = View.VISIBLE
                binding?.imageView3?.visibility = View.VISIBLE
                binding?.imageView4?.visibility = View.GONE
            }
            list.size >= 3 -> {
                binding?.imageView2?.visibility = View.VISIBLE
                binding?.imageView3?.visibility = View.VISIBLE
                binding?.imageView4?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called from both constructors. It loads both slide animations and inflates the layout into
     * this view. The slide-in listener makes the view visible as soon as the animation begins. The
     * slide-out listener hides and detaches the view when it ends.
     */
    fun init() {
        slideInAnim = AnimationUtils.loadAnimation(
            getContext(),
            AttributeIds.top_float_slide_in
        )

        slideOutAnim = AnimationUtils.loadAnimation(
            getContext(),
            AttributeIds.top_float_slide_out_up
        )
        val inflate = LayoutInflater.from(getContext())
            .inflate(
                ResourceIds2.friend_live_invite_top_follow,
                this
            )
        binding = DranoLorInviteTopFollowBinding.bind(inflate)

        // Starts GONE so nothing appears until show() runs the slide-in.
        visibility = View.GONE
        slideInAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                visibility = View.GONE
                detachParent()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        // Auto-dismiss action posted by show(). clearAnimation stops a slide-in that may still be
        // running. The listener is set again here so that hide-and-detach still happens after
        // stopAnimation has removed it from slideOutAnim.
        hideViewRunnable = Runnable {
            clearAnimation()
            if (slideOutAnim == null) {
                slideOutAnim = AnimationUtils.loadAnimation(
                    context,
                    AttributeIds.top_float_slide_out_up
                )
            }
            slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    visibility = View.GONE
                    detachParent()
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            startAnimation(slideOutAnim)
        }
    }

    /**
     * 缩回
     */
    fun hide(onEnd: (() -> Unit)?) {
        // Retracts the banner and calls onEnd after detaching. A fresh animation and listener are
        // created on each call, so the onEnd from an earlier call is not attached to this
        // animation.
        out = AnimationUtils.loadAnimation(
            context,
            AttributeIds.top_float_hide
        )
        out?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                visibility = View.GONE
                detachParent()
                onEnd?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        // Cancels the pending 20-second auto-dismiss so it cannot start a second exit animation
        // over this one.
        hideViewRunnable?.let { mHandler.removeCallbacks(it) }
        clearAnimation()
        startAnimation(out)
    }


    /**
     * Runs for every new message. It resets both slide animations so they play from the start,
     * clears isDismissing so swipes work again, and restarts the timer.
     */
    private fun show() {
        if (slideOutAnim != null) {
            slideOutAnim!!.reset()
        }
        if (slideInAnim != null) {
            slideInAnim!!.reset()
        }
        isDismissing = false
        startAnimation(slideInAnim)
        visibility = View.VISIBLE
        hideViewRunnable?.also {
            mHandler.removeCallbacks(it)
            // Removing before posting keeps a single pending auto-dismiss; a second message within
            // 20 seconds restarts the 20000 ms countdown instead of adding another one.
            mHandler.postDelayed(it, 20000)
        }
    }


    /**
     * Cancels all three animations and removes their listeners, so those listeners receive no
     * further callbacks after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation(slideInAnim)
        stopAnimation(slideOutAnim)
        stopAnimation(out)
    }

    /**
     * Swipe exit: replaces slideOutAnim with the animation for resid, stops the auto-dismiss timer
     * and plays the animation.
     */
    private fun moveView(resid: Int) {
        slideOutAnim = AnimationUtils
            .loadAnimation(context, resid)
        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                visibility = View.GONE
                detachParent()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        hideViewRunnable?.also {
            mHandler.removeCallbacks(it)
        }
        clearAnimation()
        startAnimation(slideOutAnim)
        // One second later the view is hidden and detached whatever state the animation is in, so
        // detachParent can run both here and in onAnimationEnd.
        MainDispatcher.postDelayed(1000L) {
            visibility = View.GONE
            detachParent()
        }
    }

    private fun stopAnimation(animation: Animation?) {
        if (animation != null) {
            animation.cancel()
            animation.setAnimationListener(null)
        }
    }

    /**
     * Returns true once a drag moves more than distance from the DOWN point on either axis, taking
     * the gesture away from child buttons so onTouchEvent gets the rest. Example: DOWN at (100,
     * 100), then MOVE to (110, 40), gives |dy| = 60 > 50, so the drag is intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?) = when (ev?.action) {
        MotionEvent.ACTION_DOWN -> {
            x1 = ev.x
            y1 = ev.y
            super.onInterceptTouchEvent(ev)
        }
        MotionEvent.ACTION_MOVE -> {
            if (abs(ev.x - x1) > distance || abs(ev.y - y1) > distance) {
                true
            } else {
                super.onInterceptTouchEvent(ev)
            }
        }
        else -> {
            super.onInterceptTouchEvent(ev)
        }
    }

    /**
     * An upward swipe is checked before the sideways ones, and a downward drag never dismisses.
     * Example: start (200, 100), current (260, 80). y1 - y2 = 20 is not above 50, and x1 - x2 =
     * -60 is not either. x2 - x1 = 60 is, so the banner slides out to the right.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var result = false
        if (event.action == MotionEvent.ACTION_DOWN) {
            x1 = event.x
            y1 = event.y
        }
        // Checking on MOVE as well as UP dismisses the view mid-drag once the threshold is passed;
        // later MOVE events are ignored once a slide-out has started.
        if (!isDismissing && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE)) {
            x2 = event.x
            y2 = event.y
            if (y1 - y2 > distance) {
                //向上滑动
                sensorClick("close")
                // sensorClick skips knock messages, so a knock popup records its swipe dismissal
                // through LiveEventReporter instead.
                if (mDranoLorIMBean?.intimate_room?.type == "knock_at_door") {
                    LiveEventReporter.reportMutualClick(
                        "dismiss_knock_popup",
                        mDranoLorIMBean?.intimate_room?.roomExt?.sender_uid ?: "",
                        mDranoLorIMBean?.intimate_room?.roomExt?.room_id
                    )
                }
                moveView(AttributeIds.top_float_slide_out_up)
                result = true
            } else if (x1 - x2 > distance) {
                //向左滑动
                moveView(AttributeIds.top_float_slide_out_left)
                result = true
            } else if (x2 - x1 > distance) {
                //向右滑动
                moveView(AttributeIds.top_float_slide_out_right)
                result = true
            }
            // Stays false when no threshold was crossed, so the next MOVE is checked again.
            isDismissing = result
        }

        // Returning true after a handled swipe consumes the event; otherwise the default View
        // handling decides.
        return result || super.onTouchEvent(event)
    }

    private fun cancelVibration() {
        service?.cancel()
    }

    private fun startVibration() {
        service?.vibrate(2000L)
    }

    /**
     * Leaves the banner and opens the live room. hide starts the retract animation, but the view
     * is hidden and detached right after, so navigation does not wait for it. come_from is set
     * only for scene "invite_join", and enter_type is always "message_invite_popup". attachment_id
     * is sender_uid encrypted with the MEMBER key type. The bean is passed to "/live/join" as
     * "live_params".
     */
    private fun gotoDranoLorRoom(bean: DranoLorIMBean?, needCheckInRoom: Boolean = false) {
        hide(null)
        visibility = View.GONE
        detachParent()
        val intimateRoom = bean?.intimate_room
        val roomExt = intimateRoom?.roomExt
        val route = Router2.build3("/live/join")
        val liveParamsBean = LiveParamsBean()
        liveParamsBean.room_id = roomExt?.room_id
        liveParamsBean.token = roomExt?.token
        liveParamsBean.target_id = roomExt?.sender_uid
        liveParamsBean.target_avatar = roomExt?.sender_avatar
        liveParamsBean.target_nickname = roomExt?.nickname
        liveParamsBean.scene = bean?.intimate_room?.scene
        liveParamsBean.password = roomExt?.password
        liveParamsBean.needCheckInRoom=needCheckInRoom
        bean?.intimate_room?.scene.let {
            when (it) {
                "invite_join" -> {
                    liveParamsBean.come_from = ("invite_join")
                }
                else -> {}
            }
        }
        liveParamsBean.enter_type = "message_invite_popup"
        liveParamsBean.attachment_id = AesCipher.encrypt(
            roomExt?.sender_uid,
            AesCipher.CryptoKeyType.MEMBER
        )
        route.addParameter(
            "live_params",liveParamsBean
        ).execute()
    }

    /**
     * Sends the invite reply; the callers pass 1 to accept and 0 to reject. The call is enqueued
     * with an empty block, so its response is not used here.
     */
    private fun rejectOrAcceptInvite(bean: DranoLorIMBean?, result: Int) {
        val intimateRoom = bean?.intimate_room
        val roomExt = intimateRoom?.roomExt
        val call =
            ApiClient.instance.getDefaultService(DranoLorApi::class.java).replyInviteJoin2(
                roomExt?.room_id.toString(),
                result,
                roomExt?.token
            )
        call?.enqueueCall {

        }
    }

    /**
     * Invite and reply scenes get accept and close buttons, while activity scenes get a single row
     * that opens the room. A scene in neither list only gets the logo, title and body, and it
     * keeps the visibility and listeners left by an earlier message.
     */
    private fun showDefaultUI(msg: DranoLorIMBean) {
        sensorExpose()
        val binding = binding
        ImageLoader.loadImage(binding?.imageView2, msg.intimate_room?.logo_url, isCircle = true)
        binding?.textView2?.text = msg.intimate_room?.title
        binding?.textView1?.text = msg.intimate_room?.body

        when (msg.intimate_room?.scene) {
            "invite_join", "reply_join", "caller_show" -> {
                binding?.linearLayout?.visibility = View.VISIBLE
                binding?.imageView5?.visibility = View.VISIBLE
                binding?.textView3?.visibility = View.GONE
                // An empty listener replaces any earlier row listener, so tapping the body of an
                // invite does nothing and only the two buttons act.
                binding?.relativeLayout?.setOnClickListener {
                }
                binding?.imageView1?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        // The accept reply and the click tracking both run before gotoDranoLorRoom
                        // detaches the view.
                        rejectOrAcceptInvite(msg, 1)
                        sensorClick("accept")
                        gotoDranoLorRoom(msg)
                    }
                })
                binding?.imageView6?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        sensorClick("close")
                        hide(null)
                        rejectOrAcceptInvite(msg, 0)
                    }
                })
            }
            "room_create", "poke_a_stamp", "online", "friends_mic" -> {
                binding?.linearLayout?.visibility = View.GONE
                binding?.imageView5?.visibility = View.GONE
                binding?.textView3?.visibility = View.VISIBLE
                binding?.textView3?.text = "去聊天"
                binding?.relativeLayout?.setOnClickListener {
                    sensorClick("accept")
                    gotoDranoLorRoom(msg)
                }
            }
        }
    }

    /**
     * Answers a knock request with result 1 to accept or 2 to ignore, reporting the click first. A
     * roomId that is not numeric is reported as null. KnockAnswerEvent is posted on the EventBus
     * when the call gets a response, without reading its body.
     */
    private fun agreeOrIgnoreQqm(roomId: String?, senderUid: String?, result: Int) {

        LiveEventReporter.reportMutualClick(
            if (result == 1) {
                "accept_knock_popup"
            } else {
                "dismiss_knock_popup"
            },
            senderUid ?: "",
            roomId?.toIntOrNull()
        )

        ApiClient.instance.getDefaultService(DranoLorApi::class.java)
            .answerKnockDoor(roomId, senderUid, result)
            .enqueueCall {
                setOnResponse { _, _ ->
                    EventBus.post(KnockAnswerEvent())
                }
            }
    }

    /**
     * Knock layout: the accept and close buttons are always shown. Exposure is reported as
     * "common_popup_expose" with popup_type "knock_popup" rather than the inviting event.
     */
    private fun showQqmUI(msg: DranoLorIMBean) {
        sensorCommonExpose("knock_popup")

        val binding = binding
        ImageLoader.loadImage(binding?.imageView2, msg.intimate_room?.logo_url, isCircle = true)
        binding?.textView2?.text = msg.intimate_room?.title
        binding?.textView1?.text = msg.intimate_room?.body

        binding?.linearLayout?.visibility = View.VISIBLE
        binding?.imageView5?.visibility = View.VISIBLE
        binding?.textView3?.visibility = View.GONE
        binding?.relativeLayout?.setOnClickListener {
        }
        // Accept retracts the banner and answers with 1; no sensorClick is sent for it.
        binding?.imageView1?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {

                msg.intimate_room?.roomExt.let {
                    hide(null)
                    agreeOrIgnoreQqm(it?.room_id.toString(), it?.sender_uid, 1)
                }
            }
        })
        binding?.imageView6?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                sensorClick("close")
                hide(null)
                msg.intimate_room?.roomExt.let {
                    agreeOrIgnoreQqm(it?.room_id.toString(), it?.sender_uid, 2)
                }
            }
        })
    }

    /**
     * Layout for type "room_create_after_5min": a single text row that opens the room with
     * needCheckInRoom set to true, the only caller that passes true.
     */
    private fun showFriendLivingAfter5min(bean: DranoLorIMBean) {
        sensorExpose()
        val binding = binding
        ImageLoader.loadImage(
            binding?.imageView2,
            bean.intimate_room?.logo_url,
            isCircle = true
        )
        binding?.textView2?.text = bean.intimate_room?.title
        binding?.textView1?.text = bean.intimate_room?.body

        binding?.linearLayout?.visibility = View.GONE
        binding?.imageView5?.visibility = View.GONE
        binding?.textView3?.visibility = View.VISIBLE
        binding?.textView3?.text = "进入房间"
        binding?.relativeLayout?.setOnClickListener {
            sensorClick("accept")
            gotoDranoLorRoom(
                bean, true
            )
        }

    }

    /**
     * Sends "inviting_popup_expose" for the stored message. room_id is added only when present,
     * and nothing is tracked if no MomentTracker service is returned.
     */
    private fun sensorExpose() {
        TrackEvent("inviting_popup_expose").apply {
            put("popup_type", getPopupType(mDranoLorIMBean?.intimate_room))
            (mDranoLorIMBean?.intimate_room?.roomExt?.room_id)?.let {
                put("room_id", it)
            }
            ServiceLocator.getService(MomentTracker::class.java)?.track(this)
        }
    }

    /**
     * Same shape as sensorExpose, but with the event "common_popup_expose" and a popup_type chosen
     * by the caller.
     */
    private fun sensorCommonExpose(popupType: String) {
        TrackEvent("common_popup_expose")
            .apply {
                put("popup_type", popupType)
                mDranoLorIMBean?.intimate_room?.roomExt?.room_id?.let {
                    put("room_id", it)
                }
                ServiceLocator.getService(MomentTracker::class.java)?.track(this)
            }
    }

    /**
     * Records a button or swipe action as "inviting_popup_click" with button_content b. It returns
     * early for knock messages, whose clicks are reported through LiveEventReporter.
     */
    private fun sensorClick(b: String) {
        if (mDranoLorIMBean?.intimate_room?.type == "knock_at_door") {
            return
        }
        TrackEvent("inviting_popup_click").apply {
            put("popup_type", getPopupType(mDranoLorIMBean?.intimate_room))
            mDranoLorIMBean?.intimate_room?.roomExt?.room_id?.let {
                put("room_id", it)
            }
            put("button_content", b)
            ServiceLocator.getService(MomentTracker::class.java)?.track(this)
        }
    }

    /**
     * The type picks the layout: "knock_at_door" gets the knock buttons, and
     * "room_create_after_5min" gets the enter-room row. Anything else, null included, falls to the
     * scene-based layout. show() runs last so the banner slides in already filled.
     */
    fun showDranoLorPush(msg: DranoLorIMBean) {
        Logger2.info(
            TAG,
            "showDranoLorPush :: msgScene -> ${msg.intimate_room?.scene}  id -> ${msg.uniq_msg_id}"
        )
        // Must be stored before the show* calls, because their tracking reads mDranoLorIMBean.
        mDranoLorIMBean = msg
        when (msg.intimate_room?.type) {
            "knock_at_door" -> {
                showQqmUI(msg)
            }
            "room_create_after_5min" -> {
                showFriendLivingAfter5min(msg)
            }
            else -> {
                showDefaultUI(msg)
            }
        }
        show()
    }

}
