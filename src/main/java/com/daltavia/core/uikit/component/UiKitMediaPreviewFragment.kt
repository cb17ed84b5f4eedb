/*
 * Shows a media preview: a single thumbnail image, a swipeable pager of images with a row of dots,
 * and a video, each shown only when its public field was filled in. The fragment reads these
 * fields when its view is created. onCreateView inflates the binding and calls initView, which
 * creates the pager adapter over viewList and then runs initImage, initImgList and initVideo in
 * that order. initImgList adds pages and dots through addImage, then setBottomMark selects the
 * starting page, and a page listener keeps one dot selected through oldPosition. Tapping a page,
 * the thumbnail or the video calls close, while the top bar pops the back stack. The lifecycle
 * overrides pass their events to the analytics helper.
 */
package com.daltavia.core.uikit.component

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.moment.tracking.MomentTracker
import app.image2.ImageLoader
import app.resources.ids.DrawableIds
import uikit.LayoutIds
import uikit.UiKitLogs
import app.resources.ids.ViewIds
import app.router.Router2
import com.bm.library.PhotoView
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.daltavia.core.uikit.component.adapter.UiKitPicturePreviewPagerAdapter
import com.daltavia.core.uikit.databinding.UikitComponentMediaPreviewBinding
import com.daltavia.core.uikit.view.UiKitVideoView
import app.services.ServiceLocator

class UiKitMediaPreviewFragment : Fragment() {

    private val TAG: String = UiKitMediaPreviewFragment::class.java.simpleName

    private var _binding: UikitComponentMediaPreviewBinding? = null
    /**
     * Non-null accessor for _binding. It throws if read before onCreateView assigns _binding, so
     * every init method below must run from onCreateView onward.
     */
    private val binding get() = _binding!!

    /**
     * When non-empty, initImage copies this over imageUrl, so it wins: with oldImageUrl "a" and
     * imageUrl "b", the thumbnail loads "a".
     */
    var oldImageUrl: String? = null

    /**
     *  外部传过来的map内容里面的路径
     */
    var imageUrl: String? = null

    /**
     *  选中的图片，要展示的图片
     */
    var imgList: MutableList<String> = mutableListOf()

    /**
     * Read before imgList in initImgList. Each Uri adds its path as one page, and both lists
     * append to the same pager, so their page indices run on from each other.
     */
    var imageUriList: List<Uri>? = null

    /**
     *  当前点的是第几张
     */
    var position = 0

    /**
     * Index of the dot currently drawn as selected. onPageSelected clears this dot before storing
     * the new page, and setBottomMark sets it to position.
     */
    private var oldPosition = 0

    /**
     * video路径
     */
    var videoPath: String? = null

    /**
     * 从哪里进来的预览
     */
    var from = 0

    /**
     * Created in initView before initImgList runs. addImage and setBottomMark dereference it with
     * !!, so they throw if called earlier.
     */
    private var pagerAdapter: UiKitPicturePreviewPagerAdapter? = null

    /**
     * 视屏背景
     */
    var videoImageBgUrl: String? = null

    /**
     * Page views passed to the adapter's constructor in initView. initView clears this list first,
     * so a repeated onCreateView starts without the previous pages.
     */
    private val viewList: ArrayList<View> = ArrayList()

    /**
     * Adds one page and one dot together, so dot i belongs to page i. The path is only stored as
     * the PhotoView's tag here; no image is loaded in this method.
     */
    private fun addImage(path: String) {
        val view = View.inflate(requireContext(), LayoutIds.PHOTO_ITEM, null)
        val imageView = view.findViewById<PhotoView>(ViewIds.PHOTO_VIEW)
        imageView.tag = path
        imageView.enable()
        viewList.add(view)
        pagerAdapter!!.notifyDataSetChanged()

        imageView.setOnClickListener {
            close()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val bottomMark = View.inflate(context, LayoutIds.BOTTOM_MARK_ITEM, null)
        binding.bottomBar.addView(bottomMark)
    }

    /**
     * Logs the fragments left in the manager, then goes through the activity's back handling
     * rather than popping the stack directly.
     */
    private fun close() {
        UiKitLogs.logger().i(
            TAG,
            "close :: rest fragments = ${this.fragmentManager?.fragments?.joinToString { it::class.java.canonicalName ?: "empty" }}"
        )
        activity?.onBackPressed()
    }

    private fun initImage() {
        if (!TextUtils.isEmpty(oldImageUrl)) {
            imageUrl = oldImageUrl
        }
        // A null or empty URL skips the thumbnail, leaving it with the visibility set in its
        // layout.
        if (!TextUtils.isEmpty(imageUrl)) {
            binding.thumbnailImage.visibility = View.VISIBLE
            ImageLoader.loadUrl(
                imageView = binding.thumbnailImage,
                url = imageUrl,
                placeHolder = DrawableIds.PLACEHOLDER
            )
            binding.thumbnailImage.setOnClickListener {
                close()

                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * Example: two Uris and three strings give five pages and five dots. setBottomMark runs after
     * each loop, and the second call selects position again across all five.
     */
    private fun initImgList() {
        if (imageUriList?.isNotEmpty() == true) {
            binding.pagerContainer.visibility = View.VISIBLE
            for (i in imageUriList!!.indices) {
                // A Uri with no path still adds a page with an empty tag, which keeps page and dot
                // indices aligned.
                addImage(imageUriList?.getOrNull(i)?.path ?: "")
            }
            setBottomMark()
        }
        if (imgList.size > 0) {
            binding.pagerContainer.visibility = View.VISIBLE
            for (i in imgList.indices) {
                addImage(imgList[i])
            }
            pagerAdapter?.notifyDataSetChanged()
            setBottomMark()
        }

        //圆点指示器随ViewPager滑动发生变化
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            // Moving from page 0 to page 2 marks dot 2 selected, clears dot 0 and stores 2 in
            // oldPosition. getChildAt returns null for an index outside the bar, and the safe
            // calls then skip that dot.
            override fun onPageSelected(position: Int) {
                //获取要滑动的控件
                val curDot = binding.bottomBar.getChildAt(position)
                val curTv = curDot?.findViewById<TextView>(ViewIds.BOTTOM_MARK)
                curTv?.setBackgroundResource(DrawableIds.SELECTED_MARK)

                val oldDot = binding.bottomBar.getChildAt(oldPosition)
                val oldTv = oldDot?.findViewById<TextView>(ViewIds.BOTTOM_MARK)
                oldTv?.setBackgroundResource(DrawableIds.UNSELECTED_MARK)

                oldPosition = position
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun initVideo() {
        if (!TextUtils.isEmpty(videoPath)) {
            binding.videoView.visibility = View.VISIBLE
            // Only a from value of 1 replaces the video's layout params with inset ones; any other
            // value keeps those from the inflated layout.
            if (from == 1) {
                setScreenRecordVideoPalyMargin()
            }
            // videoPath is non-empty at this point, so the !! cannot throw.
            binding.videoView.setUp(
                videoPath!!,
                videoImageBgUrl,
                UiKitVideoView.PlayMode.AUTO_PLAY
            )
            binding.videoView.setOnClickListener {
                close()

                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * The adapter must exist before initImgList calls addImage. Each init step shows only its own
     * section, so the thumbnail, pager and video can all be visible at once.
     */
    private fun initView() {
        viewList.clear()
        pagerAdapter = UiKitPicturePreviewPagerAdapter(viewList)
        binding.viewPager.adapter = pagerAdapter
        // 数图片关闭
        binding.topBar.setOnClickListener {
            // Unlike the other taps, which call close, the top bar pops the back stack.
            fragmentManager?.popBackStack()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        initImage()
        initImgList()
        initVideo()
    }

    private fun setBottomMark() {
        // No dots means no pages, so the pager and the bar are left as they are.
        if (binding.bottomBar.childCount <= 0) return
        binding.viewPager.setCurrentItem(position)
        oldPosition = position
        // If position has no dot, for example position 4 with three dots, the method stops here,
        // leaving no dot marked and the bar's visibility unchanged.
        if (binding.bottomBar.getChildAt(position) == null) return
        binding.bottomBar.getChildAt(position)
            .findViewById<TextView>(ViewIds.BOTTOM_MARK)
            .setBackgroundResource(DrawableIds.SELECTED_MARK)
        pagerAdapter!!.notifyDataSetChanged()

        // A single page hides the bar; two or more pages show it.
        binding.bottomBar.visibility =
            if (binding.bottomBar.childCount > 1) View.VISIBLE else View.GONE

        UiKitLogs.logger().e(
            TAG,
            "setBottomMark: " + binding.bottomBar.childCount
                    + "  viewpager " + binding.viewPager.childCount
        )
    }

    @RequiresApi
    private fun setScreenRecordVideoPalyMargin() {
        // The margins are raw pixels, so the inset's visual size differs with screen density.
        val rlp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        rlp.setMargins(80, 80, 80, 80)
        binding.videoView.layoutParams = rlp
        binding.videoView.requestLayout()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Router2.register(this)
        _binding = UikitComponentMediaPreviewBinding.inflate(inflater)
        initView()
        return _binding?.root
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // The safe call skips the update when no MomentTracker is found. Otherwise the tracker's
        // current title is cleared on every resume.
        ServiceLocator.get(MomentTracker::class.java)?.updateDataStore {
            currentTitle = ""
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
