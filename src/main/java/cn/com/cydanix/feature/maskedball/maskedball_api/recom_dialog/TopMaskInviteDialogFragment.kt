/*
 * Shows a slide-in invite card for a masked party room as a fragment that a QueueDialog queue
 * shows and dismisses. setContainer must come before doShow, which adds the fragment to the
 * container's activity inside the view with id name "app_float_container"; canShow vetoes it in
 * some cases. onCreateView inflates once, reads InviteRoomInfo from the "cover_face_data"
 * argument, fills the views and arms a 20 second auto-close. Both buttons report the action and
 * remove the fragment, and the view button also enters the room. onDestroy cancels the timer and
 * calls notifyDismiss.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.recom_dialog

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.cydanix.feature.maskedball.maskedball_api.LiveMaskFragment
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.adapter.MaskInviteAvatarListAdapter
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskRoomRequestBody
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskInviteDialogBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.core.uikit.containers.BaseFragment
import app.feature.mask.module.party.common.report.InviteActionReporter
import maskedball.shared.impl.core.module.app.room.ChatRoomApi
import party.live.mask.room.feature.contract.util.EventTracker
import app.coroutine2.SceneManager as SceneStateManager
import app.live.cpgift.NavManager as PageManager
import core.base.kit.ui.dialog.QueueDialog
import com.daltavia.core.uikit.utils.StatusBarHelper

class TopMaskInviteDialogFragment : BaseFragment(), QueueDialog {

    /**
     * Kept across view recreation, so onCreateView inflates and runs initView only while this is
     * null and later calls reuse the same root.
     */
    private var mBinding: LiveMaskInviteDialogBinding? = null
    private var mCoverFaceData: cn.com.cydanix.feature.maskedball.maskedball_api.recom_dialog.InviteRoomInfo? = null
    /**
     * No-arg Handler binds to the creating thread's looper; it only carries the auto-close
     * callback.
     */
    private val mHandler = Handler()
    /**
     * Host whose activity and resources doShow uses; when null, doShow adds nothing.
     */
    var mContainerFragment: Fragment? = null

    /**
     * commitAllowingStateLoss lets the timer or a click remove the fragment after state is saved
     * without throwing; with no activity nothing happens.
     */
    private fun finish() {
        (activity?.supportFragmentManager?.beginTransaction())
                ?.setCustomAnimations(R.anim.right_in_dialog_anim, R.anim.right_out_dialog_anim)
                ?.remove(this@TopMaskInviteDialogFragment)?.commitAllowingStateLoss()
    }

    /**
     * Called only after mBinding and mCoverFaceData are set, since every step reads them.
     */
    private fun initView() {
        initListener()
        setDialogMarginTop()
        setTitleView()
        setAvatarListView()
        setTagAndPersonView()
        setDialogDismiss()
    }

    private fun setAvatarListView() {
        context?.let { ctx ->
            mBinding?.recyclerAvatar?.layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
            // At most the first three members are shown; null members gives the adapter a null
            // list.
            mBinding?.recyclerAvatar?.adapter = MaskInviteAvatarListAdapter(ctx, mCoverFaceData?.members?.take(3)?.toList())
        }
    }

    private fun setDialogDismiss() {
        // 20秒后自动关闭弹窗
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                finish()
            }
        }, 20000)
    }

    private fun setDialogMarginTop() {
        // Pushes the background down by the status bar height, only when its params are
        // MarginLayoutParams; reassigning the params applies the change.
        mBinding?.imageBg?.layoutParams = mBinding?.imageBg?.layoutParams?.apply {
            (this as? ViewGroup.MarginLayoutParams)?.apply {
                context?.let { nowContext ->
                    topMargin = StatusBarHelper.getStatusBarHeight(nowContext)
                }
            }
        }
    }

    private fun initListener() {
        // Close reports action code 3, then removes the card.
        mBinding?.imageClose?.setOnClickListener { view ->
            InviteActionReporter().report(3, mCoverFaceData)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Accept reports code 1, enters the room by room_id, closes the card and logs an "accept"
        // click.
        mBinding?.buttonToSee?.setOnClickListener { view ->
            InviteActionReporter().report(1, mCoverFaceData)
            val body = MaskRoomRequestBody(mCoverFaceData?.room_id)
            ChatRoomApi.enterRoom(context, body)
            finish()
            EventTracker.shared.track("inviting_popup_click") {
                this["popup_type"] = "masked_party_pop"
                this["button_content"] = "accept"
                this["room_id"] = mCoverFaceData?.room_id
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


    /**
     * Started in onResume and stopped in onStop, so the effect only plays while the card is
     * visible.
     */
    private fun setSVGAView() {
        mBinding?.svgaView?.setmLoops(-1)
        mBinding?.svgaView?.showEffect("live_status_white.svga", null)
    }

    private fun setTagAndPersonView() {
        // Example: tag_name "Music" with member_count 12 gives "Music，12人在线".
        val tagAndCount = "${mCoverFaceData?.tag_name}，${mCoverFaceData?.member_count ?: 0}人在线"
        mBinding?.liveInfoText?.text = tagAndCount
    }

    private fun setTitleView() {
        mBinding?.titleText?.text = mCoverFaceData?.title_theme ?: ""
    }


    override fun doDismiss() {
        finish()
    }

    override fun doShow() {
        // requireActivity throws if the container is detached; the target id is resolved by name
        // at runtime and falls back to 0.
        mContainerFragment?.requireActivity()?.let {
            it.supportFragmentManager.beginTransaction()
                    ?.setCustomAnimations(R.anim.right_in_dialog_anim, R.anim.right_out_dialog_anim)
                    ?.add(
                            mContainerFragment?.resources?.getIdentifier(
                                    "app_float_container",
                                    "id",
                                    mContainerFragment?.context?.packageName
                            ) ?: 0, this
                    )
                    ?.commit()
        }
    }

    override fun canShow(): Boolean {
        // Refuses while any of the three named scenes is active or the masked-party page is on
        // top.
        if (SceneStateManager.isAnyInScene("ECHO_SCENE_MODULE", "SCENE_MASK", "SCENE_PAY")) {
            return false
        }
        if (PageManager.currentFragment?.javaClass?.name == LiveMaskFragment::class.java.name) {
            return false
        }
        return true
    }

    fun setContainer(fragment: Fragment?) {
        mContainerFragment = fragment
    }

    override fun getPriority(): Int {
        return 2
    }

    /**
     * Uses the class name, so every instance reports the same unique name.
     */
    override fun getUniqueName(): String {
        return TopMaskInviteDialogFragment::class.java.name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        if (mBinding == null) {
            mBinding = LiveMaskInviteDialogBinding.inflate(inflater, container, false)
            // A missing or wrong-typed argument leaves this null, giving an empty title, count 0
            // and no avatars.
            mCoverFaceData = arguments?.getSerializable("cover_face_data") as? InviteRoomInfo
            initView()
        }
        return mBinding?.root.also { AsmActivityHelper.recordFragmentInflateEnd(TopMaskInviteDialogFragment::class.java.name) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending auto-close so it cannot call finish after destruction.
        mHandler.removeCallbacksAndMessages(null)
        notifyDismiss()
    }

    override fun onResume() {
        super.onResume()
        setSVGAView()
        // Logged on every resume, so returning to the card sends another exposure event.
        EventTracker.shared.track("inviting_popup_expose") {
            this["popup_type"] = "masked_party_pop"
            this["room_id"] = mCoverFaceData?.room_id
        }
    }

    override fun onStop() {
        super.onStop()
        mBinding?.svgaView?.stopEffect()
    }
}
