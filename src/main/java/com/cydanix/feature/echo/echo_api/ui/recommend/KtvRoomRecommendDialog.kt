/*
 * Shows a recommended room as a dialog pinned to the top of the screen, built from a
 * RecomRoomDialogInfo that newInstance stores in the arguments and onCreate reads back.
 * onCreateView inflates the binding once, fills the avatars, tags and labels, wires the close and
 * accept buttons, records exposure and posts ShowEvent(true). onStart runs on each start and makes
 * the window transparent, full width and one third of the screen tall. The dialog closes from the
 * close label, from an optional countdown or after routing into the room; onDismiss posts
 * ShowEvent(false) and onDestroy sends a final report.
 */
package com.cydanix.feature.echo.echo_api.ui.recommend

import app.router.init
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.cydanix.core.common.data.live.LiveParamsBean
import app.util.dpToPx
import com.cydanix.feature.echo.echo_api.bean.RecomRoomDialogInfo
import com.cydanix.feature.echo.echo_api.databinding.RecommendDialogKtvBinding
import com.cydanix.hide
import com.cydanix.setVisibleOrGone
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.common.repo.DravoLinBody
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.resid.ResourceIdsB
import app.event.ShowEvent
import app.base2.EventBus
import app.dravolin.DravoLinReporter
import router.Router
import image.loadImage as loadUrl
import config.AppConfigHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 大房间推荐弹窗
 */
class KtvRoomRecommendDialog : BaseDialogFragment() {

    /**
     * Null until the first onCreateView and then kept, so a later onCreateView returns the same
     * root without inflating, initialising or reporting again.
     */
    var mBinding: RecommendDialogKtvBinding? = null

    /**
     * Null when the arguments are missing or hold another type; every read uses ?. so the views
     * keep their layout defaults.
     */
    private var mRoomInfo: RecomRoomDialogInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRoomInfo = arguments?.getSerializable(BUNDLE_KEY_ROOM_INFO) as? RecomRoomDialogInfo
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A touch outside the dialog does not close it, so the close label, the countdown or
            // the accept button has to close it.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Exposure tracking, ShowEvent(true) and the report below run only on this first
        // inflation, so each instance sends them once.
        if (mBinding == null) {
            mBinding = RecommendDialogKtvBinding.inflate(inflater, container, false)
            initView()
            initListener()
            RecomRoomDialogTracker.trackExpose(mRoomInfo)
            EventBus.post(ShowEvent(true))
            DravoLinReporter.instance.report(DravoLinBody().apply {
                this.scene = 1
                this.operation = 2
                this.recom_id = mRoomInfo?.room_id
            })
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sent once when the fragment is destroyed, however the dialog was closed, and so it
        // follows the close (6) or accept (4) report where one was sent.
        DravoLinReporter.instance.report(DravoLinBody().apply {
            this.scene = 1
            this.operation = 3
            this.recom_id = mRoomInfo?.room_id
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.post(ShowEvent(false))
    }

    override fun onStart() {
        super.onStart()
        setDialogTheme()
        setDialogWidthAndHeight()
    }

    @SuppressLint("SetTextI18n")
    private fun doStartCountdown() {
        val config = AppConfigHolder.getAppConfiguration()
        // Falls back to 10 seconds when the configuration or the field is missing; with 3 the
        // label shows 3s, 2s and 1s over three seconds and then the dialog closes, and a value of
        // 0 or less closes it at once.
        var duration = config?.recommend_room_pop_setting?.big_recom_dialog_countdown ?: 10
        // Counts down once per second on the close button, then dismisses the dialog
        lifecycleScope.launch {
            // The loop runs in the fragment's lifecycleScope, so it is cancelled when the fragment
            // is destroyed and does not dismiss after that.
            while (duration > 0) {
                mBinding?.titleText?.text = "${duration}s关闭"
                delay(1_000)
                duration--
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * titleText is both the close control and the countdown label, so a tap closes the dialog at
     * any point in the countdown.
     */
    private fun initListener() = mBinding?.run {
        titleText.setOnClickListener {
            RecomRoomDialogTracker.trackClick("close", mRoomInfo)
            dismissAllowingStateLoss()
            DravoLinReporter.instance.report(DravoLinBody().apply {
                this.scene = 1
                this.operation = 6
                this.recom_id = mRoomInfo?.room_id
            })
        }
        cancelButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
                RecomRoomDialogTracker.trackClick("accept", mRoomInfo)
                // Mode 100 routes to "/friend/live"; any other mode, or no room info, routes to
                // "/live/join".
                val nType = if (mRoomInfo?.mode != null && mRoomInfo?.mode == 100) {
                    1
                } else {
                    2
                }
                Router.build(
                    if (nType == 1) {
                        "/friend/live"
                    } else {
                        "/live/join"
                    }
                ).init(
                    "live_params",
                    LiveParamsBean().apply {
                        room_id = mRoomInfo?.room_id
                        n_type = 1
                        room_type = 20001
                        ensure_join = true
                        // The mode is copied only when present, so otherwise LiveParamsBean keeps
                        // its own default.
                        if (mRoomInfo?.mode != null) {
                            mode = mRoomInfo?.mode
                        }
                        come_from = "pop_big"
                        enter_type = "avatar_recommed_popup"
                    }
                ).execute()
                DravoLinReporter.instance.report(DravoLinBody().apply {
                    this.scene = 1
                    this.operation = 4
                    this.recom_id = mRoomInfo?.room_id
                })

            }
        })
    }

    @SuppressLint("UseKtx")
    private fun initView() {
        // Runs after mBinding is set in onCreateView, so the countdown label can be written right
        // away.
        startCountdown()

        mBinding?.run {
            confirmButton.text = mRoomInfo?.age_str
            // Chooses the male icon only when isMale() returns true, so null room info shows the
            // female icon.
            val drawableStart = BitmapDrawable(
                context?.resources, BitmapFactory.decodeResource(
                    context?.resources,
                    if (mRoomInfo?.isMale() == true) ResourceIdsB.maleIcon else ResourceIdsB.femaleIcon
                )
            )
            // setCompoundDrawables draws with the drawable's own bounds, so the icon needs this
            // 14dp square to appear at a fixed size.
            drawableStart.setBounds(
                0, 0,
                dpToPx(14), dpToPx(14)
            )
            confirmButton.setCompoundDrawables(
                drawableStart, null, null, null
            )
        }

        mBinding?.topLeftImage.loadUrl(mRoomInfo?.avatar_url, isCircle = true)
        mRoomInfo?.run {
            // Fills up to three member slots from avatar_icons by index; a missing or blank entry
            // hides its image.
            mBinding?.let { binding ->

                setOnlineMember(
                    binding.topRightImage, avatar_icons?.getOrNull(0)
                )

                setOnlineMember(
                    binding.bottomLeftImage,
                    avatar_icons?.getOrNull(1)
                )

                setOnlineMember(
                    binding.bottomRightImage,
                    avatar_icons?.getOrNull(2)
                )

                // The count uses the full list size, so 5 icons show three images with the text
                // "5人正在唱", and an empty or null list hides the count.
                binding.tvMemberCount.setVisibleOrGone((avatar_icons?.size ?: 0) > 0)
                binding.tvMemberCount.text = "${avatar_icons?.size ?: 0}人正在唱"
            }
        }
        // Holds at most the interest tag and the extra tag, joined as "a | b"; when both are null
        // the text is empty.
        val priceTags = mutableListOf<String>()
        mRoomInfo?.interest_tag?.let { priceTags.add(it) }
        mRoomInfo?.extra_tag?.let { priceTags.add(it) }
        mBinding?.priceText?.text = priceTags.take(3).joinToString(" | ")
        mBinding?.descriptionText?.text = mRoomInfo?.nickname
    }

    /**
     * 设置自定义弹窗主题
     */
    private fun setDialogTheme() {
        // Called from onStart, so these window settings are applied again each time the dialog
        // starts.
        val mWindow = dialog?.window
        mWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mWindow?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        mWindow?.setGravity(Gravity.TOP)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog?.window?.let {
            it.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = Color.TRANSPARENT
            it.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        // With dimAmount at 0 the FLAG_DIM_BEHIND set above leaves the content behind the dialog
        // undimmed.
        mWindow?.let { it.attributes = it.attributes.apply { dimAmount = 0f } }
    }

    /**
     * 设置弹窗大小
     */
    private fun setDialogWidthAndHeight() {
        dialog?.window?.attributes?.apply {
            // A null context gives 0 for both sizes; a 1080x2400 screen gives a window of
            // 1080x800.
            width = context?.resources?.displayMetrics?.widthPixels ?: 0
            height = (context?.resources?.displayMetrics?.heightPixels ?: 0) / 3
            dialog?.window?.setAttributes(this)
        }
    }

    private fun setOnlineMember(view: ImageView?, url: String?) {
        // A null or blank URL hides the view rather than showing an empty image.
        if (url.isNullOrBlank()) {
            view?.hide()
            return
        }
        view?.show()
        view.loadUrl(url, isCircle = true)
    }

    private fun startCountdown() {
        val config = AppConfigHolder.getAppConfiguration()
        // Only a true switch starts the auto-closing countdown; otherwise the label is static and
        // the dialog stays until the user closes it.
        if (config?.recommend_room_pop_setting?.feature_dialog_cover_switch == true) {
            doStartCountdown()
        } else {
            mBinding?.titleText?.text = "关闭"
        }
    }

    companion object {

        const val ROOM_MODE_TWO = 0

        const val ROOM_MODE_SIX = 1

        const val ROOM_MODE_SIX_GAME = 2

        const val ROOM_MODE_NINE = 3

        const val ROOM_MODE_THREE = 4

        /**
         * This key is shared by newInstance, which writes the room info, and onCreate, which reads
         * it.
         */
        const val BUNDLE_KEY_ROOM_INFO = "bundle_key_room_info"

        /**
         * A null roomInfo is stored as is, and the dialog then shows defaults and routes with a
         * null room id.
         */
        fun newInstance(roomInfo: RecomRoomDialogInfo?) = KtvRoomRecommendDialog().apply {
            this.arguments = Bundle().apply {
                putSerializable(BUNDLE_KEY_ROOM_INFO, roomInfo)
            }
        }
    }
}

// The view name this file uses for the member count of RecommendDialogKtvBinding.
private val RecommendDialogKtvBinding.tvMemberCount get() = joinButton
