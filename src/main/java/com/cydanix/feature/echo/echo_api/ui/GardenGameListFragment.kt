/*
 * Shows a garden game list in which friend relations are fetched page by page from the server,
 * turned into list rows and handed to GardenGameListAdapter. refreshData rebuilds the list from
 * page 1, and loadMoreData appends later pages; mFriendListPage is shared between them and holds
 * the page to request next. Row actions arrive through the adapter listener: stealing calls
 * pickGarden and then plays fly-in reward animations, agreeing to an application calls
 * paidRelation and reloads, and the other actions open screens or dialogs. A scroll listener
 * drives the notify view from the repository's pick state, and an event bus subscription
 * re-applies teen mode visibility. The bus registration made in onCreate is undone in onDestroy.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.annotation.SuppressLint
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.FloatingViewAnimator
import app.garden.anim.ViewAnimations
import echo.EchoApi
import app.base2.EventBus as EventBusUtil
import com.quararo.game.game_common.dialog.GameGetMorePowerDialog
import com.cydanix.ChannelConfigProvider
import com.cydanix.MoneyFormatter
import com.cydanix.dpToPx
import com.cydanix.feature.common.bean.bean.TtFriendListItemBean
import com.cydanix.feature.common.bean.bean.TtFriendListResponse
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.echo.echo_api.adapter.GardenGameListAdapter
import com.cydanix.feature.echo.echo_api.adapter.GardenGameListListener
import com.cydanix.feature.echo.echo_api.bean.GardenPickResult
import com.cydanix.feature.echo.echo_api.databinding.FragmentGardenGameListBinding
import com.velneto.game.mining.component.GardenGameRootComponent
import com.velneto.game.mining.component.viewmodel.GardenGameRootComponentViewModel
import com.velneto.game.mining.databinding.ViewMiningGameStealAnimBinding
import com.velneto.game.mining.widget.artinum.ArtisticNumberView
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.kotlin_ext.HttpResult
import com.daltavia.core.common.kotlin_ext.awaitResponse
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.component.viewmodel.ComponentBinder
import app.config6.ConfigManager
import app.event.EmptyEventB
import app.common.convertPointToView
import item.GardenListItem
import item.GardenMainItem
import item.InviteNewItem
import item.TitleItem2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.log4.Logger2
import app.live.cpgift.NavManager
import app.network.ApiClient
import org.greenrobot.eventbus.ThreadMode
import app.guide.GardenGameDataRepository
import app.resid.ResourceIdsB
import app.router.Router2
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.coroutine2.Globals.ToastUtils
import app.coroutine2.launchCoroutine

/**
 * The fragment keeps its binding across view recreation, so the list, its listeners and the loaded
 * rows survive being detached and re-attached.
 */
class GardenGameListFragment : BaseFragment(true) {
    companion object {
        /**
         * These values select the icon and the number format in showFlyAnim and are passed by
         * playStealRedPackageAnim.
         */
        const val ANIM_TYPE_MINE = 0
        const val ANIM_TYPE_RED_PACKET = 1
    }

    private val TAG = "GardenGameListFragment"

    /**
     * The component is bound in onCreate, passed into GardenMainItem rows, has its viewModel
     * refreshed on pull-to-refresh, and receives both fly actions in initView.
     */
    private val rootComponent = GardenGameRootComponent()
    /**
     * This counter is reset to 1 by refreshData and advanced by one after each successful response
     * with has_more. For example, a refresh that returns has_more loads page 1 and leaves 2, so
     * the next load-more asks for page 2.
     */
    private var mFriendListPage = 1

    /**
     * The animator is created by the first showFlyAnim call and reused for every later animation.
     */
    private var flyAnim: FloatingViewAnimator? = null

    var mBinding: FragmentGardenGameListBinding? = null

    /**
     * The job holds the pick state collector. It is cancelled before each relaunch, so the scroll
     * listener never leaves more than one collector running.
     */
    private var miningGameNotifyJob: Job? = null

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps teen mode events arriving for the
        // whole fragment lifetime, not just while a view exists.
        EventBusUtil.register(this)
        ComponentBinder.bind(rootComponent, requireContext(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only on the first call, so initView (adapter, actions, scroll
        // listener and first load) runs once per fragment instance; later calls return the same
        // root.
        if (mBinding == null) {
            mBinding = FragmentGardenGameListBinding.inflate(inflater, container, false)
            initView()
        }

        // The tag is rewritten on every call. It is null when there are no arguments and 0 when
        // the key is missing.
        mBinding?.root?.tag = arguments?.getInt("fragment_type")
        return mBinding?.root
    }

    private fun initView() {
        // The local copy lets the lambdas below use a non-null binding without re-reading the
        // field.
        val mBinding = mBinding
        if (mBinding != null) {
            initAdapter()
            mBinding.topView.initView(lifecycle)

            // After the mine flies into the top bar, the mine text shows the repository's current
            // gold count plus totalSize, so 120 current and 5 picked shows 125; the left layout
            // then pulses.
            rootComponent.flyGoldAction = { flyView, endView, totalSize ->
                mBinding.mineralFlyView.flyMineToV2(endView, flyView, mBinding.topView.binding.leftLayout)
                mBinding.topView.binding.textMine.text = (GardenGameDataRepository.getCurrentGameInfo().currentTotalGoldCount() + totalSize).toString()
                ViewAnimations.playPulseScale(mBinding.topView.binding.leftLayout).start()
            }
            // The red packet action only forwards the total and the target view; nothing happens
            // when redPackageFlyView is null.
            rootComponent.redPacketAction = { flyView, endView, totalSize ->
                mBinding.redPackageFlyView?.flyRedPackageTo(totalSize, endView)
            }

            initMiningGameNotify()
        }
        // The first page loads as soon as the view is built, and teen visibility is applied before
        // any event arrives.
        refreshData()
        initTeenModelLayoutVisible()
    }

    private fun initMiningGameNotify() {
        mBinding?.listView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only a LinearLayoutManager is handled; with any other manager the callback
                // returns silently.
                val layoutManager = mBinding?.listView?.layoutManager as? LinearLayoutManager ?: return
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                Logger2.info(TAG, "initMiningGameNotify onScrolled, dx:$dx, dy:$dy,firstVisibleItemPosition::$firstVisibleItemPosition")
                // onScrolled fires on every scroll step, so the collector is cancelled and
                // relaunched each time. When the first row is visible, the notify view is
                // dismissed and no collector is left running.
                if (firstVisibleItemPosition == 0) {
                    miningGameNotifyJob?.cancel()
                    mBinding?.notifyView?.dismiss()
                } else {
                    miningGameNotifyJob?.cancel()
                    miningGameNotifyJob = lifecycleScope.launchCoroutine {
                        // collect suspends until the job is cancelled, and it forwards each
                        // emitted state's isFull to the notify view along with the list.
                        GardenGameDataRepository.pickState.collect { state ->
                            mBinding?.let { binding ->
                                binding.notifyView.update(state.isFull, this@GardenGameListFragment, binding.listView)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    /**
     * The event is delivered on the main thread because the handler changes view visibility.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onTeenModelStateAlert(event: EmptyEventB) {
        initTeenModelLayoutVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding?.topView?.let { topView ->
            // Use the inset from the window as the top view's top margin
            ViewCompat.setOnApplyWindowInsetsListener(topView) { view, insets ->
                val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                // The status bar inset becomes the top margin, so the top bar sits below the
                // status bar and not under it.
                val params = view.layoutParams as? ViewGroup.MarginLayoutParams
                params?.topMargin = statusBarHeight
                view.layoutParams = params
                // The insets are returned unconsumed, so views later in the dispatch still receive
                // them.
                insets
            }
        }
    }

    private fun initAdapter() {
        val mBinding = mBinding ?: return
        // The first lambda handles pull-to-refresh: it also refreshes the root component's view
        // model and the coin view before reloading the list. The second lambda handles load-more.
        mBinding.refreshLayout.setListener({
            rootComponent.viewModel.refresh()
            mBinding.topView.updateCoinView(this@GardenGameListFragment)
            refreshData()
        }, {
            loadMoreData()
        })
        mBinding.listView.layoutManager = LinearLayoutManager(context)
        // The adapter is created once; both loaders feed it later through updateList.
        mBinding.listView.adapter = GardenGameListAdapter().apply {
            //偷取红包成功 播放奖励动画
            setListener(object : GardenGameListListener {
                override fun onStolenRedPackage(itemData: TtFriendListItemBean?, startPoint: Rect?) {
                    // Only a successful pick triggers the toast, the animation and the row update;
                    // a failed pick leaves the row unchanged.
                    lifecycleScope.launchCoroutine {
                        val result = pickGarden(itemData?.user_info?.id)
                        if (result is HttpResult.OnHttpSuccess) {
                            ToastUtils.showToast("偷取成功")
                            val data = result.data
                            // A missing value becomes 0, which makes playStealRedPackageAnim skip
                            // that reward's animation.
                            val goldVal = data?.gold_val ?: 0L
                            val redPacketVal = data?.red_packet ?: 0L
                            playStealRedPackageAnim(startPoint, goldVal, redPacketVal)
                            // The row is marked as stolen in place and only that row is rebound,
                            // without refetching the list.
                            itemData?.user_info?.had_steal = true
                            itemData?.let { notifyItemChangedByData(it) }
                        }
                    }
                }

                override fun onAgreeApply(itemData: TtFriendListItemBean?) {
                    lifecycleScope.launchCoroutine {
                        // On success, the whole list is reloaded from page 1 so the accepted
                        // relation shows its new state.
                        val result = paidRelation(itemData)
                        if (result is HttpResult.OnHttpSuccess) {
                            ToastUtils.showToast("已同意")
                            refreshData()
                        }
                    }
                }

                override fun onRecommendFriends() {
                    NavManager.instance.navigate(RecommendFriendRoomsFragment())
                }

                override fun onGetEnergy() {
                    val dialog = GameGetMorePowerDialog()
                    // After a successful claim, the list reloads so the title row shows the
                    // updated energy values.
                    dialog.onGetEnergy = {
                        ToastUtils.showToast("领取成功")
                        refreshData()
                    }
                    NavManager.instance.showDialog(dialog)
                }
            } )
        }
    }

    private fun initTeenModelLayoutVisible() {
        val userInfo = UserSession.instance.member
        // Only an explicit true counts as teen; a null or false is_young hides contentLayout.
        val isTeen = userInfo.is_young == true
        if(isTeen) {
            Router2.build3("/destroy/float/view").execute()
            mBinding?.contentLayout?.visibility = View.VISIBLE
        } else {
            mBinding?.contentLayout?.visibility = View.GONE
        }

        // The click listener is reinstalled on every call, replacing the previous one, and it
        // opens the teen password page in close mode.
        mBinding?.titleText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                Router2.build3("/member/setting/teen/password")
                    .addParameter("page_mode", "mode_close_teen")
                    .execute()
            }
        })
    }

    private suspend fun loadFriendList(page: Int): HttpResult<TtFriendListResponse> {
        return ApiClient.instance.getDefaultService(EchoApi::class.java).getRelationList(page).awaitResponse()
    }

    private fun loadMoreData() {
        lifecycleScope.launchCoroutine {
            val newGardenItems = mutableListOf<GardenListItem<*>>()
            // On failure the page counter is unchanged, so the next load-more retries the same
            // page. updateList still receives an empty list and the loading indicator is stopped.
            when (val result = loadFriendList(mFriendListPage)) {
                is HttpResult.OnHttpSuccess -> {
                    val data = result.data
                    val hasMore = data?.has_more == true
                    if (hasMore) {
                        mFriendListPage += 1
                        mBinding?.refreshLayout?.setLoadMoreEnable(true)
                    } else {
                        mBinding?.refreshLayout?.setLoadMoreEnable(false)
                    }
                    // A null list adds no rows, but the has_more handling above still applies.
                    newGardenItems.addAll(data?.list?.map { GardenListItem(it) } ?: emptyList())
                }
                else -> {}
            }

            val adapter = mBinding?.listView?.adapter as? GardenGameListAdapter
            // Load-more passes false and refreshData passes true; that flag is the only difference
            // in how the two paths hand rows to the adapter.
            adapter?.updateList(newGardenItems, false)
            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
        }
    }

    private fun refreshData() {
        lifecycleScope.launchCoroutine {
            val newGardenItems = mutableListOf<GardenListItem<*>>()
            // The main row is added unless garden_enable's switch is exactly true, so a missing
            // channel setting or switch still adds it.
            val channelSetting = ChannelConfigProvider.instance.getChannelSetting()
            val enableMainItem = channelSetting?.garden_enable?.switch == true
            if(!enableMainItem) {
                newGardenItems.add(GardenListItem(GardenMainItem(rootComponent)))
            }
            // The counter is reset before the request so that a later load-more continues right
            // after the first page.
            mFriendListPage = 1
            when (val result = loadFriendList(mFriendListPage)) {
                is HttpResult.OnHttpSuccess -> {
                    val data = result.data
                    val hasInitInviteNewItem = data?.has_invite_reward == true
                    if (hasInitInviteNewItem) {
                        newGardenItems.add(GardenListItem(InviteNewItem()))
                    }
                    val hasMore = data?.has_more == true
                    if (hasMore) {
                        mFriendListPage += 1
                        mBinding?.refreshLayout?.setLoadMoreEnable(true)
                    } else {
                        mBinding?.refreshLayout?.setLoadMoreEnable(false)
                    }
                    // The title row is added on every successful response, after the optional
                    // invite row and before the friend rows, with 0 for any missing energy value.
                    newGardenItems.add(GardenListItem(TitleItem2(data?.cur_vit ?: 0L, data?.total_vit ?: 0L)))
                    newGardenItems.addAll(data?.list?.map { GardenListItem(it) } ?: emptyList())
                }
                else -> {}
            }

            val adapter = mBinding?.listView?.adapter as? GardenGameListAdapter
            // If the request failed, the list is replaced with just the main row (when enabled),
            // or with nothing.
            adapter?.updateList(newGardenItems, true)
            mBinding?.refreshLayout?.stopRefreshAndLoadMore()
        }
    }

    /**
     * The width used for the end point is the number view's width plus a fixed 60 dp.
     */
    private fun getAnimViewWidth(it: ArtisticNumberView) = it.viewWidth + 60.dpToPx()

    /**
     * With no start rect nothing plays. The red packet waits 500 ms only when a gold animation
     * ran, so gold 30 with red 200 plays gold and then red; gold 0 with red 200 plays red at once.
     */
    private fun playStealRedPackageAnim(startPoint: Rect?, goldVal: Long, redPacketVal: Long) {
        lifecycleScope.launchCoroutine {
            if (startPoint != null) {
                if (goldVal > 0) {
                    showFlyAnim(ANIM_TYPE_MINE, goldVal, startPoint)
                }
                delay(if (goldVal > 0) 500L else 0L)
                if (redPacketVal > 0) {
                    showFlyAnim(ANIM_TYPE_RED_PACKET, redPacketVal, startPoint)
                }
            }
        }
    }

    private suspend fun paidRelation(itemData: TtFriendListItemBean?): HttpResult<ApiResult> {
        // The gift id comes from the module config; the fallback is used when the config or any
        // field along the path is missing.
        val audioTrystTriadicConfig = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val giftId = audioTrystTriadicConfig?.audio_tryst_triadic_config?.request_friends_gift_id ?: 947

        // Missing relation fields are sent as 0 or an empty string; target_uid may be sent as
        // null.
        return ApiClient.instance.getDefaultService(EchoApi::class.java).paidRelation(
            itemData?.relation?.target_uid,
            itemData?.relation?.type ?: 0,
            itemData?.relation?.scene_id ?: 0,
            itemData?.relation?.scene_type ?: "",
            giftId).awaitResponse()
    }

    private suspend fun pickGarden(id: String?): HttpResult<GardenPickResult> {
        return ApiClient.instance.getDefaultService(EchoApi::class.java).pickGarden(id).awaitResponse()
    }

    @SuppressLint("SetTextI18n")
    private fun showFlyAnim(
        type: Int,
        valNumber: Long,
        startPoint: Rect?
    ) {
        // The method does nothing if the binding or context is missing, or if the fragment is no
        // longer added.
        mBinding?.let { binding ->
            context?.let { context ->
                if (!isAdded) return
                // The view is inflated with the root only for its layout params and is not
                // attached here; the animator receives it together with the root.
                val itemBinding = ViewMiningGameStealAnimBinding.inflate(
                    LayoutInflater.from(context),
                    binding.root,
                    false
                )
                // Left-to-right direction is forced so the icon and number keep their order in
                // right-to-left locales.
                itemBinding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
                when (type) {
                    ANIM_TYPE_MINE -> {
                        itemBinding.avatar.setImageResource(ResourceIdsB.mineral_small)
                        // Mine amounts are shown raw with a plus sign, for example "+30", while
                        // red packet amounts go through MoneyFormatter.
                        itemBinding.numberView.setNumberText("+$valNumber")
                    }

                    ANIM_TYPE_RED_PACKET -> {
                        val formatMoney = MoneyFormatter.format(valNumber)
                        itemBinding.avatar.setImageResource(ResourceIdsB.red_packet_small)
                        itemBinding.numberView.setNumberText(formatMoney)
                    }
                }

                // The reward sound route is triggered once for each animated reward.
                Router2.build3("/mining/play/reward/sound").execute()
                showFlyAnim(itemBinding.root, startPoint, type, itemBinding.numberView)
            }
        }
    }

    private fun showFlyAnim(view: View, startPoint: Rect?, type: Int, numberView: ArtisticNumberView) {
        startPoint ?: return
        val mBinding = mBinding ?: return
        if (flyAnim == null) {
            flyAnim = FloatingViewAnimator()
        }
        // The animated view's right edge is aligned with the start rect's right edge. For example,
        // left 500, width 100 and an animation width of 250 gives 500 - 150 = 350, which ends at
        // 600.
        val endPointX = startPoint.left - (getAnimViewWidth(numberView) - startPoint.width())
        val endPoint = PointF(endPointX.toFloat(), startPoint.top.toFloat())
        // The control point sits 62 dp above the end point; both points are converted into the
        // root's coordinates before animating.
        val control = PointF(endPoint.x, endPoint.y - 62.dpToPx())
        flyAnim?.startAnimation(mBinding.root, view, convertPointToView(endPoint, mBinding.root), convertPointToView(control, mBinding.root)) {}
    }
}
