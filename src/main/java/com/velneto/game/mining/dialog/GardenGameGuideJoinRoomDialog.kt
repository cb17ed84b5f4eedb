/*
 * Shows a full-screen guide dialog that recommends one room and cannot be cancelled by back press
 * or outside taps. The room item is passed through newInstance as a serialized argument and read
 * back in onCreate. Tapping the root, or a timer after 5 seconds, enters the live room and
 * dismisses the dialog; the close button only dismisses it. Each path reports a guide step with
 * the room id and mode. A weak reference kept in the companion lets other code check for or
 * dismiss the live instance, and onDestroy stores a per-user shown flag and emits an event.
 */
package com.velneto.game.mining.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.event.EmptyHolder
import app.base2.FlowEventBus
import app.garden.anim.GardenGuideTracker
import app.router.Router2
import app.storage4.KvStoreManager
import apm.sdk.ApmSdk
import session.UserSession
import com.cydanix.core.common.data.live.LiveParamsBean
import com.velneto.game.mining.bean.RecommendRoomInfo
import com.velneto.game.mining.databinding.DialogMinerLevelUpGuideToFamilyRoomBinding
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.uikit.containers.BaseDialogFragment
import kotlinx.coroutines.delay

/**
 * 加入房间弹窗：引导用户加入房间
 */
class GardenGameGuideJoinRoomDialog() : BaseDialogFragment() {

    private var dataBean: RecommendRoomInfo.Item? = null
    private var mBinding: DialogMinerLevelUpGuideToFamilyRoomBinding? = null

    companion object {
        private const val KEY_GUIDE_INFO = "key_guide_info"

        /**
         * The key includes the current user id, so the shown flag is kept separately for each
         * user.
         */
        fun guideShownKey(): String =
            "garden_showed_guide_to_room_dialog_${UserSession.getUserId()}"

        /**
         * This defaults to false when the flag was never written for this user.
         */
        fun isGuideShown(): Boolean =
            KvStoreManager.getNotClearStore().getBoolean(guideShownKey(), false)

        fun markGuideShown() {
            KvStoreManager.getNotClearStore().putBoolean(guideShownKey(), true)
        }

        fun newInstance(bean: RecommendRoomInfo.Item): GardenGameGuideJoinRoomDialog {
            val dialog = GardenGameGuideJoinRoomDialog()
            val bundle = Bundle()
            // The item goes into arguments so it is restored when the framework recreates the
            // fragment.
            bundle.putSerializable(KEY_GUIDE_INFO, bean)
            dialog.arguments = bundle
            return dialog
        }

        const val TAG = "MinerGuideToFamilyRoom"

        /** The dialog from onCreate until onDestroy, held weakly. */
        private var current: java.lang.ref.WeakReference<GardenGameGuideJoinRoomDialog>? = null

        /**
         * This is true from the most recent instance's onCreate until its onDestroy, or until the
         * instance is garbage-collected.
         */
        fun isShowing(): Boolean = current?.get() != null

        fun dismissDialog() {
            current?.get()?.dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is assigned on every creation, so a newer instance replaces an older one in
        // current.
        current = java.lang.ref.WeakReference(this)
        super.onCreate(savedInstanceState)
        val bean: RecommendRoomInfo.Item? =
            arguments?.getSerializable(KEY_GUIDE_INFO) as? RecommendRoomInfo.Item
        dataBean = bean
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 埋点
        GardenGuideTracker.reportGuideStep(
            "5-1",
            roomId = dataBean?.id ?: 0,
            roomType = dataBean?.mode ?: 0
        )
        // The binding is inflated once and kept, so initView, with its listeners and the
        // auto-accept timer, runs only on first inflation.
        if (mBinding == null) {
            mBinding = DialogMinerLevelUpGuideToFamilyRoomBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reference is cleared only if it still points to this instance, so a newer dialog
        // created before this one is destroyed stays tracked.
        if (current?.get() === this) current = null

        // This runs on every destroy, whether the dialog was accepted, closed, or dismissed
        // elsewhere.
        markGuideShown()

        FlowEventBus.tryEmit(EmptyHolder())
    }

    private fun initView() {
        val binding = mBinding ?: return
        binding.animatedImage.init("mining_game_guide_hand.svga") {
            it.startAnimation()
        }
        // 点击按钮
        binding.root.setOnNoDoubleClickListenerWithEffect {
            onClickWithdraw(it)
        }
        // 关闭
        binding.ivClose.setOnNoDoubleClickListenerWithEffect {
            dismissAllowingStateLoss()

            // 埋点
            GardenGuideTracker.reportGuideStep(
                step = "5-3",
                roomId = dataBean?.id ?: 0,
                roomType = dataBean?.mode ?: 0
            )
        }
        // 5秒后自动点击
        lifecycleScope.launchSafe {
            // The timer runs in lifecycleScope, so it stops if the fragment is destroyed within
            // the 5000 ms.
            delay(5000)
            onClickWithdraw(binding.ivAccept)
        }
        // 播放接受按钮动效
        binding.ivAccept.run {
            setmLoops(-1)
            showEffect("garden_svga_happy_accept.svga")
        }
    }

    private fun onClickWithdraw(view: View) {
        enterLiveRoom()
        dismissAllowingStateLoss()

        // 埋点
        GardenGuideTracker.reportGuideStep(
            step = "5-2",
            roomId = dataBean?.id ?: 0,
            roomType = dataBean?.mode ?: 0
        )
    }

    private fun enterLiveRoom() {
        val route = Router2.build("/friend/live")
            .addParameter("live_params", LiveParamsBean().apply {
                room_id = dataBean?.id
                n_type = 1
                enter_type = "garden_new_guide"
            })

        route.execute()

        // The route has already executed at this point. A null id becomes 0, which fails the
        // check, so step 100-3 and an APM record with the item's string form are reported.
        if ((dataBean?.id ?: 0) <= 0) {
            GardenGuideTracker.reportGuideStep("100-3")
            ApmSdk.collector.report("/garden/game/guide",
                mapOf("desc" to "没有roomID，dataBean=${dataBean}"))
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Exits are thus the close button, an accept, the timer, or dismissDialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
        )
    }

    override fun dismissAllowingStateLoss() {
        // The dismiss is skipped when the fragment is not added or has no fragment manager.
        if (isAdded && fragmentManager != null)
            super.dismissAllowingStateLoss()
    }
}

// The view names this file uses for the fields of DialogMinerLevelUpGuideToFamilyRoomBinding.
private val DialogMinerLevelUpGuideToFamilyRoomBinding.animatedImage get() = recycledSvgaView
private val DialogMinerLevelUpGuideToFamilyRoomBinding.ivAccept get() = svgaView
private val DialogMinerLevelUpGuideToFamilyRoomBinding.ivClose get() = firstImage
