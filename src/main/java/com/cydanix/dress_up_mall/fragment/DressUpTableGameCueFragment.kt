/*
 * A screen showing a two-column grid of dress-up items, with a header that displays the session
 * user's avatar. onCreate registers for bus events and builds the presenter with this fragment as
 * its callback. onViewCreated lays out the views and asks for the first page. The results arrive
 * through the MountListCallback methods: they mark which item is in use, fill the adapter, stop
 * the refresh indicator and switch between the grid and the empty text. Item taps go to the
 * presenter, and a successful wear or take-off reloads the whole list.
 */
package com.cydanix.dress_up_mall.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.EventBus as EventBusManager
import com.cydanix.dress_up_mall.adapter.DressUpTableGameCueAdapter
import com.cydanix.dress_up_mall.bean.DressUpContentBean
import com.cydanix.dress_up_mall.databinding.DressUpTableGameCueRecyclerFragmentBinding
import com.cydanix.dress_up_mall.event.EventUpdateAvatar
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.uikit.containers.BaseFragment
import app.common.StatusBarUtils
import app.util.dpToPx as dp2pxInt
import app.gift2.FenraRiaUtil
import lordetra.DressUpContentCallback
import lordetra.MountListCallback
import app.image2.ImageLoader as ImageUtil
import app.gift.mount.DressUpPresenter
import org.greenrobot.eventbus.ThreadMode
import res.Drawables
import res.ViewIds
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.coroutine2.Globals.ToastUtils as ToastUtil
import java.util.ArrayList

class DressUpTableGameCueFragment : BaseFragment(),
    MountListCallback {
    /**
     * Kept across view recreation, so onCreateView inflates only once and later returns the same
     * root.
     */
    private var mBinding: DressUpTableGameCueRecyclerFragmentBinding? = null
    private var mAdapter: DressUpTableGameCueAdapter? = null
    /**
     * Null until onCreate, which builds a DressUpPresenter with this fragment as its
     * MountListCallback.
     */
    private var mPresenter: DressUpContentCallback? = null

    companion object {
        fun create(): DressUpTableGameCueFragment {
            return DressUpTableGameCueFragment()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so events can arrive while no view
        // exists; bindAvatar copes with that through the null-safe mBinding.
        EventBusManager.register(this)
        mPresenter = DressUpPresenter(this)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = DressUpTableGameCueRecyclerFragmentBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // True is passed on first load and on pull-to-refresh, and false only from the load-more
        // listener, which initView turns off.
        loadData(true)
    }

    public override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAvatar(event: EventUpdateAvatar) {
        bindAvatar()
    }

    @SuppressLint("SetTextI18n")
    private fun bindHeader(using: DressUpContentBean) {
        // Redraws only the avatar, read from the session user, and does nothing before the binding
        // exists.
        if (mBinding?.header != null) {
            bindAvatar()
        }
    }

    private fun bindAvatar() {
        mBinding?.header?.let { header ->
            var context: Context = header.avatar.getContext()
            // Clears any padding set earlier, so the avatar fills its view on every rebind.
            header.avatar.setPadding(dp2pxInt(0), dp2pxInt(0))
            var brand = UserSession.getInstance().getUser().brand
            // A null brand passes a null name, and the resolved path goes along with the avatar.
            var path: String? = FenraRiaUtil.resolveSvgaPath(
                context,
                brand?.svga_name
            )
            var avatar = UserSession.getInstance().getUser().avatar
            header.avatar.showAvatarWithPath(avatar, path)
        }
    }

    /**
     * Changes the list's items in place, so their selected flags match is_using before the adapter
     * gets them. For example, with [A unused, B used], A.selected becomes false, B.selected
     * becomes true, and using becomes a copy of B. A null list leaves an empty bean.
     */
    private fun buildHeader(list: List<DressUpContentBean>?) {
        var using = DressUpContentBean()
        if (list != null) {
            for (item in list) {
                if (item.is_using) {
                    item.selected = (true)
                    using = item.copy()
                } else {
                    item.selected = (false)
                }
            }
        }
        bindHeader(using)
    }

    private fun checkEmpty(list: List<DressUpContentBean>?) {
        val binding = mBinding ?: return
        // Null and empty lists both show tvDetail in place of the grid.
        if (list == null || list.isEmpty()) {
            binding.tvDetail.show()
            binding.recyclerView.hide()
        } else {
            binding.tvDetail.hide()
            binding.recyclerView.show()
        }
    }

    private fun initView() {
        setImmersive(true)
        mBinding?.let { binding ->
            var set = ConstraintSet()
            set.clone(binding.root)
            // Keeps the background's height in proportion to its width.
            set.setDimensionRatio(ViewIds.background, "360:306")
            set.applyTo(binding.root)
            ImageUtil.loadResource(binding.ivBackground, Drawables.placeholder)
            var layoutParams: ViewGroup.LayoutParams? = binding.header.container.getLayoutParams()
            // If the header's params are not margin params, the margin step is skipped.
            var params: ViewGroup.MarginLayoutParams? = layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                var context1: Context? = getContext()
                if (context1 != null) {
                    // Push the header below the status bar
                    params.setMargins(0, StatusBarUtils.getStatusBarHeight(context1) + dp2pxInt(98), 0, 0)
                }
                binding.header.container.setLayoutParams(params)
            }
            mAdapter = DressUpTableGameCueAdapter()
            var manager: RecyclerView.LayoutManager = GridLayoutManager(getContext(), 2)
            binding.recyclerView.setLayoutManager(manager)
            // The guard stops a second copy of the decoration when initView runs again on a reused
            // binding. Each cell gets a 10dp top gap only.
            if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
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
                    outRect.top = dp2pxInt(10)
                }
            })
            binding.recyclerView.setAdapter(mAdapter)
            // The first lambda handles refresh and the second handles load-more. Load-more is then
            // switched off, so only refresh reaches loadData.
            binding.refreshLayout.setListener({ loadData(true) }, { loadData(false) })
            mBinding?.refreshLayout?.setLoadMoreEnable(false)
            // Actions 1 and 2 go to the presenter, 3 refreshes the header
            mAdapter?.setClickListener { what, position, gift ->
                when (what) {
                    1 -> mPresenter?.onContentUsed(gift, position)
                    2 -> mPresenter?.onContentSelected(gift, position)
                    3 -> bindHeader(gift)
                }
            }
        }
    }

    private fun loadData(more: Boolean) {
        // The answer comes back through showContentList or the other callback methods below.
        mPresenter?.showLoading(more, 10)
    }

    private fun stopRefreshOrLoadMore() {
        mBinding?.refreshLayout?.stopRefreshAndLoadMore()
    }

    override fun showContentList(list: List<DressUpContentBean>?, more: Boolean, total: Int) {
        // buildHeader must run before setItems so the adapter receives items whose selected flags
        // are already set.
        buildHeader(list)
        mAdapter?.setItems(list, more)
        stopRefreshOrLoadMore()
        checkEmpty(list)
    }

    override fun showLoadFailed(more: Boolean, upgrade: Int) {
        // On failure the grid is cleared with an empty list, which also hides it behind tvDetail.
        var list: MutableList<DressUpContentBean> = ArrayList<DressUpContentBean>()
        buildHeader(list)
        mAdapter?.setItems(list, true)
        stopRefreshOrLoadMore()
        checkEmpty(list)
    }

    override fun dressUpSuccess(title: DressUpContentBean, position: Int) {
        ToastUtil.showToast("佩戴成功")
        // Marks the new item in the adapter at once. The reload afterwards then brings in fresh
        // is_using flags from the presenter.
        mAdapter?.selectItem(position)
        bindHeader(title)
        loadData(true)
    }

    override fun dressUpFail(position: Int) {
        // Failures only toast, so the list and the header stay as they were.
        ToastUtil.showToast("佩戴失败")
    }

    override fun takeOffSuccess(position: Int) {
        ToastUtil.showToast("摘下成功")
        // A full reload is the only step here, so the header and the grid both rebuild from the
        // new data.
        loadData(true)
    }

    override fun takeOffFail(position: Int) {
        ToastUtil.showToast("摘下失败")
    }
}
