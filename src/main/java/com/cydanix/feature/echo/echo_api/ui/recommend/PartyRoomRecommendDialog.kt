/*
 * Shows a recommended party room in a dialog and lets the user close it or join the room.
 * `newInstance` puts a `RecomRoomDialogInfo` into the arguments, and `onCreate` reads it back.
 * `onCreateView` builds the views only once: it fills them, wires the close and accept labels,
 * starts the countdown and sends the show reports. `onStart` then styles the window as a
 * transparent, top-aligned panel spanning the full width and one third of the screen height.
 * `ShowEvent(true)` posted on first inflation pairs with `ShowEvent(false)` in `onDismiss`, and
 * `DravoLinReporter` gets a separate operation code for show, close, accept and destroy.
 */
package com.cydanix.feature.echo.echo_api.ui.recommend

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
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.base2.EventBus
import app.dravolin.DravoLinReporter
import app.charset.StringUtils4
import config.AppConfigHolder
import app.coroutine2.launchCoroutine
import app.event.ShowEvent
import app.image2.ImageLoader
import app.resid.ResourceIdsB
import app.router.Router2
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.echo.echo_api.bean.RecomRoomDialogInfo
import com.cydanix.feature.echo.echo_api.databinding.RecommendDialogPartyBinding
import app.util.dpToPx
import com.cydanix.hide
import com.cydanix.setVisibleOrGone
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.common.repo.DravoLinBody
import com.daltavia.core.uikit.containers.BaseDialogFragment
import kotlinx.coroutines.delay

class PartyRoomRecommendDialog : BaseDialogFragment() {

    /**
     * Null until `onCreateView` inflates it, and every method reaches it through safe calls, so a
     * method that runs earlier changes no views.
     */
    internal var mBinding : RecommendDialogPartyBinding? = null

    /**
     * Set in `onCreate` from the arguments. It stays null if the bundle has no entry or holds
     * another type, and then texts are set to null and the route gets a null `room_id`.
     */
    private var mRoomInfo: RecomRoomDialogInfo? = null

    companion object {
        const val BUNDLE_KEY_ROOM_INFO = "bundle_key_room_info"
        const val ROOM_MODE_TWO = 0
        const val ROOM_MODE_SIX = 1
        const val ROOM_MODE_SIX_GAME = 2
        const val ROOM_MODE_NINE = 3
        const val ROOM_MODE_THREE = 4
        /**
         * The room info is stored in the arguments bundle, so it is still there when the system
         * recreates the fragment; a null argument is stored as is.
         */
        fun newInstance(roomInfo: RecomRoomDialogInfo?):PartyRoomRecommendDialog{
            val dialog = PartyRoomRecommendDialog()
            val bundle = Bundle()
            bundle.putSerializable(BUNDLE_KEY_ROOM_INFO, roomInfo)
            dialog.arguments = bundle
            return dialog
        }
    }


    @SuppressLint("SetTextI18n")
    private fun doStartCountdown(){
        val packConfig = AppConfigHolder.getAppConfiguration()
        val popSetting = packConfig?.recommend_room_pop_setting
        // Falls back to 10 when the configuration, the pop setting or the field is missing. A
        // value of 0 or less skips the loop and dismisses at once.
        val valCountdown = popSetting?.big_recom_dialog_countdown ?: 10
        var countdown = valCountdown
        // Updates the close label once per second and closes the dialog when it reaches zero
        lifecycleScope.launchCoroutine {
            // With 3, the label shows 3, then 2, then 1, one second apart; after the third delay
            // the count is 0 and the dialog closes.
            while (countdown > 0){
                mBinding?.firstText?.text = "${countdown}s关闭"
                delay(1000)
                countdown -= 1

            }
            // This call is used instead of `dismiss` so that closing after the state has been
            // saved does not throw.
            dismissAllowingStateLoss()
        }
    }

    private fun initListener(){
        mBinding?.let { binding->
            binding.firstText.setOnClickListener {
                // The close path tracks the click, dismisses, then reports operation 6.
                RecomRoomDialogTracker.trackClick("close",mRoomInfo)
                dismissAllowingStateLoss()
                DravoLinReporter.instance.report(DravoLinBody().apply {
                    scene = 1
                    operation = 6
                    recom_id = mRoomInfo?.room_id
                })
            }
            binding.secondStateText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    dismissAllowingStateLoss()
                    RecomRoomDialogTracker.trackClick("accept",mRoomInfo)
                    // A mode of 100 routes to `/friend/live`; any other value, including null,
                    // routes to `/live/join`.
                    val path = if (mRoomInfo?.mode == 100) "/friend/live" else "/live/join"
                    Router2.build3(path)
                        .addParameter("live_params", LiveParamsBean().apply {
                            room_id = mRoomInfo?.room_id
                            n_type = 1
                            room_type = 20001
                            ensure_join = true
                            // The mode is assigned only when present, so a null mode leaves
                            // whatever value `LiveParamsBean` starts with.
                            if (mRoomInfo?.mode != null) {
                                mode = mRoomInfo?.mode
                            }
                            come_from = "pop_big"
                            enter_type = "avatar_recommed_popup"
                        })
                        .execute()
                    DravoLinReporter.instance.report(DravoLinBody().apply {
                        scene = 1
                        operation = 4
                        recom_id = mRoomInfo?.room_id
                    })
                }
            })
        }
    }

    @SuppressLint("UseKtx")
    private fun initView() {
        // `initView` is only called from `onCreateView` after `mBinding` is assigned, so the
        // countdown can already write its label.
        startCountdown()
        mBinding?.run {
            firstStateText.text = mRoomInfo?.age_str
            // Picks the icon from `isMale() == true`; missing room info or false gives the female
            // icon.
            val icon = BitmapFactory.decodeResource(
                context?.resources,
                if (mRoomInfo?.isMale() == true) {
                    ResourceIdsB.maleIcon
                } else {
                    ResourceIdsB.femaleIcon
                }
            )
            val iconDrawable = BitmapDrawable(context?.resources, icon)
            // `setCompoundDrawables` draws nothing without bounds, so a 14dp square is set first.
            iconDrawable.setBounds(0, 0, dpToPx(14), dpToPx(14))
            firstStateText.setCompoundDrawables(iconDrawable, null, null, null)
        }
        ImageLoader.loadImage(mBinding?.firstImage, mRoomInfo?.avatar_url, isCircle = true)
        // At most the first three avatar URLs fill the three slots. The count text uses the full
        // list size, so five URLs show three avatars with a count of 5; a null or empty list hides
        // the count.
        mRoomInfo?.let { roomInfo ->
            mBinding?.let { binding->
                setOnlineMember(binding.secondImage, roomInfo.avatar_icons?.getOrNull(0))
                setOnlineMember(binding.thirdImage, roomInfo.avatar_icons?.getOrNull(1))
                setOnlineMember(binding.fourthImage, roomInfo.avatar_icons?.getOrNull(2))
                binding.tvMemberCount.setVisibleOrGone((roomInfo.avatar_icons?.size?:0)>0)
                binding.tvMemberCount.text = "${roomInfo.avatar_icons?.size?:0}人正在聊"
            }

        }
        // Only non-null tags are added, interest first, then extra, joined with " | ", e.g. "a |
        // b". With no tags the text is empty.
        val stringList = arrayListOf<String>()
        if (mRoomInfo?.interest_tag != null) {
            stringList.add(mRoomInfo?.interest_tag ?: "")
        }
        if (mRoomInfo?.extra_tag != null) {
            stringList.add(mRoomInfo?.extra_tag ?: "")
        }

        mBinding?.thirdText?.text = stringList.take(3).joinToString(" | ")

        mBinding?.secondText?.text = mRoomInfo?.nickname
    }

    /**
     * Runs from `onStart`, when the dialog window exists. It gives the window a transparent
     * background, pins it to the top and lets it lay out under the status bar with a transparent
     * bar colour.
     */
    private fun setDialogTheme() {
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setGravity(Gravity.TOP)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog?.window?.let { dialogWindow ->
            dialogWindow.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            @Suppress("DEPRECATION")
            dialogWindow.setStatusBarColor(Color.TRANSPARENT)
            dialogWindow.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
        if (window != null) {
            val params = window.attributes
            // With `dimAmount` 0 the `FLAG_DIM_BEHIND` set above darkens nothing.
            params.dimAmount = 0.0f
            window.attributes = params
        }
    }

    /**
     * Width is the full screen width and height a third of the screen height, e.g. 1080x2400 gives
     * 1080x800 (integer division). Without a context, both become 0.
     */
    private fun setDialogWidthAndHeight() {
        dialog?.window?.let { window ->
            val params = window.attributes
            val resources = context?.resources
            val displayMetrics = resources?.displayMetrics
            params.width = displayMetrics?.widthPixels ?: 0
            params.height = (displayMetrics?.heightPixels ?: 0) / 3
            window.attributes = params
        }
    }

    private fun setOnlineMember(view: ImageView?, url: String?) {
        // A null or empty URL hides the slot; otherwise the slot is shown and the image is loaded
        // as a circle.
        val isEmpty = url == null || StringUtils4.isEmpty(url)
        if (isEmpty) {
            view?.hide()
        } else {
            view?.show()
            ImageLoader.loadImage(view, url, isCircle = true)
        }
    }

    private fun startCountdown() {
        val packConfig = AppConfigHolder.getAppConfiguration()
        val popSetting = packConfig?.recommend_room_pop_setting
        // The countdown runs only when the cover switch is true; otherwise the label is static and
        // the dialog stays until closed.
        if (popSetting?.feature_dialog_cover_switch == true) {
            doStartCountdown()
        } else {
            mBinding?.firstText?.text = "关闭"
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `as?` cast yields null instead of throwing when the stored value is not a
        // `RecomRoomDialogInfo`.
        mRoomInfo = arguments?.getSerializable(BUNDLE_KEY_ROOM_INFO) as? RecomRoomDialogInfo
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // This guard keeps inflation, listener setup, the exposure tracking and the show reports
        // to one run per fragment instance, even if the view is requested again.
        if (mBinding == null) {
            mBinding = RecommendDialogPartyBinding.inflate(inflater, container, false)
            initView()
            initListener()
            RecomRoomDialogTracker.trackExpose(mRoomInfo)
            EventBus.post(ShowEvent(true))

            DravoLinReporter.instance.report(DravoLinBody().apply {
                scene = 1
                // Operation 2 marks the show; 6 marks close, 4 marks accept, and 3 is sent from
                // `onDestroy`.
                operation = 2
                recom_id = mRoomInfo?.room_id
            })
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        DravoLinReporter.instance.report(DravoLinBody().apply {
            scene = 1
            operation = 3
            recom_id = mRoomInfo?.room_id
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Pairs with the `ShowEvent(true)` posted on first inflation.
        EventBus.post(ShowEvent(false))
    }

    override fun onStart() {
        super.onStart()
        // The theme is applied before sizing because both write the same window attributes, and
        // the size set last is the one kept.
        setDialogTheme()
        setDialogWidthAndHeight()
    }
}

// The view name this file uses for the member count of RecommendDialogPartyBinding.
private val RecommendDialogPartyBinding.tvMemberCount get() = thirdStateText
