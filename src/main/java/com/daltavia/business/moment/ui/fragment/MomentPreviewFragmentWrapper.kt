/*
 * Hosts a ViewPager whose pages are fragments built through the router. The first page is a media
 * preview for the moment. A member detail page is added second, but only when mComeFrom is
 * "page_recom_moment". The public fields must be set before onViewCreated, because that is when
 * they are packed into the router parameters. The wrapper itself loads no data.
 */
package com.daltavia.business.moment.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.business.moment.R
import com.daltavia.business.moment.ui.adapter.MomentPreviewFragmentAdapter
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.VideoInfo

import app.router.Router2 as AutoBuryUtils
import intentextra.Extra
import app.param.ParamType

/**
 * 动态预览的封装
 */
class MomentPreviewFragmentWrapper : BaseFragment() {

    private val TAG: String = MomentPreviewFragmentWrapper::class.java.simpleName

    var moment: Moment? = null
    var videoInfo: VideoInfo? = null

    //图片的位置，将会使用这个来加载当前的item
    var img_position = 0

    /**
     * The inflated root is cached, so a later onCreateView returns the same view instead of
     * inflating again.
     */
    private var mView: View? = null

    /**
     * These values are forwarded unchanged to the preview page.
     */
    var container_status_color = Color.BLACK
    var container_immersive = true
    var mComeFrom = "page_recom_moment"

    override fun getDataWithRefresh() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AutoBuryUtils.inject(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflate start and end marks bracket the inflation, so the recorded time covers only
        // the layout work.
        AsmActivityHelper.recordFragmentInflateStart()
        if (mView == null) {
            mView =
                inflater.inflate(R.layout.moment_fragment_preview_wrapper, container, false)
        }
        AsmActivityHelper.recordFragmentInflateEnd(MomentPreviewFragmentWrapper::class.java.name)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This adapter's fragment list holds the pager pages in insertion order: the preview
        // first, then the optional detail page.
        val adapter = MomentPreviewFragmentAdapter(childFragmentManager)
        //1， 通过路由 来建立一个 fragment ,并且拼装它需要的用户信息
        val momentPreviewWrapperArg = AutoBuryUtils.build("/media/previewNew")
        momentPreviewWrapperArg.apply {
            addParameter("moment", moment, ParamType.SERIALIZABLE)
            addParameter("video_info", videoInfo, ParamType.SERIALIZABLE)
            addParameter("img_position", img_position)
            // The preview's container uses this wrapper's container_status_color
            // and container_immersive.
            addParameter("container_status_color", container_status_color)
            addParameter("container_immersive", container_immersive)
        }
        // This wrapper is registered as the receiver for results from the preview, under request
        // code 217.
        momentPreviewWrapperArg.withExtra(Extra(requestCode = 217, resultReceiver = this))

        (momentPreviewWrapperArg.navigate() as? Fragment).run {
            // The page is added only if navigate returns a Fragment; any other result is skipped.
            // The pager may therefore end up with one page or none.
            if (this != null) {
                adapter.fragments
                    .add(this)
            }
        }
        // Any other source, including the default changed before this runs, gives a pager with
        // only the preview.
        if (mComeFrom == "page_recom_moment") {
            val momentDetailPageBuilder = AutoBuryUtils.build("/member/detailfragment")
            momentDetailPageBuilder.apply {
                addParameter("target_id", moment?.member?.id)
                addParameter("detail_from", mComeFrom)
                addParameter("recommend_id", moment?.recomId)
            }

            (momentDetailPageBuilder.navigate() as? Fragment).run {
                if (this != null) {
                    adapter.fragments
                        .add(this)
                }
            }
        }

        // The adapter is set once, after all pages are added. This relies on the fragment's view
        // existing, which holds inside onViewCreated.
        this.view!!.findViewById<ViewPager>(R.id.viewPager).adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
