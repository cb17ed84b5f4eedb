/*
 * Shows a moment preview as a fragment that holds a ViewPager of pages created through Router2.
 * onCreate injects the public fields with Router2.inject and registers for EventBus events.
 * onCreateView inflates the binding once, and initView then builds the pages. The first page is
 * the media preview built from those fields. A member info page is added only for certain
 * mComeFrom values. The back action and FinishPageEvent both pop the NavManager back stack, and
 * onDestroy unregisters from EventBus.
 */
package com.daltavia.business.moment.ui.activity

import event.FinishPageEvent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.base2.EventBus
import app.live.cpgift.NavManager
import app.param.ParamType
import app.router.Router2
import com.daltavia.business.moment.bean.ReplyNotification
import com.daltavia.business.moment.databinding.MomentFragmentPreviewWrapperBinding
import com.daltavia.business.moment.ui.adapter.MomentPreviewFragmentAdapter
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.VideoInfo
import intentextra.Extra
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode

class MomentPreviewActivity : BaseImmersiveFragment() {

    private val TAG = MomentPreviewActivity::class.java.simpleName
    /**
     * The binding is cached across view recreation, so initView and its routing run only once per
     * fragment instance.
     */
    private var mView: MomentFragmentPreviewWrapperBinding? = null
    var moment: Moment? = null
    var videoInfo: VideoInfo? = null
    var img_position = 0
    var commentId: String? = null
    var metaType: ReplyNotification.MetaType? = null
    var container_immersive = true
    var container_status_color = Color.BLACK
    var tabId = 0
    var width = 0
    var height = 0
    /**
     * With this default value, the member info page is added unless the value is changed before
     * initView runs.
     */
    var mComeFrom = "page_recom_moment"
    var momentId: String? = null

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            // Entering scales from 0 to 1 on both axes around the centre of the parent (pivot 0.5,
            // 0.5) over 300 ms. Exiting uses the default animation.
            ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f).apply {
                duration = 300
            }
        } else super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLightStatus(false)
        setLightNavbar(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before onCreateView calls initView, so the fields read by
        // initView are already set.
        Router2.inject(this)
        // Registration here is paired with unregister in onDestroy. Both follow the fragment
        // lifecycle rather than the view lifecycle.
        EventBus.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the view is recreated, the same binding root is returned and the pages are not
        // built again.
        if (mView == null) {
            mView = MomentFragmentPreviewWrapperBinding.inflate(inflater, container, false)
            initView()
        }
        return mView?.container
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFinishPage(event: FinishPageEvent) {
        NavManager.instance.popBackStack()
    }

    private fun initView() {
        setOnBackListener {
            NavManager.instance.popBackStack()
        }

        // The moment's sensorType is set before the moment is passed as a serializable parameter,
        // so the preview receives the changed object.
        moment?.sensorType = "full_moment_detail"

        val fragmentManager = childFragmentManager
        val adapter = MomentPreviewFragmentAdapter(fragmentManager)
        // Width, height and tab id are added in both branches below.
        val previewRouterBuilder = Router2.build3("route://media/previewNew")
                .addParameter("width", width)
                .addParameter("height", height)
                .addParameter("tab_id", tabId)
        // For "widget_jump", only momentId and commentId identify the content. The moment object,
        // video info, image position and meta type are not passed, and no result extra is
        // attached.
        if (mComeFrom == "widget_jump") {
            previewRouterBuilder.addParameter("moment_id", momentId)
                    .addParameter("come_from", mComeFrom)
                    .addParameter("comment_id", commentId)
                    .addParameter("container_status_color", Color.BLACK)
                    .addParameter("container_immersive", true)
        } else {
            previewRouterBuilder.addParameter("moment", moment, ParamType.SERIALIZABLE)
                    .addParameter("video_info", videoInfo, ParamType.SERIALIZABLE)
                    .addParameter("comment_id", commentId)
                    .addParameter("img_position", img_position)
                    .addParameter("container_status_color", Color.BLACK)
                    .addParameter("container_immersive", true)
                    .addParameter("meta_type", metaType, ParamType.SERIALIZABLE)
            // Only in this branch, the request code 217 is attached with the builder itself as the
            // result receiver.
            previewRouterBuilder.withExtra(Extra(requestCode = 217, resultReceiver = previewRouterBuilder))
        }
        previewRouterBuilder.execute()
                .let {
                    // Only a Fragment result becomes a page. Any other return value is dropped,
                    // which can leave the pager with no preview page.
                    if (it is Fragment) {
                        adapter.fragments.add(it)
                    }
                }

        // The member info page is added only for these two sources. Its id comes from
        // moment?.member?.id, which can be null if no moment was injected.
        if (mComeFrom == "page_recom_moment" || mComeFrom == "page_close_friend_list") {
            Router2.build3("route://member/info")
                    .addParameter("id", moment?.member?.id)
                    .addParameter("from", "moment_detail")
                    .execute()
                    .let {
                        if (it is Fragment) {
                            adapter.fragments.add(it)
                        }
                    }
        }
        // The adapter is set after all pages are added. The preview page is at index 0 and the
        // member info page, when present, is at index 1.
        mView?.viewPager?.adapter = adapter
    }
}
