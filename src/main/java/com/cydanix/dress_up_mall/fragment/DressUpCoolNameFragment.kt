/*
 * Shows a three-column grid of dress-up items under a header that previews the member's avatar and
 * nickname, and lets the user select, wear or preview an item. The presenter is created in
 * onCreate with this fragment as its list callback. loadData asks the presenter for a page, and
 * results come back through showContentList or showLoadFailed. Each result rebuilds the header
 * from the item marked in use, refreshes the adapter, stops the refresh spinner and toggles the
 * empty view. Wear and take-off outcomes come back through the callback methods, and each success
 * triggers a fresh reload.
 */
package com.cydanix.dress_up_mall.fragment

import res.ViewIds
import res.Drawables
import app.common.ScreenUtils2 as ScreenSizeUtil
import app.common.StatusBarUtils
import app.util.dpToPx as dp2pxInt
import app.base2.EventBus as EventBusManager
import toast.showToast
import app.gift.mount.DressUpPresenter
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader as ImageUtil
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydanix.dress_up_mall.adapter.DressUpCoolNameAdapter
import com.cydanix.dress_up_mall.bean.DressUpContentBean
import com.cydanix.dress_up_mall.databinding.DressUpCoolNameRecyclerFragmentBinding
import com.cydanix.dress_up_mall.event.EventUpdateAvatar
import com.cydanix.dress_up_mall.util.ItemHorizontalSpacingDecoration
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.uikit.containers.BaseFragment
import session.UserSession
import lordetra.DressUpContentCallback
import lordetra.MountListCallback
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode

class DressUpCoolNameFragment : BaseFragment(), MountListCallback {
    companion object {
        fun createFragment(): DressUpCoolNameFragment {
            return DressUpCoolNameFragment()
        }
    }

    /**
     * Stays null until onCreate, so every call on it goes through a safe call.
     */
    private var mPresenter: DressUpContentCallback? = null

    private var mAdapter: DressUpCoolNameAdapter? = null

    /**
     * Kept across view recreation: onCreateView inflates only when this is null, so a later
     * onCreateView returns the same root and initView runs again on the same views.
     */
    private var mBinding: DressUpCoolNameRecyclerFragmentBinding? = null

    /**
     * Runs on the main thread because it touches views, and only between the register in onCreate
     * and the unregister in onDestroy.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAvatar(event: EventUpdateAvatar) {
        bindAvatar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusManager.register(this)
        mPresenter = DressUpPresenter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DressUpCoolNameRecyclerFragmentBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    private fun initView() {
        setImmersive(true)
        // Without a context the screen width and status bar height cannot be read, so no view
        // setup happens.
        context ?: return
        mBinding?.let {
            val constraintSet = ConstraintSet()
            constraintSet.clone(it.root)
            constraintSet.setDimensionRatio(ViewIds.HEADER, "360:306")
            constraintSet.applyTo(it.root)
            ImageUtil.loadResource(it.ivHeaderIcon, Drawables.mall_cool_name_header_bg)

            val headerLayoutParams = it.headerDressUpAvatar.layout.layoutParams
            (headerLayoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                context?.let {
                    val statusBarHeight = StatusBarUtils.getStatusBarHeight(it)
                    // Places the avatar block 98dp below the bottom of the status bar, whatever
                    // the device's status bar height.
                    setMargins(0, statusBarHeight + 98.dp2pxInt(), 0, 0)
                }
                it.headerDressUpAvatar.layout.layoutParams = this
            }

            // 三列等宽：屏幕宽度减去左右边距与两个列间距
            val itemWidth = ((ScreenSizeUtil.getScreenWidth(context) - 16.dp2pxInt() * 2 - 8.dp2pxInt() * 2) / 3.0f).toInt()
            // For example, on a 1080px-wide screen at density 3: (1080 - 48*2 - 24*2) / 3 = 312px
            // per item.
            mAdapter = DressUpCoolNameAdapter(itemWidth)
            val mLikedLayoutManager = GridLayoutManager(context, 3)
            // Because initView can run again on a retained binding, this guard stops spacing
            // decorations from stacking up on each view recreation.
            if (it.rcGiftList.itemDecorationCount == 0) {
                it.rcGiftList.addItemDecoration(ItemHorizontalSpacingDecoration(3, 8.dp2pxInt(), false))
            }


            it.rcGiftList.layoutManager = mLikedLayoutManager
            it.rcGiftList.adapter = mAdapter
            // The first lambda reloads from the start and the second asks for the next page.
            // Load-more is turned off right after, so in practice only the refresh path fires.
            it.refresh.setListener({
                loadData(true)
            }, {
                loadData(false)
            })
            it.refresh?.setLoadMoreEnable(false)
            // Type 1 selects and type 2 wears, both through the presenter. Type 3 only previews
            // the item in the header, with no request. Any other type is ignored.
            mAdapter?.setItemClickListener { type, position, gift ->
                when (type) {
                    1 -> {
                        mPresenter?.onContentSelected(gift, position)
                    }
                    2 -> {
                        mPresenter?.onContentUsed(gift, position)
                    }
                    3 -> {
                        bindHeader(gift)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData(true)
    }

    private fun loadData(isRefresh: Boolean) {
        mPresenter?.showLoading(isRefresh, 9)
    }

    override fun showContentList(list: List<DressUpContentBean>?, isRefresh: Boolean, page: Int) {
        // The header is built before the adapter update because buildHeader rewrites the selected
        // flags on the same beans the adapter then receives.
        buildHeader(list)
        mAdapter?.updateItems(list, isRefresh)
        stopRefreshOrLoadMore()
        // A null list stays null here, and checkEmpty then shows the empty view.
        checkEmpty(list?.toMutableList())
    }

    private fun buildHeader(list: List<DressUpContentBean>?) {
        // If no item has is_using, the header binds this default bean. If several do, all of them
        // are marked selected but the last one wins the header.
        var headerContent = DressUpContentBean()
        list?.forEach {
            if (it.is_using) {
                it.selected = true
                // The header gets a copy() of the item rather than the list element itself.
                headerContent = it.copy()
            } else {
                it.selected = false
            }
        }
        bindHeader(headerContent)
    }

    @SuppressLint("SetTextI18n")
    private fun bindHeader(headerContent: DressUpContentBean) {
        mBinding?.let {
            it.headerDressUpAvatar?.apply {
                bindAvatar()
                title.text = UserSession.getMember().nickname ?: ""
                // When nickColors is null, the title falls back to plain white.
                title.setCustomTextColors(headerContent.nickColors?.toIntArray()
                        ?: intArrayOf(Color.WHITE))
            }
        }
    }

    /**
     *  绑定 头像 佩戴信息
     */
    private fun bindAvatar() {
        mBinding?.let {
            it.headerDressUpAvatar?.apply {
                val context = avatar.context
                avatar.setPadding(0.dp2pxInt(), 0.dp2pxInt())
                // The member is read from the session on every call, so an avatar update event
                // shows the latest avatar and frame.
                val frameIconView = UserSession.getMember()
                val frameName = frameIconView.brand?.svga_name
                val frameId = FenraRiaUtil.resolveSvgaPath(context, frameName)
                val avatarPath = UserSession.getMember().avatar
                avatar.showAvatarWithPath(avatarPath, frameId)
            }
        }
    }

    /**
     * 道具请求错误
     */
    override fun showLoadFailed(isRefresh: Boolean, page: Int) {
        // A failed load is treated like an empty refresh: the header resets to the default bean
        // and the adapter is cleared. The spinner is stopped and the empty view is shown.
        val list = ArrayList<DressUpContentBean>()
        // Passing an empty list clears every selected flag and resets the header to the default
        // bean.
        buildHeader(list)
        // adapter 清除当前数据
        mAdapter?.updateItems(list, true)
        stopRefreshOrLoadMore()
        checkEmpty(list)
    }

    /**
     * 根据列表是否为空切换空视图
     */
    private fun checkEmpty(list: MutableList<DressUpContentBean>?) {
        mBinding?.let {
            // A null or empty list hides the grid and shows tvEmpty. Any item reverses this.
            if (list.isNullOrEmpty()) {
                it.tvEmpty.show()
                it.rcGiftList.hide()
            } else {
                it.tvEmpty.hide()
                it.rcGiftList.show()
            }
        }
    }

    /**
     * 结束刷新与加载
     */
    private fun stopRefreshOrLoadMore() {
        mBinding?.let {
            it.refresh?.stopRefreshAndLoadMore()
        }
    }

    override fun dressUpSuccess(title: DressUpContentBean, position: Int) {
        showToast("佩戴成功")
        // The item is selected in the adapter before the reload, so the grid highlights it at
        // once. The reload then replaces the list with fresh data.
        mAdapter?.selectItem(position)
        bindHeader(title)
        loadData(true)
    }

    override fun dressUpFail(position: Int) {
        // On failure only a toast is shown, and the list and header keep their current state.
        showToast("佩戴失败")
    }

    override fun takeOffSuccess(position: Int) {
        showToast("摘下成功")
        loadData(true)
    }

    override fun takeOffFail(position: Int) {
        showToast("摘下失败")
    }
}
