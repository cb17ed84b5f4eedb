package com.daltavia.business.moment.tourist.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base2.EventBus as EventBusManager
import app.live.cpgift.NavManager
import app.router.Router2
import intentextra.Extra
import com.daltavia.business.moment.bean.ReplyNotification
import com.daltavia.business.moment.databinding.MomentFragmentPreviewWrapperBinding
import com.daltavia.business.moment.ui.adapter.MomentPreviewFragmentAdapter
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.VideoInfo
import event.FinishPageEvent
import login.Analytics
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.param.ParamType
import org.greenrobot.eventbus.ThreadMode

class TouristMomentPreviewActivity : BaseImmersiveFragment() {

    /**
     * Forwarded to the preview only in the non-widget branch, and stays 0 when nothing sets it.
     */
    var img_position = 0

    /**
     * initView never reads this field or container_status_color; it always passes the literals
     * true and Color.BLACK to the preview route.
     */
    var container_immersive = true

    var container_status_color = Color.BLACK

    var moment: Moment? = null

    var videoInfo: VideoInfo? = null

    /**
     * The default matters: when come_from is not set, initView takes the non-widget branch and may
     * add the member page.
     */
    var mComeFrom: String? = "page_recom_moment"

    var commentId: String? = null

    var metaType: ReplyNotification.MetaType? = null

    /**
     * Read only when mComeFrom is "widget_jump", where it is sent in place of the serialized
     * moment and video info.
     */
    var momentId: String? = null

    /**
     * Kept across view recreation, so a second onCreateView returns the same views and pages.
     */
    private var mView: MomentFragmentPreviewWrapperBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject(this)
        EventBusManager.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initView runs only here, so the pager adapter is never rebuilt or given duplicate pages
        // while the binding lives.
        if (mView == null) {
            mView = MomentFragmentPreviewWrapperBinding.inflate(inflater, container, false)
            initView()
        }
        return mView?.container
    }

    private fun initView() {
        // A safe call, so nothing is set when no moment was provided.
        moment?.sensorType = "full_moment_detail"
        // childFragmentManager makes this fragment the owner of the page fragments.
        val fragmentAdapter = MomentPreviewFragmentAdapter(childFragmentManager)
        Router2.build("route://tourist/media/previewNew").apply {
            // Example: with come_from "widget_jump", the route gets moment_id, come_from,
            // comment_id and the two container values, and no Extra.
            if ((mComeFrom == "widget_jump")) {
                addParameter("moment_id", momentId)
                addParameter("come_from", mComeFrom)
                addParameter("comment_id", commentId)
                addParameter("container_status_color", Color.BLACK)
                addParameter("container_immersive", true)
            } else {
                addParameter("moment", moment, ParamType.SERIALIZABLE)
                addParameter("video_info", videoInfo, ParamType.SERIALIZABLE)
                addParameter("comment_id", commentId)
                addParameter("img_position", img_position)
                addParameter("container_status_color", Color.BLACK)
                addParameter("container_immersive", true)
                addParameter("meta_type", metaType, ParamType.SERIALIZABLE)
                // Only this branch attaches an Extra, with code 217.
                withExtra(Extra(requestCode = 217, resultReceiver = this))
            }
        }.execute()?.apply {
            (this as? Fragment)?.let { fragment ->
                fragmentAdapter.fragments.add(fragment)
            }
        }
        if (mComeFrom == "page_recom_moment" || mComeFrom == "page_close_friend_list") {
            // The member tab is added only for these two sources, and only for a logged-in
            // member (not in guest mode).
            if (!Analytics.isGuest()) {
                // The member id comes from moment?.member?.id, so it is null when no moment was
                // provided.
                Router2.build("route://member/info").apply {
                    addParameter("id", moment?.member?.id)
                }.execute()?.apply {
                    (this as? Fragment)?.let { fragment ->
                        fragmentAdapter.fragments.add(fragment)
                    }
                }
            }
        }
        // Example: "widget_jump" gives the preview page only, while the default
        // "page_recom_moment" for a non-guest gives the preview page and then the member page. A
        // route result that is not a Fragment adds no page.
        mView?.viewPager.apply {
            this?.adapter = fragmentAdapter
        }
    }

    /**
     * MAIN thread mode runs popBackStack on the main thread, whatever thread posted the event.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFinishPage(event: FinishPageEvent) {
        // Every FinishPageEvent pops the stack; its contents are not checked.
        NavManager.instance.popBackStack()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate, so the bus holds no reference after destruction.
        EventBusManager.unregister(this)
    }
}
