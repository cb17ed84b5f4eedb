/*
 * Shows an incoming relation request as a centred dialog with both avatars, a title, a subtitle
 * and a gift, and lets the user agree or reject it. The request bean arrives as a serialized
 * fragment argument built by newInstance, is read back in onCreate, and is rendered once
 * onCreateView inflates the binding. showUI starts a 60-second countdown on a main-thread Handler
 * that relabels the agree button each second and dismisses the dialog at zero, and onDestroy
 * cancels it. Both buttons go through acceptOrReject, which sends the response to the intimacy
 * service, posts the outcome on the event bus and tracks agreements.
 */
package com.cydanix.keepsake.dialog

import app.tracking3.TrackEvent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.intimacy.IntimacyService
import com.cydanix.core.common.data.keepsake.KeepsakeDialogSendCpEvent
import com.cydanix.core.common.data.keepsake.ReceiveRelationResultBean
import com.cydanix.keepsake.bean.ApplyRelationCustomBody
import com.cydanix.keepsake.databinding.DialogKeepsakeApplyRelationBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.util.dpToPx as dp2pxInt
import app.base2.EventBus as EventBusManager
import app.net.request.request
import image.loadImage as loadUrl
import app.log4.Logger2 as Logger
import app.moment.tracking.MomentTracker
import app.network.ApiClient
import router.Router
import app.services.ServiceLocator
import toast.showToast

class KeepsakeApplyRelationDialog : BaseDialogFragment() {
    private var binding: DialogKeepsakeApplyRelationBinding? = null

    // Counts the agree button down once a second and dismisses the dialog when it reaches zero
    private val mCountDownRunnable: Runnable = object : Runnable {
        override fun run() {
            // Each tick decrements first. Starting at 60, the label reads 59 after one second and
            // 0 after sixty, and the dialog closes on the next tick, about 61 seconds after the
            // start.
            if (mCountDown > 0) {
                mCountDown = mCountDown - 1
                val dialogKeepsakeApplyRelationBinding = binding
                val textView = dialogKeepsakeApplyRelationBinding?.tvAgree
                if (textView != null) {
                    textView.setText("\u540c\u610f（" + mCountDown + "）s")
                }
                // The runnable reposts itself to keep counting, so removing it from mHandler is
                // the only way to stop the countdown early.
                mHandler.postDelayed(this, 1000L)
            } else {
                // dismissAllowingStateLoss lets the dismissal go through even after the fragment's
                // state has been saved.
                dismissAllowingStateLoss()
            }
        }
    }
    /**
     * Seconds left on the agree button. showUI does not reset it, so a later call resumes from the
     * current value.
     */
    private var mCountDown = 60
    /**
     * Bound to the main looper so the runnable can update views directly.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Set from the arguments in onCreate. If it is null, initView skips showUI, so the views stay
     * empty and no countdown starts.
     */
    var receiveRelationBean: ReceiveRelationResultBean? = null

    companion object {
        private const val TAG = "KeepsakeApplyRelationDi"

        fun newInstance(receiveData: ReceiveRelationResultBean?): KeepsakeApplyRelationDialog {
            val keepsakeApplyRelationDialog = KeepsakeApplyRelationDialog()
            val bundle = Bundle()
            // Stored under "receive_data", the same key onCreate reads back.
            bundle.putSerializable("receive_data", receiveData)
            keepsakeApplyRelationDialog.setArguments(bundle)
            return keepsakeApplyRelationDialog
        }
    }

    /**
     * Builds the request body from the arguments and sends it. The buttons pass action 2 for agree
     * and 3 for reject. game_id is set only when it is non-zero, so a zero leaves the body's own
     * default in place.
     */
    private fun acceptOrReject(targetId: String?, type: Int, applyId: Int, action: Int, roomId: Int, gameId: Int = 0) {
        val applyRelationCustomBody = ApplyRelationCustomBody()
        applyRelationCustomBody.target_id = targetId
        applyRelationCustomBody.type = type
        applyRelationCustomBody.apply_id = applyId
        applyRelationCustomBody.action = action
        applyRelationCustomBody.room_id = roomId
        if (gameId != 0) {
            applyRelationCustomBody.game_id = gameId
        }
        ApiClient.getDefaultService(IntimacyService::class.java).applyRelationCustom(applyRelationCustomBody).request {
            // On success the posted event carries a flag that is true only for agreement, and the
            // dialog closes. An agreement is also tracked as successful with the room id from the
            // router, or 0 when the router returns no Int.
            onSuccess { _, _ ->
                EventBusManager.post(KeepsakeDialogSendCpEvent(1, action == 2, targetId = targetId))
                dismissAllowingStateLoss()
                if (action == 2) {
                    val currentRoomId = Router.get("/get/room_id") as? Int
                    sensorMutualClick("AudioTrystTriadic", getElementConent(type), targetId ?: "", currentRoomId ?: 0, true)
                }
            }
            // A failure leaves the dialog open and its countdown running. Only failed agreements
            // are tracked, with success set to false.
            onError { _, _ ->
                if (action == 2) {
                    val currentRoomId = Router.get("/get/room_id") as? Int
                    sensorMutualClick("AudioTrystTriadic", getElementConent(type), targetId ?: "", currentRoomId ?: 0, false)
                }
            }
        }
    }

    /**
     * Maps the relation type to the tracking element label, so type 2 gives "agree_guimi". Any
     * type outside 1 to 4 gives an empty string.
     */
    private fun getElementConent(type: Int): String {
        if (type == 1) {
            return "agree_cp"
        }
        if (type == 2) {
            return "agree_guimi"
        }
        if (type == 3) {
            return "agree_cydanix"
        }
        if (type == 4) {
            return "agree_zhiji"
        }
        return ""
    }

    private fun initView() {
        val receiveRelationResultBean = this.receiveRelationBean
        if (receiveRelationResultBean != null) {
            showUI(receiveRelationResultBean)
        }
    }

    /**
     * Records the click only when a MomentTracker is registered in the ServiceLocator. A null
     * roomId omits attachment_id, but both callers pass a non-null value.
     */
    private fun sensorMutualClick(title: String, element_content: String, targetId: String, roomId: Int?, success: Boolean) {
        val momentTracker = ServiceLocator.getService(MomentTracker::class.java)
        if (momentTracker != null) {
            val trackEvent = TrackEvent("mutual_click_template")
            trackEvent.put("\$title", title)
            trackEvent.put("\$element_content", element_content)
            trackEvent.put("mutual_click_is_success", success)
            trackEvent.put("mutual_object_id", targetId)
            if (roomId != null) {
                trackEvent.put("attachment_id", roomId)
            }
            momentTracker.track(trackEvent)
        }
    }

    /**
     * Does nothing until the binding exists. A missing title, subtitle or gift name is shown as
     * empty text.
     */
    private fun showUI(receiveRelationResultBean: ReceiveRelationResultBean?) {
        val dialogKeepsakeApplyRelationBinding = this.binding
        if (dialogKeepsakeApplyRelationBinding != null) {
            val imageView = dialogKeepsakeApplyRelationBinding.ivTargetAvatar
            val target = receiveRelationResultBean?.data?.target
            loadUrl(imageView, target?.avatar_url, isCircle = true)
            val imageView2 = dialogKeepsakeApplyRelationBinding.ivMemberAvatar
            val member = receiveRelationResultBean?.data?.member
            loadUrl(imageView2, member?.avatar_url, isCircle = true)
            val textView = dialogKeepsakeApplyRelationBinding.tvTitle
            var title = receiveRelationResultBean?.data?.title
            if (title == null) {
                title = ""
            }
            textView.setText(title)
            val textView2 = dialogKeepsakeApplyRelationBinding.tvSubTitle
            var sub_title = receiveRelationResultBean?.data?.sub_title
            if (sub_title == null) {
                sub_title = ""
            }
            textView2.setText(sub_title)
            val imageView3 = dialogKeepsakeApplyRelationBinding.ivGiftIcon
            val gift = receiveRelationResultBean?.data?.gift
            loadUrl(imageView3, gift?.icon_url)
            val textView3 = dialogKeepsakeApplyRelationBinding.tvGiftName
            val gift2 = receiveRelationResultBean?.data?.gift
            val name = gift2?.name
            textView3.setText(name ?: "")
            // Shows the starting count right away, because the runnable first updates the label
            // after one second.
            dialogKeepsakeApplyRelationBinding.tvAgree.setText("\u540c\u610f（" + this.mCountDown + "）s")
            // Removing the callback before posting keeps a repeated showUI call from starting a
            // second countdown chain.
            this.mHandler.removeCallbacks(this.mCountDownRunnable)
            this.mHandler.postDelayed(this.mCountDownRunnable, 1000L)
            // NoDoubleClickListener filters repeated taps. The handler needs a member id and a
            // non-negative apply_id, and otherwise shows a toast and sends nothing. It sends the
            // member's id as target_id and intimacy_relation_req as the relation type.
            dialogKeepsakeApplyRelationBinding.tvAgree.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    val id = receiveRelationResultBean?.data?.member?.id
                    if (id == null) {
                        showToast("targetId id is empty")
                        return
                    }
                    if (receiveRelationResultBean!!.apply_id < 0) {
                        showToast("apply id is empty")
                        return
                    }
                    val applyId = receiveRelationResultBean.apply_id
                    val intimacyRelationReq = receiveRelationResultBean.intimacy_relation_req
                    acceptOrReject(id, intimacyRelationReq, applyId, 2, receiveRelationResultBean.room_id, receiveRelationResultBean.game_id)
                }
            })
            // Runs the same checks as agree but sends action 3, which acceptOrReject does not
            // track.
            dialogKeepsakeApplyRelationBinding.tvReject.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    val id = receiveRelationResultBean?.data?.member?.id
                    if (id == null) {
                        showToast("targetId id is empty")
                        return
                    }
                    if (receiveRelationResultBean!!.apply_id < 0) {
                        showToast("apply id is empty")
                        return
                    }
                    val applyId = receiveRelationResultBean.apply_id
                    val intimacyRelationReq = receiveRelationResultBean.intimacy_relation_req
                    acceptOrReject(id, intimacyRelationReq, applyId, 3, receiveRelationResultBean.room_id, receiveRelationResultBean.game_id)
                }
            })
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val arguments = getArguments()
        val serializable = arguments?.getSerializable("receive_data")
        // A missing argument or one of another type leaves the bean null through the safe cast.
        this.receiveRelationBean = serializable as? ReceiveRelationResultBean
        Logger.i(TAG, "onCreate :: receiveRelationBean " + this.receiveRelationBean)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates and fills the views only once, so a later onCreateView call reuses the existing
        // binding and its listeners.
        if (this.binding == null) {
            this.binding = DialogKeepsakeApplyRelationBinding.inflate(inflater, container, false)
            initView()
        }
        val dialogKeepsakeApplyRelationBinding = this.binding
        return dialogKeepsakeApplyRelationBinding?.root
    }

    /**
     * Cancels pending ticks so the runnable cannot dismiss the fragment after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.mHandler.removeCallbacks(this.mCountDownRunnable)
    }

    /**
     * Window attributes are set before super.onStart(). Gravity.CENTER centres the dialog, and the
     * window is 332 by 480 dp with no background or decor padding.
     */
    override fun onStart() {
        val dialog = getDialog()
        val window = dialog?.window
        val attributes = window?.attributes
        if (attributes != null) {
            attributes.gravity = Gravity.CENTER
        }
        val dialog2 = getDialog()
        val window2 = dialog2?.window
        if (window2 != null) {
            window2.setBackgroundDrawable(null)
        }
        val dialog3 = getDialog()
        val attributes2 = dialog3?.window?.attributes
        if (attributes2 != null) {
            attributes2.width = dp2pxInt(332)
        }
        val dialog4 = getDialog()
        val attributes3 = dialog4?.window?.attributes
        if (attributes3 != null) {
            attributes3.height = dp2pxInt(480)
        }
        val dialog5 = getDialog()
        val decorView = dialog5?.window?.decorView
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0)
        }
        val dialog6 = getDialog()
        if (dialog6 != null) {
            // Taps outside the window do not dismiss the dialog.
            dialog6.setCanceledOnTouchOutside(false)
        }
        super.onStart()
    }
}
