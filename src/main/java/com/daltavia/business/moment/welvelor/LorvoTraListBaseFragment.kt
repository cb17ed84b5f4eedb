package com.daltavia.business.moment.welvelor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.EventBus as EventBusManager
import app.paging.PagingState
import app.storage4.KvStoreManager
import app.welvelor.listener.LorvoTraItemListener
import com.daltavia.business.moment.databinding.FragmentLorvoTraListBinding
import com.daltavia.business.moment.welvelor.adapter.interfaces.ILorvoTraListStyleAdapter
import com.daltavia.business.moment.welvelor.bean.LorvoTraItemBean
import com.daltavia.business.moment.welvelor.vm.LorvoTraViewModel
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import im.MomentIMEvent
import kotlinx.coroutines.launch
import lobby.GameHallService
import lorvotra.config.LorvoTraConfig
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import session.UserSession

/**
 * One game's tables in the game hall; LorvoTraFragment keeps one per game tab. It lists the game's
 * lobby tables (/v1/game/lobby/list) in the game's list style, and a tap on a free seat sits the
 * member there, "准备" readies and "取消准备" un-readies (/v1/game/lobby/player_status, status 1
 * seated, 2 ready, as the rows show them). When every seat of the member's table is ready, the
 * hall shows the entering screen.
 */
class LorvoTraListBaseFragment : BaseImmersiveFragment() {
    private var mBinding: FragmentLorvoTraListBinding? = null
    private val mViewModel: LorvoTraViewModel by activityViewModels()

    private var mGameInfo: PagingState? = null
    private var mNeedShowGuide = false
    private var mNeedAutoSit = false
    private var mSessionId: String? = null
    private var mAdapter: ILorvoTraListStyleAdapter? = null

    /** The game type code of this tab (PagingState.maxCount, see LorvoTraConfig). */
    private val mGameTy: String?
        get() = mGameInfo?.maxCount?.toString()

    /** Must be called before the fragment is added. */
    fun bindData(gameInfo: PagingState?, needShowGuide: Boolean, needAutoSit: Boolean) {
        mGameInfo = gameInfo
        mNeedShowGuide = needShowGuide
        mNeedAutoSit = needAutoSit
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusManager.register(this)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The hall's menu mode ("all", "can_join", "gaming") filters the rows.
                mViewModel.selectMode.collect { mAdapter?.removeItem(it) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = FragmentLorvoTraListBinding.inflate(inflater, container, false)
            initView()
            loadList()
        }
        return mBinding?.root
    }

    private fun initView() {
        val binding = mBinding ?: return
        val adapter = LorvoTraConfig.createStyleAdapter(mGameInfo?.maxCount)
        adapter.setOnItemClickListener(mGameInfo)
        adapter.bindEventListener(object : LorvoTraItemListener {
            // A free seat was tapped: sit there.
            override fun onHallItemShow(position: Int, item: LorvoTraItemBean) {
                changeSeatStatus(item, position, 1)
            }

            // "准备"
            override fun onHallItemClick(position: Int, item: LorvoTraItemBean) {
                changeSeatStatus(item, item.getMySeatNum(), 2)
            }

            // "取消准备"
            override fun onHallItemLongClick(position: Int, item: LorvoTraItemBean) {
                changeSeatStatus(item, item.getMySeatNum(), 1)
            }
        })
        mAdapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
            override fun onRefresh() {
                refresh()
            }
        })
    }

    private fun loadList() {
        mBinding?.loadingView?.show()
        mViewModel.fetchGameList(mSessionId, mGameTy, refresh = mNeedShowGuide) { success, response ->
            val binding = mBinding ?: return@fetchGameList
            binding.loadingView.hide()
            binding.refreshLayout.stopRefresh()
            if (!success) return@fetchGameList
            response?.session_id?.let { mSessionId = it }
            GameHallService.enterLorvoTraLobby(mSessionId, mGameTy)
            mAdapter?.setData(response?.lobby_rooms)
            binding.listText.visibility = if (response?.lobby_rooms.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (mNeedShowGuide) {
                val store = KvStoreManager.getStore()
                mAdapter?.showSeatGuide(
                    response?.guide_lobby_id,
                    response?.guide_seat_id,
                    store.getBoolean("has_show_seat_guide"),
                    store.getBoolean("has_show_ready_guide")
                )
            }
            // auto_sit (from the hall invitation): the member is seated at the seat the list names.
            if (mNeedAutoSit) {
                mNeedAutoSit = false
                val lobbyId = response?.guide_lobby_id
                val item = response?.lobby_rooms?.firstOrNull { it.lobby_id?.toLongOrNull() == lobbyId }
                if (item != null && response.guide_seat_id != null) {
                    changeSeatStatus(item, response.guide_seat_id, 1)
                }
            }
        }
    }

    private fun changeSeatStatus(item: LorvoTraItemBean, seatId: Int?, status: Int) {
        mViewModel.joinGameRoom(mSessionId, mGameTy, item.lobby_id?.toLongOrNull(), seatId, status) { _, room ->
            room?.let { mAdapter?.updateItem(it) }
        }
    }

    /** Loads the tables again (the tab was selected again). */
    fun refresh() {
        loadList()
    }

    /** Whether the member is ready (or playing) at one of this game's tables. */
    fun isSelfReady(): Boolean = mAdapter?.containsItem(UserSession.getUserId()) == true

    /** The hall closes: the member leaves the seat held at this game's tables. */
    fun exitLorvoTra() {
        val userId = UserSession.getUserId()
        val item = mAdapter?.getSelectedItems()?.firstOrNull { bean ->
            bean?.players?.any { it?.user_id == userId } == true
        } ?: return
        mViewModel.joinGameRoom(mSessionId, mGameTy, item.lobby_id?.toLongOrNull(), item.getMySeatNum(), 0)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(messageEvent: MomentIMEvent) {
        val bean = messageEvent.bean ?: return
        if (bean.msgType != "LOBBY_MODIFIED") return
        val lobby = bean.lobby ?: return
        if (mAdapter?.findPositionById(lobby.lobby_id) == -1) return
        mAdapter?.updateItem(lobby)
        // Every seat of the member's table is taken and ready: the hall shows the entering screen.
        val players = lobby.players
        val selfIn = players?.any { it?.user_id == UserSession.getUserId() } == true
        if (selfIn && players?.all { !it?.user_id.isNullOrEmpty() && it?.status == 2 } == true) {
            mViewModel.setSelfEnterGaming(true, mGameInfo?.maxCount, mSessionId, mGameInfo?.startIndex ?: 0, lobby)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.unregister(this)
    }
}
