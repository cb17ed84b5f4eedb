/*
 * Shows a paged list of shared song menus loaded from MusicApi and lets the user open a menu's
 * details or add it to the current live room. onCreateView builds the view, wires the refresh
 * listeners and adapter in initView, then loads page 1. Responses write into mList, the same list
 * the adapter holds, and the screen updates through notifyDataSetChanged.
 */
package com.cydanix.dranolor.dranolor_api.music

import app.net.request.request

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dranolor.dranolor_api.bean.music.SharedMusic
import com.cydanix.dranolor.dranolor_api.bean.music.SongOperationBody
import com.cydanix.dranolor.dranolor_api.databinding.FragmentMusicShareListBinding
import com.cydanix.dranolor.dranolor_api.dialog.music.SharedMusicDetailDialog
import com.cydanix.dranolor.dranolor_api.music.adapter.PublicLiveSharedMusicListAdapter
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.api.service.MusicApi
import app.base2.EventBus
import app.coroutine2.SafeIntParser
import app.coroutine2.Globals.ToastUtils
import app.dranolor.mic.DranoLorMicManager
import app.live.room.DranoLorState
import app.model.AutoPlayBean
import app.net.request.enqueueCall
import app.network.ApiClient

class MusicShareListFragment : BaseImmersiveFragment() {
    /**
     * Next page for load-more. It is reset to 1 on create and on refresh, and stepped back only
     * when the failing request is the latest page.
     */
    private var mPage = 1
    var mBinding: FragmentMusicShareListBinding? = null
    var mAdapter: PublicLiveSharedMusicListAdapter? = null
    /**
     * The adapter gets this list instance in initView, so it must be changed in place, not
     * replaced.
     */
    var mList: MutableList<SharedMusic> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across onCreateView calls, so a recreated view reuses the layout
        // that was already inflated.
        if (mBinding == null) {
            mBinding = FragmentMusicShareListBinding.inflate(inflater, container, false)
            // The root's tag holds the "fragment_type" argument, or -1 when there are no
            // arguments.
            mBinding?.root?.tag = arguments?.getInt("fragment_type", -1) ?: -1
        }
        initView()
        mPage = 1
        getSharedMusicFromServer(1)
        return mBinding?.root
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun getSharedMusicFromServer(page: Int) {
        ApiClient.instance.getDefaultService(MusicApi::class.java)
            .getSharedSongMenus(page).request {
                setOnResponse { call, sharedMusicWrapper ->
                    val musicList = sharedMusicWrapper?.list
                    // Every outcome stops both indicators, so neither keeps spinning.
                    mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                    // Page 1 replaces the list and clears it even when the result is null or
                    // empty. Later pages only append, and an empty page changes nothing.
                    if (page == 1) {
                        mList.clear()
                        if (!musicList.isNullOrEmpty()) mList.addAll(musicList)
                        mAdapter?.notifyDataSetChanged()
                    } else {
                        if (!musicList.isNullOrEmpty()) {
                            mList.addAll(musicList)
                            mAdapter?.notifyDataSetChanged()
                        }
                    }
                }
                setOnError { call, errorResult ->
                    mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                    // If page 3 fails while mPage is 3, mPage returns to 2, so the next load-more
                    // asks for page 3 again. A stale page or page 1 leaves mPage unchanged.
                    if (page > 1 && page == mPage) mPage--
                }
                setOnFailure { call, t ->
                    mBinding?.refreshLayout?.stopRefreshAndLoadMore()
                    if (page > 1 && page == mPage) mPage--
                }
            }
    }

    private fun initView() {
        mBinding?.refreshLayout?.setListener({
            mPage = 1
            getSharedMusicFromServer(1)
        }, {
            // Advances the page before the response arrives; it is rolled back on error or failure,
            // but an empty load still moves the next request one page further.
            mPage++
            getSharedMusicFromServer(mPage)
        })
        // With no context, no adapter is created or attached.
        context?.let { ct ->
            mAdapter = PublicLiveSharedMusicListAdapter(ct, mList)
            val recyclerView = mBinding?.shareList
            recyclerView?.layoutManager = LinearLayoutManager(ct, RecyclerView.VERTICAL, false)
            recyclerView?.adapter = mAdapter
            mAdapter?.setOnItemClickListener {
                // Items without song_menu_info open no dialog.
                if (it?.song_menu_info != null) {
                    SharedMusicDetailDialog.newInstance(it?.song_menu_info).show(childFragmentManager, "SharedMusicDetailDialog")
                }
            }
            mAdapter?.setOnItemSelectListener {
                // The menu is added only when requestUpMic returns false.
                val shouldDismiss = DranoLorMicManager.requestUpMic()
                if (shouldDismiss) return@setOnItemSelectListener
                addSongsToRoom(it)
            }
        }
    }

    private fun addSongsToRoom(sharedMusic: SharedMusic?) {
        if (sharedMusic == null) return
        val songOperationBody = SongOperationBody().apply {
            // SafeIntParser converts both ids; the room id comes from the current DranoLorState
            // live room, which may be null.
            category_id = SafeIntParser.parseInt(sharedMusic.song_menu_info?.category_id)
            ope = 5
            room_id = SafeIntParser.parseInt(DranoLorState.instance.liveRoom?.id)
        }
        ApiClient.instance.getDefaultService(MusicApi::class.java)
            .roomSongOperation(songOperationBody).enqueueCall {
                // Only the response callback is set for this call.
                setOnResponse {
                    call, obj ->
                    ToastUtils.show("添加成功")
                    EventBus.post(AutoPlayBean(true))
                }
            }
    }
}
