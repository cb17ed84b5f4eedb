/*
 * Shows a looping matching animation, then two seconds after the view is created asks the
 * encounter API for an active meet. If a chat id comes back, the conversation page opens;
 * otherwise a toast is shown. A back press or a tap on the badge image opens a confirm dialog, and
 * confirming clears pending handler work and leaves the page. Every outcome of the request
 * dismisses that dialog and leaves through popBack, which guards against popping twice or popping
 * after state is saved.
 */
package com.cydanix.feature.echo.echo_api.encounter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import echo.EchoApi as EncounterApi
import com.cydanix.feature.echo.echo_api.databinding.FragmentFindEncounterMatchBinding
import com.daltavia.core.uikit.component.UiKitCommonDialogFragment
import com.daltavia.core.uikit.component.createCommonDialog
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.event.OrderMemberEvent
import app.base2.EventBus
import app.live.cpgift.NavManager
import app.network.ApiClient
import app.net.request.request
import app.router.Router2
import app.router.init as append
import app.scheduling.MainDispatcher
import app.text.isNullish
import toast.toast

class EncounterMatchingFragment: BaseImmersiveFragment() {

    private val TAG = "EncounterMatchingFragment"

    private var mBinding: FragmentFindEncounterMatchBinding? = null
    private val mHandler = Handler(Looper.getMainLooper())
    private var closePageDialog: UiKitCommonDialogFragment? = null
    /**
     * Becomes true only when a pop actually runs, so later calls from the dialog and the request
     * callbacks do nothing. If state was already saved, it stays false and a later call can retry.
     */
    private var hasPoppedBack = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The binding is kept across view recreation, so the event post and the listeners run only
        // on first inflation.
        if (mBinding == null) {
            mBinding = FragmentFindEncounterMatchBinding.inflate(inflater, container, false)
            EventBus.post(OrderMemberEvent(0,null,false))
            setOnBackListener {
                closePage()
            }
            mBinding?.badgeImage?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    closePage()
                }
            })
        }

        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding?.effectView?.stopEffect()
        // Drops the delayed match() if the fragment is destroyed within the 2000 ms wait.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        mBinding?.effectView?.setmLoops(-1)
        mBinding?.effectView?.showEffect("encounter_matching.svga")
        // Delaying match() by 2000 ms means the request starts only after the animation has had
        // time to play.
        mHandler.postDelayed({ match() }, 2000)
    }

    private fun closePage(){
        closePageDialog = createCommonDialog {
            setTitle("是否确定退出匹配？")
            setContent("否")
            setHint("是")
            setOnConfirmListener {
                mHandler.removeCallbacksAndMessages(null)
                popBack()
            }
        }
    }

    private fun dismissDialog() {
        closePageDialog?.let {
            // The dialog is dismissed only while it is attached to a fragment manager. The
            // state-loss variant lets the response callbacks dismiss it even after the host has
            // saved its state.
            if (it.fragmentManager != null) {
                it.dismissAllowingStateLoss()
            }
        }

    }

    private fun match() {
        val service = ApiClient.getDefaultService(EncounterApi::class.java)
        val call = service.getActiveMeet()
        call.request {
            setOnResponse { _, response2 ->
                val chatId = response2?.chat_id
                // Covers both a null response and a chat id that isNullish flags. Either case is
                // treated as no match.
                if (chatId.isNullish()) {
                    toast("匹配不到玩伴，请重试")
                    dismissDialog()
                    popBack()
                } else {
                    dismissDialog()
                    popBack()
                    // The route is posted 200 ms after the pop request, so the conversation page
                    // opens after the pop has been requested.
                    MainDispatcher.postDelayed(200) {
                        Router2.build("/msg/conversation_detail")
                            .append("conversation_id",chatId)
                            .execute()
                    }
                }
            }
            setOnError { _, _ ->
                toast("匹配不到玩伴，请重试")
                dismissDialog()
                popBack()
            }

            setOnFailure { _, _ ->
                toast("匹配不到玩伴，请重试")
                dismissDialog()
                popBack()
            }
        }

    }


    private fun popBack(){
        if (hasPoppedBack) return
        NavManager.apply {
            // Skip popping once the fragment manager has already saved its state
            if (!(fragmentManager?.isStateSaved?:false)) {
                hasPoppedBack = true
                popBackStack()
            }
        }
    }
}
