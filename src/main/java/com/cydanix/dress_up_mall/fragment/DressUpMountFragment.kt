/*
 * Shows the user's mounts, for either the mall page or the mine page as chosen by the page_type
 * argument, as a two-column grid under a header that previews one mount with the avatar, an
 * optional effect background, an icon and a video. Data is requested through the MountPresenter
 * created in onCreate. The presenter answers through the MountCallback methods, which rebuild the
 * header from the item whose mount is in use, fill the adapter, stop the refresh indicator and
 * toggle the empty view. Header video playback is gated by pageShowed, which is set in onResume
 * and cleared in onPause. Bus events rebind the avatar or reload the list, and a successful wear
 * or take-off posts EventUpdateMount.
 */
package com.cydanix.dress_up_mall.fragment

import res.Drawables
import res.ViewIds
import app.common.StatusBarUtils
import app.util.dpToPx as dp2pxInt
import app.coroutine2.Globals.AppContext
import toast.showToast
import app.gift.GiftRepo
import app.gift.mount.MountPresenter
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import app.base2.EventBus
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.log4.log
import scheduling.DelayedTaskRunner
import app.text.isNullish
import app.util.TimeFormatter as DateUtils2
import android.annotation.SuppressLint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.dress_up_mall.adapter.DressUpMountAdapter
import com.cydanix.dress_up_mall.databinding.DressUpRecyclerFragmentBinding
import com.cydanix.dress_up_mall.event.EventUpdateAvatar
import com.cydanix.dress_up_mall.event.EventUpdateMount
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.uikit.containers.BaseFragment
import lordetra.GiftEventListener
import lordetra.MountCallback
import session.UserSession
import org.greenrobot.eventbus.ThreadMode

class DressUpMountFragment : BaseFragment(), MountCallback {

    companion object {

        /**
         * Stores the page type in the arguments. onCreate reads it back with -1 when it is absent,
         * and with -1 loadData requests nothing.
         */
        fun newInstance(pageType: Int): DressUpMountFragment {
            return DressUpMountFragment().apply {
                arguments = Bundle().apply {
                    putInt(PAGE_TYPE, pageType)
                }
            }
        }

        const val PAGE_TYPE = "page_type"

        /**
         * 礼物商城
         */
        const val PAGE_TYPE_MALL = 0

        /**
         * 我的背包
         */
        const val PAGE_TYPE_MINE = 1
    }

    /**
     * Stays -1 until onCreate reads the argument. Only PAGE_TYPE_MALL and PAGE_TYPE_MINE lead to a
     * request in loadData.
     */
    private var pageType = -1

    /**
     * True between onResume and onPause. playMount returns early while it is false, which also
     * ends the muted replay chain after a pause.
     */
    private var pageShowed = false

    /**
     * Set only when bindHeader gets a gift with a non-null mount, and replayed by onResume.
     */
    private var showedMount: Gift? = null

    /**
     * Kept after the view is destroyed, so later onCreateView calls reuse it and skip initView and
     * the initial load.
     */
    private var mBinding: DressUpRecyclerFragmentBinding? = null

    private var mAdapter: DressUpMountAdapter? = null

    private var mPresenter: GiftEventListener? = null

    /**
     * 绑定 Avatar 信息
     */
    private fun bindAvatar() {
        mBinding?.header?.run {
            val context = avatar.context
            avatar.setPadding(0.dp2pxInt(), 0.dp2pxInt())
            val brand = UserSession.getInstance().getMember().brand
            // The avatar frame path is resolved from the member's brand svga_name. A null brand
            // passes a null name.
            val brandPath = FenraRiaUtil.resolveSvgaPath(context, svgaName = brand?.svga_name)
            val avatarUrl = UserSession.getInstance().getMember().avatar
            avatar.showAvatarWithPath(avatarUrl, brandPath)
        }
    }

    /**
     * 绑定 Header 信息
     */
    @SuppressLint("SetTextI18n")
    private fun bindHeader(showedMount: Gift) {
        mBinding?.header?.run {
            // Only the mall page forces the header container to a fixed 158dp height. The mine
            // page keeps its layout height.
            if (pageType == PAGE_TYPE_MALL) {
                val params = headerContainer.layoutParams
                params.height = 158.dp2pxInt()
                headerContainer.layoutParams = params
            }
            bindAvatar()
            // Items with a non-zero package_gift_id use their package expiry. Other items use the
            // mount's expired_at, or -1 when there is no mount, and -1 hides the text.
            val expire = if (showedMount.package_gift_id != 0) {
                showedMount.package_gift_expire
            } else {
                showedMount.mount?.expired_at ?: -1
            }
            if (pageType == PAGE_TYPE_MINE && expire > 0) {
                // The value is scaled by 1000 before formatting, so a stored 1700000000 becomes
                // 1700000000000.
                expireText.text = "有效期至 ${DateUtils2.formatTimestampMinutes(expire * 1000)}"
                expireText.visibility = View.VISIBLE
            } else {
                expireText.visibility = View.GONE
            }
            if (showedMount.mount != null) {
                // When mount_effect_bg is null or an empty-like value, the effect layer is
                // cleared and hidden.
                showedMount.mount?.mount_effect_bg.let {
                    if (it != null && !it.isNullish()) {
                        effectBg.visibility = View.VISIBLE
                        ImageLoader.load(effectBg, it)
                    } else {
                        effectBg.setImageBitmap(null)
                        effectBg.visibility = View.GONE
                    }
                }
                ImageLoader.load(mountIcon, showedMount.icon_url)
                mountIcon.visibility = View.VISIBLE
                // Stored before playMount so onResume can replay it even when playback is skipped
                // now because the page is not shown.
                this@DressUpMountFragment.showedMount = showedMount
                playMount(showedMount)
            } else {
                this@DressUpMountFragment.showedMount = null
                mountIcon.visibility = View.GONE
                videoView.visibility = View.GONE
                effectBg.visibility = View.GONE
            }
        }
    }

    private fun buildHeader(list: List<Gift>?) {
        // Starts from a default Gift so that bindHeader still runs when no item is in use. Each
        // item's selected flag mirrors its mount's is_using. If several items are in use, a copy
        // of the last one goes to the header.
        var gift = Gift()
        list?.forEach {
            if (it.mount?.is_using == true) {
                it.selected = true
                gift = it.copy()
            } else {
                it.selected = false
            }
        }
        bindHeader(gift)
    }

    private fun checkEmpty(list: List<Gift>?) {
        mBinding?.run {
            list.isNullOrEmpty().let { isEmpty ->
                if (isEmpty) {
                    emptyText.show()
                    this.list.hide()
                } else {
                    emptyText.hide()
                    this.list.show()
                }
            }
        }
    }

    private fun initView() {
        // Immersive mode is set before the context check, so it applies even when the method
        // returns early.
        setImmersive(true)
        context ?: return
        mBinding?.run {
            if (pageType == PAGE_TYPE_MALL) {
                // The header background ratio depends on the page: 360:274 for the mall and
                // 360:306 for the mine page, each with its own drawable.
                ConstraintSet().apply {
                    clone(root)
                    setDimensionRatio(ViewIds.headerBg, "360:274")
                    applyTo(root)
                    ImageLoader.loadResource(image, Drawables.mallHeaderBg)
                }
            } else {
                ConstraintSet().apply {
                    clone(mBinding?.root)
                    setDimensionRatio(ViewIds.headerBg, "360:306")
                    applyTo(mBinding?.root)
                    ImageLoader.loadResource(image, Drawables.mineHeaderBg)
                }
            }
            (header.headerContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                context?.let { ctx ->
                    it.setMargins(
                        0,
                        StatusBarUtils.getStatusBarHeight(ctx) + 98.dp2pxInt(),
                        0,
                        0
                    )
                }
                header.headerContainer.layoutParams = it
            }
            mAdapter = DressUpMountAdapter(pageType == PAGE_TYPE_MALL)
            list.layoutManager = GridLayoutManager(context, 2)
            // Gives each grid item a 10dp top gap and zeroes the sides and bottom.
            list.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.left = 0
                    outRect.right = 0
                    outRect.bottom = 0
                    outRect.top = 10.dp2pxInt()
                }
            })
            list.adapter = mAdapter
            refreshLayout.setListener(
                onRefresh = {
                    loadData(isRefresh = true)
                },
                onLoadMore = {
                    loadData(isRefresh = false)
                }
            )
            // With load-more disabled, this layout only ever calls loadData with isRefresh true.
            refreshLayout.setLoadMoreEnable(false)
            // Adapter flags: 1 sends, 2 selects and 4 uses the gift through the presenter. Flag 3
            // only previews the gift in the header without any request. Other values are ignored.
            mAdapter?.setOnItemClickListener { flag, position, gift ->
                when (flag) {
                    1 -> {
                        mPresenter?.onGiftSent(gift, position)
                    }

                    2 -> {
                        mPresenter?.onGiftSelected(gift, position)
                    }

                    3 -> {
                        bindHeader(gift)
                    }

                    4 -> {
                        mPresenter?.onGiftUsed(gift)
                    }
                }
            }
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // The mall page asks the presenter through showEmpty and the mine page through
        // showLoading. Any other pageType, including the -1 default, requests nothing.
        when (pageType) {
            PAGE_TYPE_MALL -> {
                mPresenter?.showEmpty(isRefresh)
            }

            PAGE_TYPE_MINE -> {
                mPresenter?.showLoading(isRefresh)
            }
        }
    }

    private fun playMount(gift: Gift, withSound: Boolean = true, looping: Boolean = false) {
        // Playback is skipped while the page is paused, so bindHeader and onResume only start
        // video on a visible page.
        if (!pageShowed) {
            return
        }
        mBinding?.header?.let {
            // Stops the current video first so that a new mount does not overlap the previous one.
            it.videoView.stop()
            "DressUpMountFragment".log("playMount: ${gift.id}, ${gift.name}")
            val repo = GiftRepo
            val url = repo.getDownloader().getResourceUrl(gift.id.toString())
            val path = FenraRiaUtil.resolveFilePath(AppContext.getApplicationContext(), url)
            // Without a local file, the static icon stays visible and a download starts. Playback
            // waits for a later playMount call, such as the one from onResume or bindHeader.
            if (path.isNullish()) {
                it.videoView.visibility = View.GONE
                it.mountIcon.visibility = View.VISIBLE
                repo.getDownloader().download(gift.id.toString(), true)
                return
            }
            it.videoView.setLooping(looping)
            if (withSound) {
                it.videoView.resumeVolume()
            } else {
                it.videoView.mute()
            }
            // The video replaces the icon only after the source has been set inside the coroutine.
            lifecycleScope.launchSafe {
                it.videoView.setVideoFromUri(
                    AppContext.getApplicationContext(),
                    Uri.parse(path)
                )
                // When a play ends, the same gift replays after 100ms with withSound false, so
                // only the first play is audible. The chain stops once pageShowed turns false.
                it.videoView.setOnVideoEndedListener {
                    DelayedTaskRunner.postDelayed(100) {
                        playMount(gift, false)
                    }
                    "DressUpMountFragment".log("循环结束")
                }
                it.videoView.visibility = View.VISIBLE
                it.mountIcon.visibility = View.GONE
            }
        }
    }

    private fun stopRefreshOrLoadMore() {
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registered in onCreate and unregistered in onDestroy, so events can arrive while no view
        // is attached. The handlers reach the views only through null-checked mBinding.
        EventBus.register(this)
        mPresenter = MountPresenter(this)
        pageType = arguments?.getInt(PAGE_TYPE, -1) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DressUpRecyclerFragmentBinding.inflate(inflater, container, false)
            initView()
            loadData(isRefresh = true)
        } else {
            // On a reused binding only the avatar is rebound. The list and the header keep their
            // earlier state.
            bindAvatar()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
        // The video view is released here, with the fragment, because the binding outlives
        // individual views.
        mBinding?.header?.videoView?.release()
    }

    override fun onPause() {
        super.onPause()
        pageShowed = false
        mBinding?.header?.videoView?.stop()
    }

    override fun onResume() {
        super.onResume()
        pageShowed = true
        // Replays with sound the last mount that had a mount object. Nothing plays if the header
        // never showed one.
        showedMount?.let {
            playMount(it)
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAvatar(event: EventUpdateAvatar) {
        bindAvatar()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMount(event: EventUpdateMount) {
        // Any mount change triggers a full reload, including changes posted by this fragment.
        loadData(isRefresh = true)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
    }

    /**
     * On failure an empty list is passed, so the header resets to its no-mount state. The refresh
     * indicator is stopped here, and the empty view is updated.
     */
    override fun showLoadFailed(hasMore: Boolean) {
        val list = ArrayList<Gift>()
        buildHeader(list)
        mAdapter?.setGifts(list, true)
        stopRefreshOrLoadMore()
        checkEmpty(list)
    }

    override fun showMountList(list: List<Gift>?, hasMore: Boolean) {
        // The header is built first so that the items' selected flags are set before the adapter
        // receives the list.
        buildHeader(list)
        mAdapter?.setGifts(list, hasMore)
        stopRefreshOrLoadMore()
        checkEmpty(list)
    }

    override fun takeOffFail(position: Int) {
        showToast("摘下失败")
    }

    override fun takeOffSuccess(position: Int) {
        showToast("摘下成功")
        // The header layers are hidden right away instead of waiting for the reloaded list.
        loadData(isRefresh = true)
        mBinding?.header?.let {
            it.effectBg.visibility = View.GONE
            it.mountIcon.visibility = View.GONE
            it.videoView.visibility = View.GONE
            it.videoView.stop()
        }
        // This fragment is registered too, so its onUpdateMount also receives this event and
        // requests another refresh.
        EventBus.post(EventUpdateMount())
    }

    override fun dressUpFail(position: Int) {
        showToast("佩戴失败")
    }

    override fun dressUpSuccess(gift: Gift, position: Int) {
        showToast("佩戴成功")
        // The header shows the worn gift at once. The refreshed list later rebuilds the header
        // from is_using.
        mAdapter?.selectGift(position)
        bindHeader(gift)
        loadData(isRefresh = true)
        EventBus.post(EventUpdateMount())
    }

    override fun buyMountSuccess(msg: String) {
        showToast(msg)
    }

    override fun buyMountFailed(msg: String) {
        showToast(msg)
    }
}
