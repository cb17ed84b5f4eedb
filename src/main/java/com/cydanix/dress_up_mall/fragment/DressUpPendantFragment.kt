/*
 * Shows a three-column grid of pendant dress-up items under a header that previews the member's
 * avatar, nickname and one item's icon. onCreate registers with the event bus (undone in
 * onDestroy) and creates a DressUpPresenter that calls back into this fragment, so the presenter
 * exists before any view does. Loading is always asked of the presenter through showLoading with a
 * fixed 11. The presenter answers through showContentList or showLoadFailed, which set selection
 * flags, rebind the header, feed the adapter and stop the refresh indicator. Wear and take-off
 * results show a toast, and most then trigger a full reload.
 */
package com.cydanix.dress_up_mall.fragment

import res.ImageRes
import res.ViewIds
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.EventBus as EventBusManager
import app.common.StatusBarUtils
import app.util.dpToPx as dp2pxInt
import app.coroutine2.Globals.ToastUtils
import app.gift.mount.DressUpPresenter
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import com.cydanix.dress_up_mall.adapter.DressUpPendantAdapter
import com.cydanix.dress_up_mall.bean.DressUpContentBean
import com.cydanix.dress_up_mall.databinding.DressUpPendantRecyclerFragmentBinding
import com.cydanix.dress_up_mall.event.EventUpdateAvatar
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.uikit.containers.BaseFragment
import lordetra.DressUpContentCallback
import lordetra.MountListCallback
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode

class DressUpPendantFragment : BaseFragment(), MountListCallback {

    companion object {
        fun newInstance(): DressUpPendantFragment {
            return DressUpPendantFragment()
        }
    }

    /**
     * The binding outlives the view. onCreateView reuses it, so initView can run again on views
     * that were already set up.
     */
    private var mBinding: DressUpPendantRecyclerFragmentBinding? = null
    private var mAdapter: DressUpPendantAdapter? = null
    private var mPresenter: DressUpContentCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusManager.register(this)
        mPresenter = DressUpPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = DressUpPendantRecyclerFragmentBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    /**
     * MAIN thread mode keeps the view work in bindAvatar on the UI thread. bindAvatar does nothing
     * once the binding is gone.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAvatar(event: EventUpdateAvatar) {
        bindAvatar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData(true)
    }

    private fun bindAvatar() {
        val binding = mBinding ?: return
        val header = binding.header ?: return
        val context = header.avatar.context

        header.avatar.setPadding(dp2pxInt(0), dp2pxInt(0))
        // The member's brand svga_name may be null and is passed through as is.
        val svgaName = FenraRiaUtil.resolveSvgaPath(
            context,
            UserSession.getMember().brand?.svga_name,
        )
        header.avatar.showAvatarWithPath(UserSession.getMember().avatar, svgaName)
    }

    @SuppressLint("SetTextI18n")
    private fun bindHeader(title: DressUpContentBean) {
        val binding = mBinding ?: return
        val header = binding.header ?: return
        bindAvatar()
        // The old drawable is cleared before the new load, so a slow or failed load does not leave
        // the previous item's icon showing.
        header.image.setImageDrawable(null)
        ImageLoader.loadUrl(header.image, title.icon_url)
        // The title shows the member's nickname, not the item's, and falls back to an empty
        // string.
        header.titleText.text = UserSession.getMember().nickname ?: ""
    }

    private fun buildHeader(data: List<DressUpContentBean>?) {
        // If no item is in use, the header binds this blank bean. If several are in use, the last
        // one wins because each match overwrites title.
        var title = DressUpContentBean()
        data?.forEach {
            // Selection is reset in place to match is_using before the adapter receives the same
            // list.
            if (it.is_using) {
                it.selected = true
                title = it.copy()
            } else {
                it.selected = false
            }
        }
        bindHeader(title)
    }

    private fun checkEmpty(data: List<DressUpContentBean>?) {
        val binding = mBinding ?: return
        // A null list and an empty list are treated the same.
        if (data == null || data.isEmpty()) {
            binding.emptyText.show()
            binding.list.hide()
        } else {
            binding.emptyText.hide()
            binding.list.show()
        }
    }

    private fun initView() {
        setImmersive(true)
        val mContext = context ?: return
        val binding = mBinding ?: return
        val cs = ConstraintSet().apply {
            // clone copies the root's current constraints, so applying the set changes only the
            // image ratio.
            clone(binding.root)
            setDimensionRatio(ViewIds.IMAGE, "360:306")
        }
        cs.applyTo(binding.root)
        ImageLoader.loadResource(binding.image, ImageRes.PLACEHOLDER)
        (binding.header.container.layoutParams as? ViewGroup.MarginLayoutParams)?.also { mlp ->
            context?.let {
                // The header sits below the status bar plus 98dp. For example, a 72px status bar
                // at density 3 gives 72 + 294 = 366px.
                mlp.setMargins(0, StatusBarUtils.getStatusBarHeight(it) + dp2pxInt(98), 0, 0)
            }
            binding.header.container.layoutParams = mlp
        }

        mAdapter = DressUpPendantAdapter()
        val layoutManager = GridLayoutManager(mContext, 3)
        binding.list.layoutManager = layoutManager
        // This check keeps a reused list from stacking another 10dp decoration on each view
        // recreation.
        if (binding.list.itemDecorationCount == 0) {
            binding.list.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.left = 0
                    outRect.right = 0
                    outRect.bottom = 0
                    // Only top spacing is added, so the first row is offset too.
                    outRect.top = dp2pxInt(10)
                }
            })
        }
        binding.list.adapter = mAdapter
        // The first lambda handles refresh and the second handles load more. Load more is switched
        // off just below, so in practice only refresh reloads.
        binding.refreshLayout.setListener({
            loadData(true)
        }, {
            loadData(false)
        })
        mBinding?.refreshLayout?.setLoadMoreEnable(false)

        // Adapter actions: 1 and 2 are forwarded to the presenter, 3 previews the item in the header
        mAdapter?.setOnItemClickListener { type, position, gift ->
            when(type) {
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

    private fun loadData(refresh: Boolean) {
        // The refresh flag is forwarded with the fixed value 11 on every request.
        mPresenter?.showLoading(refresh, 11)
    }

    private fun stopRefreshOrLoadMore() {
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }

    override fun showContentList(data: List<DressUpContentBean>?, isRefresh: Boolean, type: Int) {
        // The header is built first so the selected flags are set before setBeans sees the list.
        // The empty check runs last.
        buildHeader(data)
        mAdapter?.setBeans(data, isRefresh)
        stopRefreshOrLoadMore()
        checkEmpty(data)
    }

    /**
     * On failure the list is replaced with an empty one and the header falls back to a blank item.
     * The refresh indicator is stopped; the empty view is not toggled here.
     */
    override fun showLoadFailed(isRefresh: Boolean, type: Int) {
        val data = mutableListOf<DressUpContentBean>()
        buildHeader(data)
        mAdapter?.setBeans(data, true)
        stopRefreshOrLoadMore()
    }

    override fun dressUpSuccess(title: DressUpContentBean, position: Int) {
        ToastUtils.showToast("佩戴成功")
        // The new item is marked and shown at once, then the reload replaces the header from the
        // fresh list.
        mAdapter?.selectBean(position)
        bindHeader(title)
        loadData(true)
    }

    override fun takeOffSuccess(type: Int) {
        // Only a reload is triggered here. The header changes when showContentList rebuilds it.
        ToastUtils.showToast("摘下成功")
        loadData(true)
    }

    override fun dressUpFail(type: Int) {
        ToastUtils.showToast("佩戴失败")
    }

    override fun takeOffFail(type: Int) {
        ToastUtils.showToast("摘下失败")
    }
}
