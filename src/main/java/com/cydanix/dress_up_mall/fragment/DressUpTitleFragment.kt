/*
 * Shows the member's dress-up items in a three-column grid under a header with their avatar,
 * nickname and the icon of the item in use. onCreate registers for bus events and creates a
 * DressUpPresenter with this fragment as its callback. onViewCreated sets up the views and
 * requests the first load. The presenter answers through showContentList or showLoadFailed, which
 * rebuild the header, refill the adapter, end the refresh and toggle the empty view. A successful
 * wear or take-off triggers a reload.
 */
package com.cydanix.dress_up_mall.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.EventBus as EventBusManager
import lordetra.DressUpContentCallback
import lordetra.MountListCallback
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.uikit.containers.BaseFragment
import app.common.StatusBarUtils
import app.util.dpToPx as dp2pxInt
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.gift.mount.DressUpPresenter
import res.PlaceholderIds
import res.ViewIds
import session.UserSession
import app.coroutine2.Globals.ToastUtils

class DressUpTitleFragment : BaseFragment(), MountListCallback {

    /**
     * Kept after its view is destroyed; onCreateView inflates it only once, so a recreated view
     * reuses the same tree.
     */
    private var mBinding = null as com.cydanix.dress_up_mall.databinding.DressUpTitleRecyclerFragmentBinding?
    private var mPresenter = null as DressUpContentCallback?
    private var mAdapter = null as com.cydanix.dress_up_mall.adapter.DressUpTitleAdapter?

    private fun bindAvatar() {
        // Returns quietly if the view has not been created yet.
        val binding = mBinding ?: return
        val bindHeader = binding.header ?: return
        val context = bindHeader.avatar.context
        bindHeader.avatar.setPadding(dp2pxInt(0), dp2pxInt(0))
        val svgaPath = FenraRiaUtil.resolveSvgaPath(context, UserSession.getMember().brand?.svga_name)
        val avatar = UserSession.getMember().avatar
        bindHeader.avatar.showAvatarWithPath(avatar, svgaPath)
    }

    @android.annotation.SuppressLint("SetTextI18n")
    private fun bindHeader(bean: com.cydanix.dress_up_mall.bean.DressUpContentBean) {
        val binding = mBinding ?: return
        val header = binding.header ?: return
        bindAvatar()
        header.ivDetail.setImageDrawable(null)
        ImageLoader.loadImage(header.ivDetail, bean.icon_url)
        header.tvTitle.text = UserSession.getMember().nickname ?: ""
    }

    /**
     * Starts from a blank bean, so if no item is in use the header shows a default bean's icon.
     */
    private fun buildHeader(list: List<com.cydanix.dress_up_mall.bean.DressUpContentBean>?) {
        var bean = com.cydanix.dress_up_mall.bean.DressUpContentBean()
        // Rewrites the selected flag on every item in place, so the adapter sees it. If several
        // items are in use, the last one wins: for [A, B in use, C in use], the header shows C and
        // the flags become false, true, true.
        list?.forEach { item ->
            if (item.is_using) {
                item.selected = (true)
                bean = item.copy()
            } else {
                item.selected = (false)
            }
        }
        // Runs even for a null or empty list, which resets the header.
        bindHeader(bean)
    }

    private fun checkEmpty(list: List<com.cydanix.dress_up_mall.bean.DressUpContentBean>?) {
        val binding = mBinding ?: return
        // A null or empty list shows tvDetail and hides the grid; otherwise the reverse.
        if (list.isNullOrEmpty()) {
            binding.tvDetail.show()
            binding.recyclerView.hide()
        } else {
            binding.tvDetail.hide()
            binding.recyclerView.show()
        }
    }

    private fun initView() {
        setImmersive(true)
        if (this.getContext() == null) return
        mBinding?.run {
            // Cloning from root keeps the existing constraints and changes only the background's
            // ratio.
            val constraintSet = ConstraintSet().apply {
                clone(root)
                setDimensionRatio(ViewIds.BACKGROUND, "360:306")
            }
            constraintSet.applyTo(root)
            ImageLoader.loadResource(ivBackground, PlaceholderIds.PLACEHOLDER)
            // Top margin is the status bar height plus 98dp. Without a context the margins stay as
            // they were, but the params are still reapplied.
            val layoutParams = header.layoutTitle.layoutParams as? ViewGroup.MarginLayoutParams?
            if (layoutParams != null) {
                this@DressUpTitleFragment.getContext()?.let { context ->
                    layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(context) + dp2pxInt(98), 0, 0)
                }
                header.layoutTitle.setLayoutParams(layoutParams)
            }
            mAdapter = com.cydanix.dress_up_mall.adapter.DressUpTitleAdapter()
            val layoutManager = GridLayoutManager(this@DressUpTitleFragment.getContext(), 3)
            recyclerView.setLayoutManager(layoutManager)
            // The guard stops the decoration from stacking when initView runs again on the reused
            // view. Each item gets a 10dp top offset and no other offsets.
            if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.setEmpty()
                    outRect.top = dp2pxInt(10)
                }
            })
            recyclerView.setAdapter(mAdapter)
            // The first lambda refreshes and the second loads more, but load-more is disabled just
            // below.
            refreshLayout.setListener({ loadData(true) }, { loadData(false) })
            refreshLayout?.setLoadMoreEnable(false)
            // Action 1 asks the presenter to use the item and 2 to select it. Action 3 only
            // previews the item in the header, with no presenter call. Other codes are ignored.
            mAdapter?.setOnItemClickListener { action, position, gift ->
                when (action) {
                    1 -> {
                        mPresenter?.onContentUsed(gift, position)
                    }
                    2 -> {
                        mPresenter?.onContentSelected(gift, position)
                    }
                    3 -> {
                        bindHeader(gift)
                    }
                }
            }
        }
    }

    private fun loadData(refresh: Boolean) {
        // The fragment keeps no paging state; every load goes through the presenter, which replies
        // via showContentList or showLoadFailed.
        mPresenter?.showLoading(refresh, 3)
    }

    private fun stopRefreshOrLoadMore() {
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }

    override fun dressUpFail(code: Int) {
        ToastUtils.showToast("佩戴失败")
    }

    override fun dressUpSuccess(title: com.cydanix.dress_up_mall.bean.DressUpContentBean, position: Int) {
        ToastUtils.showToast("佩戴成功")
        // Marks the item and updates the header at once; the reload that follows then brings fresh
        // is_using flags.
        mAdapter?.setSelectedPosition(position)
        bindHeader(title)
        loadData(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, not with the view lifecycle.
        EventBusManager.register(this)
        // Passes this fragment as the MountListCallback that receives every result.
        mPresenter = DressUpPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = com.cydanix.dress_up_mall.databinding.DressUpTitleRecyclerFragmentBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    /**
     * Delivered on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAvatar(event: com.cydanix.dress_up_mall.event.EventUpdateAvatar) {
        bindAvatar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData(true)
    }

    override fun showContentList(list: List<com.cydanix.dress_up_mall.bean.DressUpContentBean>?, refresh: Boolean, count: Int) {
        buildHeader(list)
        mAdapter?.updateItems(list, refresh)
        stopRefreshOrLoadMore()
        checkEmpty(list)
    }

    /**
     * flag and code are ignored. A failure is shown as an empty list: the header resets to the
     * default bean, the adapter is cleared, and the empty view appears.
     */
    override fun showLoadFailed(flag: Boolean, code: Int) {
        val list = mutableListOf<com.cydanix.dress_up_mall.bean.DressUpContentBean>()
        buildHeader(list)
        mAdapter?.updateItems(list, true)
        stopRefreshOrLoadMore()
        checkEmpty(list)
    }

    override fun takeOffFail(code: Int) {
        ToastUtils.showToast("摘下失败")
    }

    override fun takeOffSuccess(code: Int) {
        ToastUtils.showToast("摘下成功")
        // Reloads so the header and flags reflect the removed item.
        loadData(true)
    }

    companion object {

        fun newInstance(): com.cydanix.dress_up_mall.fragment.DressUpTitleFragment {
            return com.cydanix.dress_up_mall.fragment.DressUpTitleFragment()
        }
    }
}
