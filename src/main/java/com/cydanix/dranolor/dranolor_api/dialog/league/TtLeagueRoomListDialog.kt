/*
 * Shows a bottom dialog of room lists split into tabs, one TtLeagueRoomListInnerFragment per tab,
 * each created with its own numeric argument. A horizontal RecyclerView of tabs and a ViewPager of
 * pages drive each other, so picking a tab or swiping a page keeps both on the same position. On
 * the first view creation it also asks the server for a member room count of the current league or
 * family room and posts the result on EventBus. The dialog stays registered on EventBus from
 * onCreate to onDestroy, so a close event can dismiss it.
 */
package com.cydanix.dranolor.dranolor_api.dialog.league

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.api.service.DranoLorApi
import app.base2.EventBus
import app.live.room.DranoLorState
import app.model.FamilyCountBean
import app.net.request.ResponseCallback
import app.network.ApiClient
import com.cydanix.core.common.data.live.PublicLiveRoomListBean
import com.cydanix.dranolor.dranolor_api.databinding.TtDialogPublicLiveLeagueRoomListBinding
import com.daltavia.core.common.adapter.SimplePagerAdapter
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.adapter.UikitListTabAdapter
import com.daltavia.core.uikit.bean.UikitTabItem
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.base2.CloseEvent as CloseRoomListEvent
import retrofit2.Call as ApiCall
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode

class TtLeagueRoomListDialog : BaseBottomDialogFragment() {
    /** 视图绑定处理 **/
    private var mBinding: TtDialogPublicLiveLeagueRoomListBinding? = null

    /**
     * Rebuilt by initTabs in the same order as the tab list, so a pager position always equals the
     * matching tab position.
     */
    private var fragments: MutableList<TtLeagueRoomListInnerFragment> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so tabs are built and the count is requested
        // once per dialog instance; later calls return the same root.
        if (mBinding == null) {
            mBinding = TtDialogPublicLiveLeagueRoomListBinding.inflate(inflater, container, false)
            initView()
            refreshMemberRoomCount()
        }
        return mBinding?.root
    }

    private fun initTabs() {
        val tabs = mutableListOf<UikitTabItem>()
        fragments.clear()
        // A missing live room or ext yields null, which counts as false, so the extra first tab is
        // added in that case too.
        val isSelfFamilyCreated = DranoLorState.instance.liveRoom?.ext?.isSelfCreateFamily()
        val isOfficialRoom = !(isSelfFamilyCreated ?: false)
        // When true the first tab is selected; otherwise the next tab becomes position 0 and is
        // selected instead through tab_selected = !isOfficialRoom.
        if (isOfficialRoom) {
            fragments.add(TtLeagueRoomListInnerFragment.newInstance(24))
            val tab = UikitTabItem()
            tab.name = "组CP房"
            tab.tab_selected = true
            tabs.add(tab)
        }

        fragments.add(TtLeagueRoomListInnerFragment.newInstance(20))
        val tab = UikitTabItem()
        tab.name = "娱乐房"
        tab.tab_selected = !isOfficialRoom
        tabs.add(tab)

        fragments.add(TtLeagueRoomListInnerFragment.newInstance(30))
        val tab2 = UikitTabItem()
        tab2.name = "KTV"
        tab2.tab_selected = false
        tabs.add(tab2)

        fragments.add(TtLeagueRoomListInnerFragment.newInstance(50))
        val tab3 = UikitTabItem()
        tab3.name = "官宣CP房"
        tab3.tab_selected = false
        tabs.add(tab3)
        // A fifth or fourth page only for league rooms; both counts depend on the earlier branch.
        if (DranoLorState.instance.liveRoom?.isLeagueRoom() == true) {
            fragments.add(TtLeagueRoomListInnerFragment.newInstance(22))
            val tab4 = UikitTabItem()
            tab4.name = "家族派对"
            tab4.tab_selected = false
            tabs.add(tab4)
        }
        // Without an attached context the adapter is null, so the strip gets no adapter and no tab
        // listener.
        val adapter = context?.let {
            UikitListTabAdapter(
                it,
                tabs
            )
        }
        mBinding?.recyclerView?.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding?.recyclerView?.adapter = adapter
        // Tab clicks move the pager, and onPageSelected below moves the strip back, keeping them
        // in step in both directions.
        adapter?.setOnTabSelectedListener { position, item ->
            mBinding?.pager?.currentItem = position
        }

        mBinding?.pager?.adapter =
            SimplePagerAdapter(childFragmentManager, fragments)
        mBinding?.pager?.setCurrentItem(0, false)
        mBinding?.pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                (mBinding?.recyclerView?.adapter as? UikitListTabAdapter)?.selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun initView() {
        initTabs()
    }

    private fun refreshMemberRoomCount() {
        // "0" marks that the room is not of that kind; the server receives both ids.
        val leagueId = if (DranoLorState.instance.liveRoom?.isLeagueRoom() == true) {
            DranoLorState.instance.liveRoom?.id
        } else {
            "0"
        }
        val familyId = if (DranoLorState.instance.liveRoom?.isFamilyRoom() == true) {
            DranoLorState.instance.liveRoom?.id
        } else {
            "0"
        }
        // A room that is neither league nor family sends no request and posts no count.
        if (leagueId == "0" && familyId == "0") {
            return
        }
        // The call may be null, in which case nothing is enqueued; otherwise the request runs
        // asynchronously and reports through MemberCountCallback.
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .getLeagueMemberRoomList(null, leagueId, familyId, 1)
            ?.apply {
                enqueue(MemberCountCallback(familyId))
            }
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onDestroy() {
        super.onDestroy()

        EventBus.unregister(this)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveCloseEvent(event: CloseRoomListEvent) {
        // Dismisses with state loss allowed because the event can arrive after the fragment state
        // is saved.
        if (dialog != null && dialog?.isShowing == true) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * A nested class without inner, so it keeps no reference to the dialog, only the family id
     * used to label the result.
     */
    class MemberCountCallback(private val familyId: String?) :
        ResponseCallback<PublicLiveRoomListBean?>() {
        override fun onSuccess(
            call: ApiCall<ResponseBaseBean<PublicLiveRoomListBean?>>,
            bean: PublicLiveRoomListBean?
        ) {
            // A null bean or count gives 0; for example a family room with id "7" and no body
            // posts FamilyCountBean(0, true).
            val memberCount = bean?.count ?: 0
            val isFamily = familyId != "0"
            EventBus.post(FamilyCountBean(memberCount, isFamily))
        }

        /**
         * Only onSuccess posts an event; error and failure responses leave listeners without a
         * count.
         */
        override fun onError(
            call: ApiCall<ResponseBaseBean<PublicLiveRoomListBean?>>,
            result: ApiResult?
        ) {
        }

        override fun onFail(
            call: ApiCall<ResponseBaseBean<PublicLiveRoomListBean?>>,
            throwable: Throwable
        ) {
        }

    }
}
