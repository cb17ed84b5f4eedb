/*
 * Lists the rooms returned for the current live room and lets the user pick one. Loading runs on
 * every resume through the presenter, whose showFamilyList callback stores the full result and
 * derives the shown subset from the search text. The search box is debounced and filters that
 * stored list locally by exact id or pretty_id, without a new request. Tapping a room posts it on
 * the event bus and leaves the screen.
 */
package com.cydanix.dranolor.dranolor_api.pk.ui

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.EventBus
import event.ConfessionSendData
import app.family2.FamilyListPresenter
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import app.log4.Logger2
import app.router.Router2
import app.util.dpToPx
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.databinding.FragmentPkSelectRoomListBinding
import com.cydanix.dranolor.dranolor_api.pk.adapter.PKSelectFamilyListAdapter
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.photo.album.decoration.SpaceItemDecoration
import family.FamilyListView

class PKSelectRoomListFragment : BaseImmersiveFragment(), FamilyListView {

  private val TAG: String = PKSelectRoomListFragment::class.java.simpleName
  /**
   * Inflated only once in onCreateView, so views, presenter and listeners survive view recreation
   * and are never set up twice.
   */
  private var mBinding: FragmentPkSelectRoomListBinding? = null
  private var mAdapter: PKSelectFamilyListAdapter? = null
  private var mPresenter: FamilyListPresenter? = null
  /**
   * Last non-null list from the presenter; mRealShowRoomList is the filtered copy handed to the
   * adapter.
   */
  private val mCurrentRoomList = arrayListOf<DranoLorRoom>()
  private val mRealShowRoomList = arrayListOf<DranoLorRoom>()
  /**
   * Main-looper handler used only to delay and cancel searchRunnable.
   */
  private val mSearchHandler = Handler(Looper.getMainLooper())


  private fun initListeners() {
    mBinding?.refreshLayout?.setListener({
      refreshData()
    })
    mBinding?.searchInput?.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Each keystroke cancels the pending search and schedules a new one 300 ms later, so
        // quickly typing five characters runs a single search on the final text.
        mSearchHandler.removeCallbacks(searchRunnable)
        mSearchHandler.postDelayed(searchRunnable, 300)
      }

      override fun afterTextChanged(s: Editable?) {}
    })
  }

  private fun initView() {
    val liveRoom = DranoLorState.instance.getLiveRoom()

    val liveMode = liveRoom?.mode
    // Live mode 22 picks the family title; a null or other mode picks the alliance title.
    mBinding?.titleBar?.setMiddleTitle(if(liveMode != null && liveMode == 22 ) "家族列表" else "联盟列表")?.leftImg?.setOnClickListener {
      NavManager.instance.popBackStack()
    }
    mBinding?.titleBar?.setBarBackgroundColor(android.R.color.transparent)
    mBinding?.titleBar?.middleTxt?.typeface = Typeface.DEFAULT_BOLD
    mBinding?.titleBar?.setBottomDivideWithVisibility(View.GONE)
    // Falls back to resource id 0 when the route result is not an Int.
    mBinding?.imageFirst?.setImageResource(
      (Router2.build("/cydanix/top/bg").navigate() as? Int) ?: 0
    )
    mBinding?.refreshLayout?.setRefreshEnable(true)
    mBinding?.refreshLayout?.setLoadMoreEnable(false)
  }

  private fun refreshData() {
    // Passes a null id when there is no live room; results arrive asynchronously in
    // showFamilyList.
    mPresenter?.loadFamilyList(DranoLorState.instance.getLiveRoom()?.id)
  }

  private val searchRunnable = object : Runnable {
    override fun run() {
      val searchContent =
        mBinding?.searchInput?.text?.toString()
      // Empty text restores the whole list and returns early; otherwise only the first exact match
      // on id or pretty_id is kept, so at most one room is shown.
      val targetRoom: DranoLorRoom? = if (searchContent.isNullOrEmpty()) {
        mRealShowRoomList.clear()
        mRealShowRoomList.addAll(mCurrentRoomList)
        mAdapter?.replaceRooms(mRealShowRoomList)
        showEmptyData()
        return
      } else {
        //查找家族Id
        mCurrentRoomList.firstOrNull { it.id == searchContent || it.pretty_id == searchContent }
      }
      mRealShowRoomList.clear()
      if (targetRoom != null) {
        mRealShowRoomList.add(targetRoom)
      }
      Logger2.info(TAG, "searchRunnable::mRealShowRoomList::" + mRealShowRoomList.size)
      mAdapter?.replaceRooms(mRealShowRoomList)
      showEmptyData()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    if (mBinding == null) {
      mBinding = FragmentPkSelectRoomListBinding.inflate(inflater, container, false)
      mPresenter = FamilyListPresenter(this)
      initView()
      initListeners()
    }
    return mBinding?.root
  }

  override fun onResume() {
    super.onResume()
    refreshData()
  }

  override fun showFamilyList(success: Boolean, roomList: List<DranoLorRoom?>?) {
    // A null list keeps the previous rooms, but refresh indicators are still stopped and the
    // filter is reapplied.
    if (roomList != null) {
      mCurrentRoomList.clear()
      mCurrentRoomList.addAll(roomList.filterNotNull())
    }
    mBinding?.refreshLayout?.finishRefresh()
    mBinding?.refreshLayout?.finishLoadMore()
    val searchContent =
      mBinding?.searchInput?.text?.toString()
    // Same rule as searchRunnable, so a refresh keeps the current search applied to the new data.
    if (searchContent.isNullOrEmpty()) {
      mRealShowRoomList.clear()
      mRealShowRoomList.addAll(mCurrentRoomList)
    } else {
      mRealShowRoomList.clear()
      val targetRoom = mCurrentRoomList.firstOrNull { it.id == searchContent || it.pretty_id == searchContent }
      if (targetRoom != null) {
        mRealShowRoomList.add(targetRoom)
      }
    }
    Logger2.info(TAG, "showFamilyList::mRealShowRoomList::" + mRealShowRoomList.size)
    // Adapter, layout manager and spacing decoration are created only on the first result;
    // repeating addItemDecoration on later results would stack the 8 dp gaps.
    if (mAdapter == null) {
      val liveRoom = DranoLorState.instance.getLiveRoom()
      mAdapter = PKSelectFamilyListAdapter(liveRoom?.mode == 22)
      mAdapter?.setOnItemClickListener(RoomClickListener())
      mBinding?.roomList?.layoutManager =
        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
      mBinding?.roomList?.addItemDecoration(
        SpaceItemDecoration(
          dpToPx(8), 0
        )
      )
      mBinding?.roomList?.adapter = mAdapter
    }
    mAdapter?.replaceRooms(mRealShowRoomList)
    showEmptyData()
  }

  private fun showEmptyData() {
    // The empty label shows whenever the adapter has no rooms, including a search with no match.
    mBinding?.textFirst?.visibility =
      if (mAdapter?.rooms.isNullOrEmpty()) View.VISIBLE else View.GONE
  }


  /**
   * Nested rather than inner, so it holds no fragment reference; it posts the tapped room, which
   * may be null, then pops the back stack.
   */
  class RoomClickListener : PKSelectFamilyListAdapter.OnItemClickListener {
    override fun onItemClick(room: DranoLorRoom?) {
      EventBus.post(ConfessionSendData(room))
      NavManager.instance.popBackStack()
    }
  }
}
