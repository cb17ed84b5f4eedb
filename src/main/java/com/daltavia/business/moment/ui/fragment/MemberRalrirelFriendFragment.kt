/*
 * Shows a member's close-friend entries as a three-column grid, loaded through
 * MemberRalrirelFriendViewModel for targetId. onStart attaches the LiveData observers and then
 * calls loadData. Each response replaces ralrirelFriends, which then goes through updateMasterView
 * when the signed-in member is targetId, or through updateObjectiveView otherwise, before it
 * reaches the adapter. That shared list is also read by the span lookup and the item decoration,
 * so it has to be reordered before setItems. EventBus events and a successful unlock purchase both
 * lead back to loadData.
 */
package com.daltavia.business.moment.ui.fragment

import app.services.ServiceLocator
import app.coroutine2.Globals.ToastUtils
import app.event.CharmRankBean
import app.event.UnreadApplyEvent
import app.image2.ImageLoader
import app.base2.EventBus as EventBusManager
import app.live.cpgift.NavManager
import app.moment.tracking.MomentTracker
import app.resources3.DrawableIds
import app.router.Router2
import app.tracking3.TrackEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.ralrirel.RalrirelFriendBean
import com.cydanix.core.common.data.ralrirel.RalrirelFriendExpendBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.dpToPx
import com.daltavia.business.moment.databinding.FragmentMemberRalrirelFriendBinding
import com.daltavia.business.moment.ui.adapter.RalrirelFriendAdapter
import com.daltavia.business.moment.ui.decoration.RalrirelGridItemDecoration
import com.daltavia.business.moment.viewmodel.MemberRalrirelFriendViewModel
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseFragment
import session.UserSession
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Owner or visitor mode is chosen by comparing the signed-in member id with targetId. targetId
 * must therefore be assigned before the first onCreateView.
 */
class MemberRalrirelFriendFragment : BaseFragment() {

    // 成员属性
    var fromPage: String = ""
    var intimacyNum: Int? = 0
    /**
     * Kept across view recreation, so a later onCreateView returns the same root without inflating
     * again.
     */
    var mBinding: FragmentMemberRalrirelFriendBinding? = null
    var ralrirelFriendViewModel: MemberRalrirelFriendViewModel? = null
    var ralrirelFriendAdapter: RalrirelFriendAdapter? = null
    /**
     * Latest response; supplies free_position_num, can_unlock and unlock_money, including the
     * price shown in the unlock dialog.
     */
    var mRalrirelFriendExpendBean: RalrirelFriendExpendBean? = null
    var targetMember: Member? = null
    var targetId: String? = null
    /**
     * Working list, cleared and refilled on every expendLiveData emission and mutated in place.
     * The adapter receives this same instance through setItems.
     */
    var ralrirelFriends = arrayListOf<RalrirelFriendBean>()

    // 生命周期方法
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.register(this)
        // Registered here and unregistered in onDestroy, so the subscribers below stay active
        // between view destruction and onDestroy.
        EventBusManager.register(this)
        // fromPage is read here, so it must be set before onCreate; only "moment_detail" switches
        // to immersive mode with dark status and navigation bars.
        if (fromPage == "moment_detail") {
            setImmersive(true)
            setLightStatus(false)
            setLightNavbar(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (ralrirelFriendViewModel == null) {
            // Scoped to this fragment, so the ViewModel survives view recreation as long as the
            // fragment does.
            ralrirelFriendViewModel = ViewModelProvider(this)[MemberRalrirelFriendViewModel::class.java]
        }

        // initView and initListener run only on first inflation, so the owner/visitor layout is
        // fixed for the binding's lifetime; bindStaticImg runs on every call.
        if (mBinding == null) {
            mBinding = FragmentMemberRalrirelFriendBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        
        bindStaticImg()
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // Observers are attached before loadData so the result of the request finds them in place.
        addDataObserver()
        loadData()
    }

    // 核心业务方法
    private fun initView() {
        if (mBinding == null) {
            return
        }

        if (UserSession.userInfo.member.id == targetId) {
            initMasterView()
        } else {
            initObjectiveView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateRalrirel(event: CharmRankBean) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUnReadNumber(applyUnReadNumEvent: UnreadApplyEvent) {
        // The pending-apply badge applies only to the owner's own page.
        if (UserSession.userInfo.member.id == targetId) {
            // A null count is treated as 0, which hides the badge.
            val num = applyUnReadNumEvent.unReadNum.intimacy_apply_unread ?: 0
            mBinding?.firstTextView?.apply {
                if (num > 0) {
                    visibility = View.VISIBLE
                    // For example, 5 shows "5" and 100 or more shows "99+"; the raw field is
                    // non-null here because num > 0.
                    text = if (num < 100) applyUnReadNumEvent.unReadNum.intimacy_apply_unread.toString() else "99+"
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun loadData() {
        // targetId is passed even when null; the ViewModel decides what that loads.
        ralrirelFriendViewModel?.loadRalrirelFriendExpend(targetId)
    }

    private fun bindStaticImg() {
        // Skips loading when the fragment is not attached to a context.
        if (context == null) {
            return
        }

        mBinding?.run {
            ImageLoader.loadResource(
                imageView,
                DrawableIds.ralrirelStaticImg
            )
        }
    }

    private fun initListener() {
        // This entry to the apply list is visible only in owner mode; initObjectiveView hides it.
        mBinding?.linearLayout?.setOnClickListener {
            NavManager.navigateWithDefaults(MemberRalrirelFriendApplyFragment.newInstance())
        }
    }

    private fun initMasterView() {
        if (mBinding == null) {
            return
        }
        
        mBinding?.linearLayout?.visibility = View.VISIBLE
        initRalrirelFriendsView()
    }

    private fun initObjectiveView() {
        if (mBinding == null) {
            return
        }
        
        mBinding?.linearLayout?.visibility = View.GONE
        initRalrirelFriendsView()
    }

    private fun initRalrirelFriendsView() {
        if (mBinding == null) {
            return
        }

        // Three vertical columns, matching the column count passed to RalrirelGridItemDecoration.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Position 0 spans all 3 columns only when the first entry is an intimacy
                // relation; every other cell takes 1 span. This reads ralrirelFriends at layout time,
                // so the list has to be reordered before setItems.
                override fun getSpanSize(position: Int): Int {
                    /*
                     * 亲密关系且其位于排序首位时占满一行
                     * */
                    return if (position == 0 && ralrirelFriends.isNotEmpty() && ralrirelFriends[0].intimacy_relation == 1) {
                        3
                    } else {
                        1
                    }
                }
            }
        }
        // At this point the list is usually still empty; the decoration is rebuilt again after
        // each load.
        updateItemDecoration()
        mBinding?.recyclerView?.layoutManager = gridLayoutManager
        // The second argument is true only when the viewer is targetId, here compared through
        // UserSession.getUserId().
        ralrirelFriendAdapter = RalrirelFriendAdapter(requireContext(), UserSession.getUserId() == targetId).also {
            mBinding?.recyclerView?.adapter = it
        }
        ralrirelFriendAdapter?.setListener {
            // Underage members get a toast and no dialog, matching updateMasterView, which never
            // adds the unlock tile for them.
            if (UserSession.userInfo.member.is_young == true) {
                ToastUtils.makeTextToast("未成年人不允许使用此功能")
                return@setListener
            }
            
            HintDialogFactory.showCommonDialog {
                // Uses the price from the latest response, or 0 if nothing has loaded yet.
                setTitle("确定花费${mRalrirelFriendExpendBean?.unlock_money ?: 0L}" + "金币解锁密友位吗？")
                setContentSecondary("确定")
                setNegativeLabel("我再想想")
                
                setOnCancelListener {
                    // The purchase runs in the listener set via setOnCancelListener, which is
                    // tracked with button content "confirm". Success comes back through
                    // roseBuySuccessLiveData.
                    ralrirelFriendViewModel?.buyRose(targetId)
                    
                    // 选中确认，神策埋点，事件名称：common_popup_click
                    TrackEvent("common_popup_click").apply {
                        put("\$title", "MemberRalrirelFriendFragment")
                        put("popup_type", "add_position")
                        put("popup_button_content", "confirm")
                        // If no MomentTracker is registered, the event is built but not sent.
                        ServiceLocator.get(MomentTracker::class.java)?.track(this)
                    }
                }
                
                setOnNegativeListener {
                    // 选中取消，神策埋点，事件名称：common_popup_click
                    TrackEvent("common_popup_click").apply {
                        put("\$title", "MemberRalrirelFriendFragment")
                        put("popup_type", "add_position")
                        put("popup_button_content", "later")
                        ServiceLocator.get(MomentTracker::class.java)?.track(this)
                    }
                }
            }
            // 打开特定弹窗，神策埋点，事件名称：common_popup_expose
            TrackEvent("common_popup_expose").apply {
                put("\$title", "MemberRalrirelFriendFragment")
                put("popup_type", "add_position")
                ServiceLocator.get(MomentTracker::class.java)?.track(this)
            }
        }
    }

    private fun updateItemDecoration() {
        val isMasterInfo =
            ralrirelFriends.isNotEmpty() && ralrirelFriends[0].intimacy_relation == 1
        // Rebuilt on every refresh because it captures ralrirelFriends.size and whether the first
        // item is the intimacy slot. Both change after each load.
        val itemDecoration = RalrirelGridItemDecoration(
            isMasterInfo,
            3, ralrirelFriends.size, 104.dpToPx(), 8.dpToPx()
        )

        // In the shown code only this method adds decorations, so removing index 0 drops the
        // previous one and keeps offsets from stacking.
        if ((mBinding?.recyclerView?.itemDecorationCount ?: 0) > 0) {
            mBinding?.recyclerView?.removeItemDecorationAt(0)
        }
        mBinding?.recyclerView?.addItemDecoration(itemDecoration)
    }

    private fun updateMasterView() {
        if (mBinding == null) {
            return
        }
        
        var isRalrirel = false
        var ralrirelIndex = -1
        // The loop keeps the last match; intimacy entries at 2 and 4 give ralrirelIndex 4.
        ralrirelFriends.forEachIndexed { index, item ->
            if (item.intimacy_relation == 1) {
                isRalrirel = true
                ralrirelIndex = index
            }
        }
        
        // With no intimacy entry, a slot built from the signed-in member's own profile is placed
        // first, so the full-width first row always exists for the owner.
        if (!isRalrirel) { // 添加自己为亲密关系位
            RalrirelFriendBean().apply {
                intimacy_relation = 1
                val self = UserSession.userInfo.member
                self_user = RalrirelFriendBean.User(
                    self.age,
                    self.avatar,
                    self.created_at,
                    self.id,
                    self.nickname,
                    self.sex
                )
                ralrirelFriends.add(0, this)
            }
        } else if (ralrirelIndex != 0) { // 调整亲密关系位至首位
            // Moves the found entry to the front, where the span lookup expects it.
            val ralrirelOrder = ralrirelFriends.removeAt(ralrirelIndex)
            ralrirelFriends.add(0, ralrirelOrder)
        }
    
        // 添加空位
        repeat(mRalrirelFriendExpendBean?.free_position_num ?: 0) {
            RalrirelFriendBean().apply {
                relation_type = -1
                ralrirelFriends.add(this)
            }
        }
    
        // 去除多余的亲密关系位
        ralrirelFriends.filterIndexed { index, item ->
            !(item.intimacy_relation == 1 && index > 0)
        }.also {
            ralrirelFriends.clear()
            ralrirelFriends.addAll(it)
        }
        
        // 添加可解锁密友位
        if ((mRalrirelFriendExpendBean?.can_unlock ?: false) && UserSession.userInfo.member.is_young != true) {
            RalrirelFriendBean().apply {
                isUnLockItem = true
                unlock_money = mRalrirelFriendExpendBean?.unlock_money ?: 0L
                ralrirelFriends.add(this)
            }
        }

        // The decoration is rebuilt after all reshaping, so its count includes placeholders and
        // the unlock tile.
        updateItemDecoration()
        ralrirelFriendAdapter?.setItems(ralrirelFriends)
    }

    private fun updateObjectiveView() {
        if (mBinding == null) {
            return
        }
        
        // scrollView is shown only when the member has no entries; frameLayout, which holds the
        // grid, is shown otherwise.
        mBinding?.scrollView?.apply {
            visibility =
                if (ralrirelFriends.isNotEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        mBinding?.frameLayout?.apply {
            visibility =
                if (ralrirelFriends.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
        
        // Holds the index of the last intimacy entry, or -1 when there is none.
        var isRalrirel = -1
        ralrirelFriends.forEachIndexed { index, item ->
            if (item.intimacy_relation == 1) {
                isRalrirel = index
            }
        }

        // Index 0 needs no move, so only positive indices are relocated.
        if (isRalrirel > 0) {
            val ralrirel = ralrirelFriends.removeAt(isRalrirel)
            ralrirelFriends.add(0, ralrirel)
        }

        // With an intimacy entry the grid starts flush at the top; without one it is pushed down
        // 15dp. Reassigning layoutParams makes the change take effect.
        mBinding?.recyclerView?.layoutParams =
            (mBinding?.recyclerView?.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                if (isRalrirel > -1) {
                    it.topMargin = 0
                } else {
                    it.topMargin = 15.dpToPx()
                }
            }
        
        // Drops any intimacy entry after the first, as in updateMasterView; visitors get no
        // placeholders or unlock tile.
        ralrirelFriends.filterIndexed { index, item ->
            !(item.intimacy_relation == 1 && index > 0)
        }
            .also {
                ralrirelFriends.clear()
                ralrirelFriends.addAll(it)                
            }

        updateItemDecoration()
        ralrirelFriendAdapter?.setItems(ralrirelFriends)
    }

    // 数据观察相关
    private fun addDataObserver() {
        // Every emission rebuilds the list from scratch; null or empty items leave it empty, which
        // in owner mode still yields the self slot.
        ralrirelFriendViewModel?.expendLiveData?.observeLiveData(
            false,
            viewLifecycleOwner
        ) {
            mRalrirelFriendExpendBean = it
            ralrirelFriends.clear()
            it.items?.let { items ->
                if (items.size > 0) {
                    ralrirelFriends.addAll(items)
                }
            }
            
            if (UserSession.userInfo.member.id == targetId) {
                updateMasterView()
            } else {
                updateObjectiveView()
            }
        }
        ralrirelFriendViewModel?.roseBuySuccessLiveData?.observeLiveData(
            false,
            viewLifecycleOwner
        ) {
            // Only a true result reloads; the fresh data arrives through expendLiveData above.
            if (it) loadData()
        }
    }

    companion object {
        const val TAG = "MemberRalrirelFriendFragment"
    }
}
