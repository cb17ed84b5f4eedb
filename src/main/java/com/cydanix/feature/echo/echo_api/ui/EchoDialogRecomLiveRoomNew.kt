/*
 * Shows a centered dialog that recommends a live room, built from a RecomRoomDialogInfo passed in
 * through the fragment arguments. onCreate reads that info. onCreateView then inflates the layout
 * once, styles it by gender and pop_target, wires the close and join buttons, and sends exposure
 * events to three trackers plus a global ShowEvent. When the remote config switch is on, a
 * main-thread handler counts down and dismisses the dialog by itself. Closing, joining and
 * destruction each report to DravoLinReporter, and joining routes to a live room with a
 * LiveParamsBean that carries the per-instance mRecomId.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.base2.EventBus
import app.dravolin.DravoLinReporter
import config.AppConfigHolder as AppConfigProvider
import app.event.ShowEvent
import app.image2.ImageLoader
import app.moment.tracking.MomentTracker
import resid.DialogDrawables
import router.Router
import app.text.isNullish
import app.tracking3.TrackEvent
import bririrex.BririRexService
import com.cydanix.core.common.data.live.LiveParamsBean
import app.util.dpToPx
import com.cydanix.feature.echo.echo_api.bean.RecomRoomDialogInfo
import com.cydanix.feature.echo.echo_api.databinding.EchoDialogRecomLiveRoomCenterNewBinding
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.common.repo.DravoLinBody
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.services.ServiceLocator
import java.util.UUID

class EchoDialogRecomLiveRoomNew : BaseDialogFragment() {

    companion object {
        const val BUNDLE_KEY_ROOM_INFO = "bundle_key_room_info"
        const val ROOM_MODE_TWO = 0 //两人
        const val ROOM_MODE_SIX = 1 //六人
        const val ROOM_MODE_SIX_GAME = 2 //六人房游戏
        const val ROOM_MODE_NINE = 3 //九人房
        const val ROOM_MODE_THREE = 4 //1V2房

        /**
         * Stores the info as a Serializable under BUNDLE_KEY_ROOM_INFO. A null info is accepted,
         * and then every view falls back to empty text, hidden icons, female styling and the
         * default pop_target layout.
         */
        fun newInstance(roomInfo: RecomRoomDialogInfo?): EchoDialogRecomLiveRoomNew {
            val fragment = EchoDialogRecomLiveRoomNew()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_ROOM_INFO, roomInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mBinding: EchoDialogRecomLiveRoomCenterNewBinding? = null
    /**
     * Set in onCreate, so it is only meaningful from onCreate on. initView, both listeners and all
     * tracking read it.
     */
    var mRoomInfo: RecomRoomDialogInfo? = null
    /**
     * Seconds left before the auto-dismiss. The default 10 is replaced from config in onCreateView
     * before the countdown starts.
     */
    private var mCountDownSeconds = 10
    /**
     * Bound to the main looper, so the countdown and its dismiss run on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Random for each fragment instance and never saved, so a recreated fragment gets a new id. It
     * links the BririRexService exposure and click events with the recom_id sent when joining.
     */
    private var mRecomId = UUID.randomUUID().toString()


    /**
     * Ticks once a second, decrementing while the count is zero or more and dismissing once it has
     * gone negative. Starting at 10, the first run happens at once and takes it to 9, the run at
     * ten seconds takes 0 to -1, and the run at eleven seconds dismisses. A count N therefore
     * closes the dialog about N+1 seconds after start.
     */
    private val dismissRunnable = object : Runnable {
        override fun run() {
            if (mCountDownSeconds >= 0) {
                mCountDownSeconds--
                mHandler.postDelayed(this, 1000)
            } else {
                // The state-loss variant lets the timer dismiss even after the host has saved its
                // state.
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initListener() {
        // Skips wiring when the view has not been inflated.
        val binding = mBinding ?: return
        // Both click trackers are sent while mRoomInfo is still in place, before the dialog is
        // dismissed.
        binding.secondText.setOnClickListener {
            sensorPopupClick("close")
            sensorPopupClickNew(0)
            dismissAllowingStateLoss()
            // DravoLinReporter operations used here: 2 is shown, 4 is accept, 6 is close, and 3 is
            // destroyed (sent from onDestroy). In all of them recom_id carries the room id, not
            // mRecomId.
            DravoLinReporter
                .report(DravoLinBody().apply {
                    scene = 1
                    operation = 6
                    recom_id = mRoomInfo?.room_id
                })
        }
        binding.firstSvgView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Dismisses first, then tracks and routes; mRoomInfo stays readable after the
                // dismiss because it is a field of the fragment.
                dismissAllowingStateLoss()
                sensorPopupClick("accept")
                sensorPopupClickNew(1)
                val mode = mRoomInfo?.mode
                // A mode of exactly 100 routes to "/friend/live". Any other mode, or a null mode
                // or info, routes to "/live/join"; for example, mode 3 goes to "/live/join".
                Router.build(if (mRoomInfo != null && mode != null && mode == 100) "/friend/live" else "/live/join")
                    .addParameter("live_params", LiveParamsBean().apply {
                        room_id = mRoomInfo?.room_id
                        n_type = 1
                        room_type = 20001
                        ensure_join = true
                        // Mode is copied only when present, leaving the bean's own default
                        // otherwise.
                        mRoomInfo?.mode?.let {
                            this.mode = it
                        }
                        come_from = "pop_big"
                        enter_type = "avatar_recommed_popup"
                        // The join carries mRecomId, the same id the BririRexService events use,
                        // so the join can be matched with this popup's exposure and click.
                        recom_id = mRecomId
                    }).execute()
                DravoLinReporter
                    .report(DravoLinBody().apply {
                        scene = 1
                        operation = 4
                        recom_id = mRoomInfo?.room_id
                    })
            }

        })
    }

    private fun initView() {
        // Anything but an explicit true from isMale, including a null info, takes the female
        // branch.
        val isMale = mRoomInfo?.isMale() == true
        if (isMale) {
            mBinding?.run {
                seventhImage.setImageResource(DialogDrawables.maleSeventhImageRes)
                sixthImage.setImageResource(DialogDrawables.maleSixthImageRes)
                secondSvgView.setmLoops(-1)
                secondSvgView.showEffect("big_avatar_wave_male.svga", null)
                firstSvgView.setmLoops(-1)
                firstSvgView.showEffect("btn_join_male.svga", null)
                // This gender colour on fifthText survives only when pop_target is 1, because the
                // pop_target block below recolours it in the other two branches.
                fifthText.setTextColor(Color.parseColor("#0BA5E6"))
            }
        } else {
            mBinding?.run {
                seventhImage.setImageResource(DialogDrawables.femaleSeventhImageRes)
                sixthImage.setImageResource(DialogDrawables.femaleSixthImageRes)
                secondSvgView.setmLoops(-1)
                secondSvgView.showEffect("big_avatar_wave_female.svga", null)
                firstSvgView.setmLoops(-1)
                firstSvgView.showEffect("btn_join_female.svga", null)
                fifthText.setTextColor(Color.parseColor("#FE3EA5"))
            }
        }
        mBinding?.avatarView?.showAvatarWithPath(
            mRoomInfo?.avatar_url, mRoomInfo?.svga_name
        )
        mBinding?.fifthText?.text = mRoomInfo?.nickname ?: ""
        mBinding?.firstText?.text = mRoomInfo?.age_str ?: ""
        // The icon row is hidden for a missing or empty list and for pop_target 4. Otherwise each
        // of the first three slots is shown only for a non-empty url. Example: ["a", ""] shows
        // thirdImage with "a", hides fourthImage because its entry is empty, and hides fifthImage
        // because index 2 is absent and comes back as null.
        if (mRoomInfo?.sub_icons.isNullOrEmpty() || mRoomInfo?.pop_target == 4) {
            mBinding?.firstLayout?.hide()
        } else {
            mBinding?.firstLayout?.show()
            // Plain let, not ?.let, so a missing entry reaches the block as null and is hidden by
            // isNullOrEmpty.
            mRoomInfo?.sub_icons?.getOrNull(0).let {
                if (it.isNullOrEmpty()) {
                    mBinding?.thirdImage?.hide()
                } else {
                    mBinding?.thirdImage?.show()
                    ImageLoader.loadImage(mBinding?.thirdImage, it)
                }
            }
            mRoomInfo?.sub_icons?.getOrNull(1).let {
                if (it.isNullOrEmpty()) {
                    mBinding?.fourthImage?.hide()
                } else {
                    mBinding?.fourthImage?.show()
                    ImageLoader.loadImage(mBinding?.fourthImage, it)
                }
            }
            mRoomInfo?.sub_icons?.getOrNull(2).let {
                if (it.isNullOrEmpty()) {
                    mBinding?.fifthImage?.hide()
                } else {
                    mBinding?.fifthImage?.show()
                    ImageLoader.loadImage(mBinding?.fifthImage, it)
                }
            }
        }

        // Collects interest_tag and then extra_tag, skipping nulls. All three labels are reset to
        // hidden first. With at most two entries collected, only the first two labels can be made
        // visible here.
        val agg = mutableListOf<String>()
        mRoomInfo?.interest_tag?.let { agg.add(it) }
        mRoomInfo?.extra_tag?.let { agg.add(it) }
        mBinding?.run {
            firstStateText.isVisible = false
            secondStateText.isVisible = false
            thirdStateText.isVisible = false

            agg.take(3).forEachIndexed { index, s ->
                if (index == 0) {
                    firstStateText.isVisible = true
                    firstStateText.text = s
                }

                if (index == 1) {
                    secondStateText.isVisible = true
                    secondStateText.text = s
                }

                if (index == 2) {
                    thirdStateText.isVisible = true
                    thirdStateText.text = s
                }
            }
        }

        // Uses isNullish to choose between activity_content rendered as HTML and plain content. On
        // API 24 and above the fromHtml overload that takes a mode is used; older versions get the
        // one-argument form.
        if (!mRoomInfo?.activity_content.isNullish) {
            val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(mRoomInfo?.activity_content ?: "", Html.FROM_HTML_MODE_LEGACY);

            } else {
                Html.fromHtml(mRoomInfo?.activity_content ?: "");
            }
            mBinding?.fourthText?.text = html
        } else {
            mBinding?.fourthText?.text = mRoomInfo?.content ?: ""
        }

        // Runs after the icon block and overrides it, so pop_target 1 shows the card and hides
        // firstLayout even when icons were present. pop_target 4 switches to white text, 40dp and
        // 100dp top margins and white label backgrounds. Any other value, null included, uses the
        // default image, 0dp and 83dp margins and dark text.
        if (mRoomInfo?.pop_target == 1) {
            mBinding?.secondImage?.hide()
            mBinding?.cardView?.show()
            mBinding?.firstLayout?.hide()
            mBinding?.firstImage?.hide()
        } else if (mRoomInfo?.pop_target == 4) {
            mBinding?.secondImage?.setImageResource(DialogDrawables.popTargetKtvImageRes)
            mBinding?.secondImage?.show()
            mBinding?.cardView?.hide()
            mBinding?.frameLayout?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = dpToPx(40)
            }
            mBinding?.firstImage?.hide()
            mBinding?.fifthText?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = dpToPx(100)
            }
            mBinding?.fifthText?.setTextColor(Color.WHITE)
            mBinding?.firstText?.setTextColor(Color.WHITE)
            mBinding?.thirdText?.setTextColor(Color.WHITE)
            mBinding?.fourthText?.setTextColor(Color.WHITE)
            mBinding?.secondText?.setTextColor(Color.WHITE)
            mBinding?.firstStateText?.setNormalBackgroundColor(Color.WHITE)
            mBinding?.secondStateText?.setNormalBackgroundColor(Color.WHITE)
            mBinding?.thirdStateText?.setNormalBackgroundColor(Color.WHITE)
        } else {
            mBinding?.secondImage?.setImageResource(DialogDrawables.popTargetDefaultImageRes)
            mBinding?.secondImage?.show()
            mBinding?.cardView?.hide()
            mBinding?.frameLayout?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = dpToPx(0)
            }
            mBinding?.firstImage?.show()
            mBinding?.fifthText?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = dpToPx(83)
            }
            mBinding?.fifthText?.setTextColor(Color.parseColor("#553C71"))
            mBinding?.firstText?.setTextColor(Color.parseColor("#99000000"))
            mBinding?.thirdText?.setTextColor(Color.parseColor("#99000000"))
            mBinding?.fourthText?.setTextColor(Color.parseColor("#99000000"))
            mBinding?.secondText?.setTextColor(Color.parseColor("#99000000"))
        }
    }

    /**
     * buttonContent is "close" or "accept", as passed by the two listeners. The when picks the
     * first match, so pop_target 4 labels the room "ktv_room" whatever alert_type is. An
     * alert_type outside 0 to 4, or a null info, adds no room_type, and room_id falls back to 0.
     * sensorPopupExpose repeats this mapping, so a change here must be mirrored there for clicks
     * and exposures to agree.
     */
    private fun sensorPopupClick(buttonContent: String) {
        val event = TrackEvent("inviting_popup_click")
        event.put("popup_type", "avatar_recomend_popup")
        event.put("button_content", buttonContent)
        event.put("room_id", mRoomInfo?.room_id ?: 0)
        when {
            mRoomInfo?.pop_target == 4 -> {
                event.put("room_type", "ktv_room")
            }

            mRoomInfo?.alert_type == 0 -> {
                event.put("room_type", "ActivityTryst2CP")
            }

            mRoomInfo?.alert_type == 4 -> {
                event.put("room_type", "AudioTrystTriadic")
            }

            mRoomInfo?.alert_type == 1 -> {
                event.put("room_type", "public_audio_social")
            }

            mRoomInfo?.alert_type == 2 -> {
                event.put("room_type", "public_audio_game")
            }

            mRoomInfo?.alert_type == 3 -> {
                event.put("room_type", "MakeFriends9")
            }

        }
        // Nothing is tracked when getService returns null.
        ServiceLocator.getService(MomentTracker::class.java)?.track(event)
    }

    /**
     * bindType is 0 from the close button and 1 from join, and it becomes clickType. mRecomId ties
     * this click to the exposure sent by sensorPopupExposeNew.
     */
    private fun sensorPopupClickNew(bindType: Int) {
        BririRexService.track(
            scene = "popup",
            action = "center_dialog",
            uuid = mRecomId,
            block = {
                event = "popup"
                scene = "弹窗"
                operationType = "点击"
                clickType = bindType
                targetId = mRoomInfo?.target_id ?: ""
                targetSex = mRoomInfo?.sex
                roomId = mRoomInfo?.room_id?.toString()
            })
    }


    /**
     * Sent once per fragment instance from onCreateView. Since mBinding is never cleared, a later
     * view creation reuses the binding and sends no second exposure.
     */
    private fun sensorPopupExpose() {
        val event = TrackEvent("inviting_popup_expose")
        event.put("popup_type", "avatar_recomend_popup")
        event.put("room_id", mRoomInfo?.room_id ?: 0)
        when {
            mRoomInfo?.pop_target == 4 -> {
                event.put("room_type", "ktv_room")
            }

            mRoomInfo?.alert_type == 0 -> {
                event.put("room_type", "ActivityTryst2CP")
            }

            mRoomInfo?.alert_type == 4 -> {
                event.put("room_type", "AudioTrystTriadic")
            }

            mRoomInfo?.alert_type == 1 -> {
                event.put("room_type", "public_audio_social")
            }

            mRoomInfo?.alert_type == 2 -> {
                event.put("room_type", "public_audio_game")
            }

            mRoomInfo?.alert_type == 3 -> {
                event.put("room_type", "MakeFriends9")
            }
        }
        ServiceLocator.getService(MomentTracker::class.java)?.track(event)
    }

    /**
     * Same payload as sensorPopupClickNew, but with a different operationType and no clickType.
     */
    private fun sensorPopupExposeNew() {
        BririRexService.track(
            scene = "popup",
            action = "center_dialog",
            uuid = mRecomId,
            block = {
                event = "popup"
                scene = "弹窗"
                operationType = "曝光"
                targetId = mRoomInfo?.target_id ?: ""
                targetSex = mRoomInfo?.sex
                roomId = mRoomInfo?.room_id?.toString()
            })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments, or a value of another type, leave mRoomInfo null through the safe
        // cast.
        arguments?.let {
            mRoomInfo =
                it.getSerializable(BUNDLE_KEY_ROOM_INFO) as? RecomRoomDialogInfo
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The guard limits initialisation, tracking, the ShowEvent and the countdown to one run
        // per fragment instance; later calls return the same root.
        if (mBinding == null) {
            mBinding = EchoDialogRecomLiveRoomCenterNewBinding.inflate(inflater, container, false)
            initView()
            initListener()
            sensorPopupExpose()
            sensorPopupExposeNew()
            // 全局弹窗展示
            EventBus.post(ShowEvent(true))

            DravoLinReporter
                .report(DravoLinBody().apply {
                    scene = 1
                    operation = 2
                    recom_id = mRoomInfo?.room_id
                })

            // The countdown starts only when the config switch is true, so a null config or
            // setting disables it. big_recom_dialog_countdown falls back to 10 when missing, and a
            // value of 0 dismisses about one second after start.
            val isCover =
                AppConfigProvider.getConfiguration()?.recommend_room_pop_setting?.feature_dialog_cover_switch == true
            if (isCover) {
                mCountDownSeconds =
                    AppConfigProvider.getConfiguration()?.recommend_room_pop_setting?.big_recom_dialog_countdown
                        ?: 10
                startDismissRunnable()
            }
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing every callback stops a pending countdown tick from dismissing a destroyed
        // fragment.
        mHandler.removeCallbacksAndMessages(null)
        DravoLinReporter
            .report(DravoLinBody().apply {
                scene = 1
                operation = 3
                recom_id = mRoomInfo?.room_id
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reached by the close, join and countdown dismissals alike, so this pairs with the
     * ShowEvent(true) posted in onCreateView.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 全局弹窗消失
        EventBus.post(ShowEvent(false))
    }

    override fun onStart() {
        super.onStart()
        // Centers the window, drops the default background and decor padding, and fixes the width
        // at 300dp with the height following the content.
        dialog?.window?.apply {
            attributes?.gravity = Gravity.CENTER
            setBackgroundDrawable(null)
            decorView?.setPadding(0, 0, 0, 0)
            setLayout(
                dpToPx(300),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        }
        dialog?.setCanceledOnTouchOutside(false)  //点击外部区域不关闭。
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Posts the runnable without delay, so the first tick and decrement happen at once.
     */
    private fun startDismissRunnable() {
        mHandler.post(dismissRunnable)
    }

}
