/*
 * Shows a top-anchored recommendation dialog for one room, described by a RecomRoomDialogInfo that
 * newInstance stores in the arguments and onCreate reads back. onCreateView inflates the binding
 * once, fills it through initView and wires clicks through initListener. It also posts
 * ShowEvent(true), which onDismiss balances with ShowEvent(false). Each stage reports a
 * DravoLinBody with scene 1 and its own operation: 2 on first inflate, 3 on destroy, 6 on a
 * titleText tap and 4 on a cancelButton tap. cancelButton routes into the room, while titleText or
 * an optional config-driven countdown only closes the dialog.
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
import androidx.lifecycle.lifecycleScope
import app.dravolin.DravoLinReporter
import app.base2.EventBus
import config.AppConfigHolder as ConfigManager
import app.coroutine2.launchCoroutine
import app.event.ShowEvent
import app.image2.ImageLoader
import app.attrs.Drawables
import app.resid.ResourceIdsB
import router.Router
import com.cydanix.core.common.data.live.LiveParamsBean
import app.util.dpToPx
import com.cydanix.feature.echo.echo_api.bean.RecomRoomDialogInfo
import com.cydanix.feature.echo.echo_api.databinding.RecommendDialogFleetBinding
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.common.repo.DravoLinBody
import com.daltavia.core.uikit.containers.BaseDialogFragment
import kotlinx.coroutines.delay

/**
 * 包厢房间推荐弹窗
 */
class FleetRoomRecommendDialog : BaseDialogFragment() {

    /**
     * Kept after the first inflate, so onCreateView hands back the same root instead of rebuilding
     * the view.
     */
    private var mBinding: RecommendDialogFleetBinding? = null
    /**
     * Null when the argument is missing or is not a RecomRoomDialogInfo; every reader uses safe
     * calls, so the dialog still shows, just with empty fields.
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
         * Passes the room through the arguments Bundle rather than a field, so the value is still
         * there when the system recreates the fragment.
         */
        fun newInstance(roomInfo: RecomRoomDialogInfo?): FleetRoomRecommendDialog {
            return FleetRoomRecommendDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_ROOM_INFO, roomInfo)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRoomInfo = arguments?.getSerializable(BUNDLE_KEY_ROOM_INFO) as? RecomRoomDialogInfo
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only titleText, cancelButton, the countdown or a back press can close the dialog.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The guard keeps the setup, the expose tracking, ShowEvent(true) and the operation 2
        // report to one run per fragment instance.
        if (mBinding == null) {
            mBinding = RecommendDialogFleetBinding.inflate(inflater, container, false)
            initView()
            initListener()
            RecomRoomDialogTracker.trackExpose(mRoomInfo)
            EventBus.post(ShowEvent(true))
            DravoLinReporter.instance.report(DravoLinBody().also {
                it.scene = 1
                it.operation = 2
                it.recom_id = mRoomInfo?.room_id
            })
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        // Window changes happen here because dialog?.window exists only after onCreateDialog, and
        // both helpers depend on it.
        setDialogTheme()
        setDialogWidthAndHeight()
    }

    override fun onDestroy() {
        super.onDestroy()
        DravoLinReporter.instance.report(DravoLinBody().also {
            it.scene = 1
            it.operation = 3
            it.recom_id = mRoomInfo?.room_id
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Pairs with the ShowEvent(true) posted in onCreateView, whichever path closed the dialog.
        EventBus.post(ShowEvent(false))
    }

    private fun setDialogTheme() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // With the height limited to a third of the screen in setDialogWidthAndHeight, this
            // pins the dialog to the top of the screen.
            setGravity(Gravity.TOP)
        }
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

        // 设置Window为全屏
        dialog?.window?.apply {
            // The same mask and value turn on both layout flags and leave every other window flag
            // as it was.
            setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        dialog?.window?.apply {
            attributes = this.attributes.also {
                // Sets the dim level to zero, so FLAG_DIM_BEHIND added above leaves the content
                // behind visible.
                it.dimAmount = 0f
            }
        }
    }

    private fun setDialogWidthAndHeight() {
        val window = dialog?.window
        val params = window?.attributes
        // Full screen width and one third of its height; for example, a 1080 x 2400 display gives
        // 1080 x 800. With no context, both fall back to 0.
        params?.width = context?.resources?.displayMetrics?.widthPixels ?: 0
        params?.height = (context?.resources?.displayMetrics?.heightPixels ?: 0) / 3
        window?.attributes = params
    }

    private fun initListener() {
        mBinding?.apply {
            titleText.setOnClickListener { view: View? ->
                RecomRoomDialogTracker.trackClick("close", mRoomInfo)
                // Dismisses without throwing even if the fragment's state has already been saved.
                dismissAllowingStateLoss()
                DravoLinReporter.instance.report(DravoLinBody().also {
                    it.scene = 1
                    it.operation = 6
                    it.recom_id = mRoomInfo?.room_id
                })
            }

            cancelButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    dismissAllowingStateLoss()
                    // Mode 100 sends the user to "/friend/live"; every other mode, or a null one,
                    // goes to "/live/join".
                    val isFamily = mRoomInfo?.mode == 100
                    RecomRoomDialogTracker.trackClick("accept", mRoomInfo)
                    val path = if (isFamily) "/friend/live" else "/live/join"
                    Router.build(path)
                        .addParameter(
                            "live_params",
                            LiveParamsBean().also {
                                it.room_id = mRoomInfo?.room_id
                                it.n_type = 1
                                it.room_type = 20001
                                it.ensure_join = true
                                // Leaves the LiveParamsBean default mode alone when the room has
                                // no mode.
                                if (mRoomInfo?.mode != null) {
                                    it.mode = mRoomInfo?.mode
                                }
                                it.come_from = "pop_big"
                                it.enter_type = "avatar_recommed_popup"
                            })
                        .execute()
                    DravoLinReporter.instance.report(DravoLinBody().also {
                        it.scene = 1
                        it.operation = 4
                        it.recom_id = mRoomInfo?.room_id
                    })
                }
            })
        }

    }

    @SuppressLint("UseKtx")
    private fun initView() {
        // Runs before the binding is filled in, which is fine because mBinding is assigned before
        // initView is called.
        startCountdown()
        mBinding?.apply {
            confirmButton.text = mRoomInfo?.age_str
            // Any result other than isMale() == true, including a null room, picks the female
            // icon.
            val ageDrawable = BitmapDrawable(context?.resources, BitmapFactory.decodeResource(context?.resources, if (mRoomInfo?.isMale() == true) ResourceIdsB.maleIcon else ResourceIdsB.femaleIcon))
            // setCompoundDrawables draws only with explicit bounds, so the icon is sized to 14 x
            // 14 dp here.
            ageDrawable.setBounds(0, 0, dpToPx(14), dpToPx(14))
            confirmButton.setCompoundDrawables(ageDrawable, null, null, null)
            ImageLoader.loadImage(topLeftImage, mRoomInfo?.avatar_url, isCircle = true)
            // The icon area appears only when sub_icons has items and pop_target is not 4;
            // otherwise the whole contentLayout is hidden.
            if (!mRoomInfo?.sub_icons.isNullOrEmpty() && mRoomInfo?.pop_target != 4) {
                contentLayout.show()
                // Plain let (not ?.let) runs even for a missing index, so a list of one icon shows
                // bottomLeftImage and hides the other two.
                mRoomInfo?.sub_icons?.getOrNull(0).let {
                    if (!it.isNullOrEmpty()) {
                        bottomLeftImage.show()
                        ImageLoader.loadImage(bottomLeftImage, it)
                    } else {
                        bottomLeftImage.hide()
                    }
                }
                mRoomInfo?.sub_icons?.getOrNull(1).let {
                    if (!it.isNullOrEmpty()) {
                        bottomRightImage.show()
                        ImageLoader.loadImage(bottomRightImage, it)
                    } else {
                        bottomRightImage.hide()
                    }
                }
                mRoomInfo?.sub_icons?.getOrNull(2).let {
                    if (!it.isNullOrEmpty()) {
                        centerImage.show()
                        ImageLoader.loadImage(centerImage, it)
                    } else {
                        centerImage.hide()
                    }
                }
            } else {
                contentLayout.hide()
            }
            // Holds at most two tags, so take(3) keeps both. For example, "a" and "b" show as "a |
            // b", one tag shows alone, and none leaves the text empty.
            val tagList = arrayListOf<String>()
            mRoomInfo?.interest_tag?.let {
                tagList.add(it)
            }
            mRoomInfo?.extra_tag?.let {
                tagList.add(it)
            }
            priceText.text =  tagList.take(3).joinToString(separator = " | ")
            descriptionText.text = mRoomInfo?.nickname
        }
    }

    private fun startCountdown() {
        // A missing config counts as off, and then titleText shows a fixed close label with no
        // timer.
        val coverSwitch = ConfigManager.getConfiguration()?.recommend_room_pop_setting?.feature_dialog_cover_switch == true
        if (coverSwitch) {
            doStartCountdown()
        } else {
            mBinding?.titleText?.text = "关闭"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun doStartCountdown() {
        // Falls back to 10 seconds when no value is configured.
        var countdown = ConfigManager.getConfiguration()?.recommend_room_pop_setting?.big_recom_dialog_countdown ?: 10
        // Tied to lifecycleScope, so the loop stops when the fragment is destroyed.
        lifecycleScope.launchCoroutine {
            // Counts down one label per second; a value of 3 shows 3s, 2s and 1s, then dismisses
            // after about three seconds. A value of 0 or less dismisses at once.
            while (countdown > 0) {
                mBinding?.titleText?.text = "${countdown}s关闭"
                delay(1000)
                countdown--
            }
            dismissAllowingStateLoss()
        }
    }

}
