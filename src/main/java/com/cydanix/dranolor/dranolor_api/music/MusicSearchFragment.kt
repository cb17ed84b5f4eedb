/*
 * Runs a song search screen that swaps between a locally stored search history and server results.
 * The history is a JSON list of up to ten keywords kept in the key-value store under
 * PREFS_KEY_SEARCH; searchAndSaveHistory writes the keyword there before querying the server, and
 * the history helpers reread and rewrite that stored list on each call instead of caching it.
 * Results are built into one mixed list of section-title strings and SongInfo items. The PageFrom
 * value given to newInstance decides which results are shown and what tapping a result's action
 * does.
 */
package com.cydanix.dranolor.dranolor_api.music

import app.net.request.request

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.service.MusicApi
import room.background.RoomBackground
import app.base2.EventBus as EventBusManager
import app.coroutine2.SafeIntParser
import app.coroutine2.Globals.ToastUtils
import app.image2.ImageLoader
import app.live.room.DranoLorState
import app.dranolor.mic.DranoLorMicManager
import app.model.AutoPlayBean
import app.model.TypeBean
import app.live.cpgift.NavManager
import app.network.ApiClient
import com.google.gson.reflect.TypeToken as TypeHolder
import app.net.request.enqueueCall
import app.storage4.KvStoreManager
import app.text.isNullish
import app.util.InputMethodUtils
import app.util.JsonUtils
import com.cydanix.feature.common.bean.bean.dranolor.SongInfo
import com.cydanix.dranolor.dranolor_api.bean.music.SongOperationBody
import com.cydanix.dranolor.dranolor_api.databinding.FragmentMusicSearchBinding
import com.cydanix.dranolor.dranolor_api.dialog.music.PublicLiveHandleMenuDialog
import com.cydanix.dranolor.dranolor_api.music.adapter.PublicLiveMusicHistoryAdapter
import com.cydanix.dranolor.dranolor_api.music.adapter.PublicLiveMusicSearchListAdapter
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import java.lang.reflect.Type

class MusicSearchFragment : BaseImmersiveFragment() {
    companion object {
        const val PREFS_KEY_SEARCH = "music_search_history"
        /**
         * The origin is stored in a plain field, not in fragment arguments, so it must be set
         * before the view is created; a null mComeFrom gives an empty result list.
         */
        fun newInstance(pageFrom: PageFrom): MusicSearchFragment {
            return MusicSearchFragment().apply { mComeFrom = pageFrom }
        }
    }

    private var mBinding: FragmentMusicSearchBinding? = null
    private var mSearchWatcher: TextWatcher? = null
    var mComeFrom: PageFrom? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing binding is reused rather than inflated again, so every init step below must
        // tolerate running against views that already have listeners and adapters.
        mBinding ?: let { mBinding = FragmentMusicSearchBinding.inflate(inflater, container, false) }
        initBackground()
        initView()
        initSearchHistory()
        return mBinding?.root
    }

    private fun initBackground() {
        ImageLoader.loadUrl(
            mBinding?.backButton,
            RoomBackground.getDecorateBackground()
        )
    }

    /**
     * Called on first display, whenever the input becomes empty, and after a full clear, so it
     * rebuilds the layout manager and adapter from storage each time. The result and empty views
     * are hidden in both branches, leaving either the history or a blank screen.
     */
    private fun initSearchHistory() {
        val historyJson = KvStoreManager.getStore().getString(PREFS_KEY_SEARCH)
        if (!historyJson.isNullish()) {
            val type = object : TypeHolder<List<String>>() {}.type
            val historyList =
                JsonUtils.fromJson<MutableList<String>>(historyJson, type as Type)

            mBinding?.historyList?.visibility = View.VISIBLE
            mBinding?.historyTitle?.visibility = View.VISIBLE
            mBinding?.emptyLayout?.visibility = View.GONE
            mBinding?.resultList?.visibility = View.GONE
            // The visibility changes above still apply when the fragment is detached; only adapter
            // setup is skipped.
            val context = context ?: return
            mBinding?.historyList?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val historyAdapter = PublicLiveMusicHistoryAdapter(context, historyList)
            mBinding?.historyList?.adapter = historyAdapter
            historyAdapter.setDeleteListener { historyS ->
                deleteHistory(historyS)
            }
            // Filling the input and searching at once also moves the tapped keyword to the front
            // of the history.
            historyAdapter.setItemClickListener { searchS ->
                mBinding?.searchInput?.setText(searchS)
                searchAndSaveHistory()
            }
            // Clears the store and then reruns this method, which now finds no history and hides
            // the list and title.
            mBinding?.historyTitle?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    clearAllHistory()
                    initSearchHistory()
                }
            })
        } else {
            mBinding?.historyList?.visibility = View.GONE
            mBinding?.historyTitle?.visibility = View.GONE
            mBinding?.emptyLayout?.visibility = View.GONE
            mBinding?.resultList?.visibility = View.GONE
        }
    }

    private fun initView() {
        mBinding?.clearButton?.setOnClickListener {
            InputMethodUtils.hideKeyboard(mBinding?.searchInput)
            NavManager.popBackStack()
        }
        // Because the binding can be reused, the previous watcher is removed first; otherwise each
        // onCreateView would stack another watcher on the same input.
        mSearchWatcher?.let { mBinding?.searchInput?.removeTextChangedListener(it) }
        mBinding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

            // Emptying the input, including by typing or by the searchIcon handler below, replaces
            // any result list with the stored history.
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    initSearchHistory()
                }
            }
        }.also { mSearchWatcher = it })

        mBinding?.clearHistoryButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                searchAndSaveHistory()
            }
        })
        mBinding?.searchInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchAndSaveHistory()
                true // Consume the event
            } else {
                false // Don't consume the event
            }
        }
        mBinding?.searchIcon?.setOnClickListener {
            // Setting an empty string fires the watcher above, which brings the history back.
            mBinding?.searchInput?.setText("")
        }
    }

    private fun searchAndSaveHistory() {
        // Trimming means a keyword of only spaces is rejected by the check below and triggers
        // neither storage nor a request.
        val keyword = mBinding?.searchInput?.text?.trim().toString()
        if (keyword.isNullish()) {
            return
        }
        InputMethodUtils.hideKeyboardAndClearFocus(requireActivity(), mBinding?.searchInput)
        saveSearchToLocal(keyword)
        searchFromServer(keyword)
    }

    /**
     * Moves the keyword to the front without duplicates and keeps the ten newest. For example,
     * history [a, b, c] with keyword b becomes [b, a, c]; with ten stored entries and a new
     * keyword, the oldest entry is dropped by take(10).
     */
    private fun saveSearchToLocal(keyword: String?) {
        if (keyword.isNullish()) return
        val localHistory = getHistoryFromLocal()
        val json: String
        if (!localHistory.isNullOrEmpty()) {
            localHistory.remove(keyword)
            localHistory.add(0, keyword ?: "")
            json = JsonUtils.toJson(localHistory.take(10))
        } else {
            json = JsonUtils.toJson(
                mutableListOf(keyword ?: "")
            )
        }
        KvStoreManager.getStore().putString(PREFS_KEY_SEARCH, json)
    }

    /**
     * Returns an empty ArrayList when nothing is stored, so callers can add to it; the parsed
     * result is nullable, which is why callers use null-safe access.
     */
    private fun getHistoryFromLocal(): MutableList<String>? {
        val json = KvStoreManager.getStore().getString(PREFS_KEY_SEARCH)
        return if (!json.isNullish()) {
            val type = object : TypeHolder<List<String>>() {}.type
            JsonUtils.fromJson<MutableList<String>>(json, type as Type)
        } else {
            ArrayList()
        }
    }

    /**
     * An empty string, not an empty JSON array, marks the cleared state; deleteHistory uses the
     * same marker when its last entry is removed.
     */
    private fun clearAllHistory() {
        KvStoreManager.getStore().putString(PREFS_KEY_SEARCH, "")
    }

    /**
     * Only the stored list is updated here; the visible history adapter is not refreshed by this
     * method.
     */
    private fun deleteHistory(name: String?) {
        if (name.isNullish()) {
            return
        }
        val localData = getHistoryFromLocal()
        localData?.let {
            it.remove(name)
        }
        val json = if (localData.isNullOrEmpty()) {
            ""
        } else {
            JsonUtils.toJson(localData)
        }

        KvStoreManager.getStore().putString(PREFS_KEY_SEARCH, json)
    }

    private fun searchFromServer(value: String) {
        // Only the play-list origin sends the current room id; a missing room or a non-numeric id
        // gives 0, as does any other origin. For example, id "123" sends 123 and "abc" sends 0.
        val roomId = if (mComeFrom ==(PageFrom.PLAY_LIST)) DranoLorState.instance.liveRoom?.id?.let {
            it.toIntOrNull() ?: 0
        } ?: 0 else 0
        ApiClient.instance.getDefaultService(MusicApi::class.java)
            .querySongs(roomId, value)
            .request {
                setOnResponse { _, data ->
                    // Section titles are mixed into the list ahead of their songs
                    val showData = ArrayList<Any>()
                    // For PLAY_LIST, room songs are flagged as is_room_song and listed under the
                    // first title, then other songs under the second; a title is added only if its
                    // section has items. MY_MUSIC_LIST shows other songs with no titles, and any
                    // other origin leaves the list empty, which shows the empty layout.
                    when (mComeFrom) {
                        PageFrom.PLAY_LIST -> {
                            if (data?.room_song_infos?.isNotEmpty() == true) {
                                showData.add("当前歌单")
                                data.room_song_infos?.forEach {
                                    it.is_room_song = true
                                }
                                data.room_song_infos?.let {
                                    showData.addAll(it)
                                }
                            }
                            if (data?.song_infos?.isNotEmpty() == true) {
                                showData.add("其他结果")
                                data.song_infos?.let {
                                    showData.addAll(it)
                                }
                            }
                        }
                        PageFrom.MY_MUSIC_LIST -> {
                            if (data?.song_infos?.isNotEmpty() == true) {
                                data.song_infos?.let {
                                    showData.addAll(it)
                                }
                            }
                        }
                        else -> {
                        }
                    }
                   showSearchResult(showData)
                }
                // A server error is shown the same as an empty result.
                setOnError { _, _ ->
                    showSearchResult(null)
                }
                setOnFailure { _, _ ->
                }
            }
    }

    /**
     * Null or empty data shows the empty layout; otherwise a new adapter replaces the old one,
     * with its action label chosen by the page origin.
     */
    fun showSearchResult(data: List<Any?>?) {
        mBinding?.historyList?.visibility = View.GONE
        mBinding?.historyTitle?.visibility = View.GONE
        if (data.isNullOrEmpty()) {
            mBinding?.emptyLayout?.visibility = View.VISIBLE
            mBinding?.resultList?.visibility = View.GONE
        } else {
            mBinding?.emptyLayout?.visibility = View.GONE
            mBinding?.resultList?.visibility = View.VISIBLE
            val context = context ?: return
            mBinding?.resultList?.layoutManager = LinearLayoutManager(context)
            val type = if (mComeFrom == PageFrom.PLAY_LIST) "添加至播放列表" else "添加至我的歌单"
            // The list is passed through a safe cast, so the adapter receives the same mixed list
            // of title strings and songs built in searchFromServer.
            val searchAdapter = PublicLiveMusicSearchListAdapter(context, data as? MutableList<Any>, type)
            searchAdapter.setListener(object : PublicLiveMusicSearchListAdapter.SongActionListener {
                override fun onOperate(songInfo: SongInfo?) {
                    when (mComeFrom) {
                        PageFrom.PLAY_LIST -> {
                            addToPlayList(songInfo)
                        }
                        PageFrom.MY_MUSIC_LIST -> {
                            // A song without an id, or one that fails to convert to Int, opens no
                            // menu.
                            songInfo?.song_id?.toInt()?.let {
                                NavManager.showDialog(
                                    MyMusicPlayMenuBottomFragment.newInstance(
                                        it,
                                        1
                                    )
                                )
                            }

                        }
                        else -> {

                        }
                    }
                }
                override fun onPlay(songInfo: SongInfo?) {
                    PublicLiveHandleMenuDialog.newInstance(
                        songInfo,
                        true
                    ).show(childFragmentManager, "PublicLiveHandleMenuDialog")
                }
            })
            mBinding?.resultList?.adapter = searchAdapter
        }

    }

    /**
     * Does nothing when requestUpMic returns true or the song has no id. Otherwise it sends a
     * single-song room operation with ope 1, a category defaulting to 0, and the room id parsed
     * from the live room.
     */
    private fun addToPlayList(info: SongInfo?) {
        if (DranoLorMicManager.requestUpMic()) {
            return
        }
        var addedSongId = info?.song_id?.toInt() ?: return
        val songIds = arrayListOf<Int>().apply {
            add(addedSongId)
        }
        ApiClient.instance.getDefaultService(MusicApi::class.java)
            .roomSongOperation(SongOperationBody().apply {
                this.song_id = songIds
                this.category_id = (info.category_id ?: 0)
                this.ope = 1
                this.room_id = SafeIntParser.parseInt(DranoLorState.instance.liveRoom?.id)
            }).enqueueCall {
                // Only a successful response posts the AutoPlayBean and TypeBean(2) events and
                // shows the toast; no error or failure handler is set on this call.
                setOnResponse { call, _ ->
                    EventBusManager.post(AutoPlayBean())
                    EventBusManager.post(TypeBean(2))
                    ToastUtils.showToastCentered("添加成功")
                }
            }
    }

    /**
     * Chooses the result sections, the adapter's action label and the action taken for a song.
     */
    enum class PageFrom {
        PLAY_LIST,
        MY_MUSIC_LIST,
    }

}
