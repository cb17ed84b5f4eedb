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
import app.coroutine2.formatBirthDecade
import app.api.service.DranoLorApi
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.config6.ConfigManager
import app.base2.EventBus as EventBusHelper
import app.base2.UserIdEvent
import app.image2.ImageLoader
import app.network.ApiClient
import app.net.request.enqueueCall
import app.liveroom.ids.DrawableIds
import app.router.Router2
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.bean.DranoLorIMBean
import com.cydanix.dranolor.dranolor_api.databinding.DialogJoinPlayGameTieBinding
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import org.greenrobot.eventbus.ThreadMode

class PublicLiveJoinGameMatchDialogTie : BaseDialogFragment() {
    companion object Factory {
        fun create(
            member: Member?,
            contentShow: String?,
            btnText: String?,
            gameId: Long,
            gameIcon: String?,
            integral:Int,
            gameType:Int,
            sceneId:Long,
            data:DranoLorIMBean
        ): PublicLiveJoinGameMatchDialogTie {
            return PublicLiveJoinGameMatchDialogTie().apply {
                // Arguments are held in fields, not a Bundle, so they are lost if the system
                // recreates the fragment.
                bindData(member, contentShow, btnText, gameId, gameIcon,integral,gameType,sceneId,data)
            }
        }
    }

    private var mMember: Member? = null
    private var mContentShow: String? = null
    private var mBtnText: String? = null
    private var mGameId: Long? = 0L
    private var mGameIcon: String? = null
    private var mIntegral: Int = 0
    private var mGameTy: Int = 0
    private var mSceneId: Long = 0L
    private var mData: DranoLorIMBean? = null
    private var mBinding: DialogJoinPlayGameTieBinding? = null
    private var mHandler: Handler = Handler(Looper.getMainLooper())

    private fun bindData(
        member: Member?,
        contentShow: String?,
        btnText: String?,
        gameId: Long,
        gameIcon: String?,
        integral:Int,
        gameType:Int,
        sceneId:Long,
        data: DranoLorIMBean) {
        mMember = member
        mContentShow = contentShow
        mBtnText = btnText
        mGameId = gameId
        mGameIcon = gameIcon
        mIntegral = integral
        mGameTy = gameType
        mSceneId = sceneId
        mData = data
    }

    // Declines the match and closes the dialog when no choice is made in time
    private val mTimeOutRunnable = Runnable {
        dismissAllowingStateLoss()
        sensorPopupClick("close", false)
        // A missing game id is sent as 0; the response code 2 is the same one the cancel button
        // sends, and the result is ignored.
        responseMatch(mGameId ?: 0, 2) {

        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        initViewTie()
        ImageLoader.loadImage(mBinding?.iconImage, mMember?.realAvatar, isCircle = true)
        mBinding?.timeText?.text = mContentShow
        mBinding?.joinButton?.text = mBtnText
        if (mIntegral > 0){
            mBinding?.priceText?.visibility = View.VISIBLE
            mBinding?.priceText?.text = "+${mIntegral}积分"
        }else{
            mBinding?.priceText?.visibility = View.GONE
        }

        // This hides the price text whatever the branch above chose, so the points label never
        // shows.
        mBinding?.priceText?.visibility = View.GONE
        mBinding?.joinButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                sensorPopupClick("go_play", true)
                Router2.build("/echo/goto/game/match2")
                    .withParam("gameTy",mGameTy)
                    .withParam("sceneId",mSceneId)
                    .execute()
                // Accepting routes to the match screen and closes the dialog without calling
                // responseMatch, unlike the decline paths.
                dismissAllowingStateLoss()
            }
        })
        mBinding?.cancelButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                sensorPopupClick("close", false)
                dismissAllowingStateLoss()
                responseMatch(mGameId ?: 0, 2) {

                }
            }
        })
    }


    private fun sensorExpose() {

    }

    private fun sensorPopupClick(elementContent: String, requestGame: Boolean) {

    }


    override fun onStart() {
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        // A null background removes the default window frame so the layout draws edge to edge with
        // the zero padding below.
        dialog?.window?.setBackgroundDrawable(null)
        // Full width, height sized to the content.
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)


        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        super.onStart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DialogJoinPlayGameTieBinding.inflate(inflater, container, false)
            initView()
            mHandler.postDelayed(
                mTimeOutRunnable,
                (ConfigManager.getModuleConfigPref().get()?.game_player_match?.match_loading_duration
                    ?: 20) * 1000L
            )
        }
        return mBinding?.root
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCancelEvent(event: UserIdEvent) {
        val userId = event.userId
        // Dismisses only when the event's user id matches the member who sent the invite; events
        // about other users are ignored.
        if (userId == mMember?.id) {
            dismissAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        sensorExpose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with the unregister in onDestroy, so the subscriber lives
        // for the whole fragment lifecycle and not just the view.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        // Removing the pending timeout here keeps it from dismissing a destroyed dialog or sending
        // a decline after the user has already answered.
        mHandler.removeCallbacks(mTimeOutRunnable)
    }

    private fun responseMatch(
        gameId: Long,
        response: Int,
        onSuccess: (Boolean) -> Unit
    ) {
        val api = ApiClient.instance.getDefaultService(DranoLorApi::class.java)
        val call = api.respondGameMatch(
            mMember?.member_id,
            gameId,
            response
        )
        call.request {
            // Any HTTP response, error or not, reports true; only setOnError and setOnFailure
            // report false.
            setOnResponse { call, response ->
                onSuccess(true)
            }
            setOnError { call, errorResponse ->
                onSuccess(false)
            }
            setOnFailure { call, throwable ->
                onSuccess(false)
            }
        }
    }

    @SuppressLint("UseKtx", "SetTextI18n")
    private fun initViewTie() {
        mData?.game_show?.let { gameShow ->
            mBinding?.let { binding ->
                ImageLoader.loadImage(binding.avatarImage,gameShow.game_bg_url)
                binding.nameText.text = gameShow.name
                binding.titleText.text = gameShow.total_num.toString()
                // win_rate is a fraction, so 0.756 shows as "75%"; toInt truncates instead of
                // rounding.
                binding.tipText.text = "${(gameShow.win_rate * 100).toInt()}%"
            }
        }

        mData?.member?.let { member ->
            mBinding?.let { binding ->
                binding.descText.text = member.nickname
                binding.confirmButton.text = member.age.formatBirthDecade()
                val drawable = BitmapDrawable(context?.resources,BitmapFactory.decodeResource(context?.resources,if (member.isFemale) DrawableIds.FEMALE_GENDER else DrawableIds.MALE_GENDER))
                // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic size
                // is applied first.
                drawable.setBounds(0,0,drawable.intrinsicWidth,drawable.intrinsicHeight)
                binding.confirmButton.setCompoundDrawables(drawable,null,null,null)
                // The close icon only dismisses; it sends no decline, and it is wired only when
                // the message carries a member.
                binding.closeImage.setOnNoDoubleClickListenerWithEffect {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

}
