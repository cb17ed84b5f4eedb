package com.cydanix.dranolor.dranolor_api.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.api.service.DranoLorApi
import app.base2.EventBus
import app.base2.UserIdEvent
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.model.GameSceneBean
import app.net.request.request
import app.network.ApiClient
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.databinding.DialogJoinPlayGameBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode

class PublicLiveJoinGameMatchDialog : BaseDialogFragment() {

    private var mBinding: DialogJoinPlayGameBinding? = null

    private var mMember: Member? = null
    private var mContentShow: String? = null
    private var mBtnText: String? = null
    private var mGameId: Long? = 0
    private var mGameIcon: String? = null
    private var mIntegral: Int = 0
    private var mGameTy: Int = 0
    private var mSceneId: Long = 0
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * On timeout the dialog is dismissed, reported as a close, and the match is declined, with the
     * request result ignored.
     */
    private var mTimeOutRunnable: Runnable = Runnable {
        val gameId = mGameId
        dismissAllowingStateLoss()
        sensorPopupClick("close", false)
        // Capturing mGameId before dismissal keeps the decline tied to the game this dialog was
        // opened for; a null id is sent as 0 and response 2 is the same decline the close button
        // sends.
        responseMatch(gameId ?: 0, 2) {}
    }


    companion object {
        fun newInstance(
            member: Member?,
            contentShow: String?,
            btnText: String?,
            gameId: Long,
            gameIcon: String?,
            integral: Int,
            gameType: Int,
            sceneId: Long,
        ): PublicLiveJoinGameMatchDialog {
            val dialog = PublicLiveJoinGameMatchDialog()
            dialog.bindData(
                member,
                contentShow,
                btnText,
                gameId,
                gameIcon,
                integral,
                gameType,
                sceneId
            )
            return dialog
        }
    }

    /**
     * Arguments are stored on fields instead of a Bundle, so they are not restored if the system
     * recreates the fragment.
     */
    private fun bindData(
        member: Member?,
        contentShow: String?,
        btnText: String?,
        gameId: Long,
        gameIcon: String?,
        integral: Int,
        gameTy: Int,
        sceneId: Long,
    ) {
        mMember = member
        mContentShow = contentShow
        mBtnText = btnText
        mGameId = gameId
        mGameIcon = gameIcon
        mIntegral = integral
        mGameTy = gameTy
        mSceneId = sceneId
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        ImageLoader.loadImage(mBinding?.ivGameIcon, mGameIcon)
        ImageLoader.loadImage(mBinding?.ivAvatar, mMember?.realAvatar)
        mBinding?.tvContent?.text = mContentShow
        mBinding?.tvPlay?.text = mBtnText
        if (mIntegral > 0) {
            mBinding?.tvIntegral?.visibility = View.VISIBLE
            mBinding?.tvIntegral?.text = "+${mIntegral}积分"
        } else {
            mBinding?.tvIntegral?.visibility = View.GONE
        }
        // The integral label ends up hidden regardless of the branch above
        mBinding?.tvIntegral?.visibility = View.GONE
        // Playing posts the game type and scene for another subscriber to act on and sends no
        // match response from here.
        mBinding?.tvPlay?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                sensorPopupClick("go_play", true)
                //前往玩耍
                EventBus.post(GameSceneBean(mGameTy, mSceneId))
                dismissAllowingStateLoss()
            }
        })
        mBinding?.ivClose?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Closing reports the click, dismisses, then declines with response 2; the decline
                // still runs after dismissal because it does not depend on the view.
                sensorPopupClick("close", false)
                dismissAllowingStateLoss()
                responseMatch(mGameId ?: 0, 2) {}
            }
        })
    }

    private fun responseMatch(gameId: Long, response: Int, callback: (Boolean) -> Unit) {
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .respondGameMatch(mMember?.member_id, gameId, response)
            .request {
                // Any server reply counts as success; server errors and transport failures both
                // report false.
                setOnResponse { _, _ -> callback(true) }
                setOnError { _, _ -> callback(false) }
                setOnFailure { _, _ -> callback(false) }
            }
    }

    private fun sensorPopupClick(click: String, isJoin: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so cancel events are received for
        // the whole fragment lifetime, even while the view is gone.
        EventBus.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DialogJoinPlayGameBinding.inflate(inflater, container, false)
            initView()
            // The timeout starts only on the first view creation, while mBinding is still null, so
            // a recreated view never schedules a second decline. With no configured duration it
            // fires after 20 * 1000 = 20000 ms.
            mHandler.postDelayed(
                mTimeOutRunnable, (ConfigManager.getModuleConfigPref().get()?.game_player_match?.match_loading_duration?:20) * 1000L)
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
        // Removing the pending runnable stops a timeout from declining a match after the dialog
        // has already been destroyed by a click or a cancel event.
        mHandler.removeCallbacks(mTimeOutRunnable)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCancelEvent(event: UserIdEvent) {
        // Only a cancel event for the member shown here closes the dialog; this path dismisses
        // without sending a decline.
        if (event.userId == mMember?.id) {
            dismissAllowingStateLoss()
        }
    }

    private fun sensorExpose() {
    }

    override fun onResume() {
        super.onResume()
        sensorExpose()
    }

    override fun onStart() {
        // Window settings are applied before super.onStart shows the dialog, giving a full-width,
        // content-height, centered window without the default background or padding.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        super.onStart()
    }

}
