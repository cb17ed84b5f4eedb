/*
 * Shows the user's playlists in a bottom sheet and acts on the one tapped. newInstance stores a
 * song id and a mode in the arguments, and onCreateView reads them before it sets up the list,
 * fetches the playlists and wires the create-playlist controls. When the fetch returns rows, a tap
 * in mode 1 sends a songOperation adding the stored song to that playlist. In any other mode, a
 * tap hands the playlist's category_id to the listener and closes the sheet. Creating a playlist
 * from the header controls fetches the list again.
 */
package com.cydanix.dranolor.dranolor_api.music

import app.net.request.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cydanix.dranolor.dranolor_api.bean.music.SongOperationBody
import com.cydanix.dranolor.dranolor_api.databinding.FragmentMyMusicMenuBottomBinding
import com.cydanix.dranolor.dranolor_api.dialog.music.MusicCreateDialog
import com.cydanix.dranolor.dranolor_api.music.adapter.PublicLiveMyMusicAdapter
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import app.api.service.MusicApi
import app.base2.EventBus.post
import app.coroutine2.Globals.ToastUtils
import app.model.TypeBean
import app.net.request.enqueueCall
import app.network.ApiClient
import app.router.Router2

/**
 * 我的歌单底部弹窗：选择歌单，或把歌曲添加到所选歌单
 */
class MyMusicPlayMenuBottomFragment : BaseBottomDialogFragment() {

    /**
     * Kept across onCreateView calls; the null check there makes inflation, argument reading and
     * the first fetch happen only once.
     */
    private var mBinding: FragmentMyMusicMenuBottomBinding? = null
    private var mOnItemClickListener: ((String) -> Unit)? = null
    /**
     * Set from the arguments in onCreateView; Bundle.getInt returns 0 for a missing key, so
     * without newInstance the type is 0 and taps take the listener branch.
     */
    private var songId: Int? = null
    private var mType: Int? = null

    private fun initView() {
        mBinding?.loadingView?.show()
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
    }

    private fun initListeners() {
        // The title and the left icon open the same create dialog; on success it refetches the
        // list and posts a TypeBean(1) event.
        mBinding?.textTitle?.setOnClickListener {
            fragmentManager?.run {
                MusicCreateDialog.newInstance(1, "", "") {
                    requestData()
                    post(TypeBean(1))
                }.show(this, "MusicCreateDialog")
            }
        }
        mBinding?.ivLeft?.setOnClickListener {
            fragmentManager?.run {
                MusicCreateDialog.newInstance(1, "", "") {
                    requestData()
                    post(TypeBean(1))
                }.show(this, "MusicCreateDialog")
            }
        }
    }

    private fun requestData() {
        ApiClient.getDefaultService(MusicApi::class.java).getCategoryMenu().request {
            onResponse { _, response ->
                mBinding?.loadingView?.hide()
                // True only for a non-empty list; a null or empty list falls to the else branch,
                // which shows layoutMenu instead of the list.
                if (response?.list.isNullOrEmpty() == false) {
                    mBinding?.recyclerView?.visibility = View.VISIBLE
                    mBinding?.textTitle?.visibility = View.VISIBLE
                    mBinding?.layoutMenu?.visibility = View.GONE
                    val adapter =
                        context?.run { PublicLiveMyMusicAdapter(this, response?.list, false) }
                    mBinding?.recyclerView?.adapter = adapter
                    adapter?.setActionListener { adapter1, data, position, viewType ->
                        if (mType == 1) {
                            val idList = ArrayList<Int>()
                            songId?.run { idList.add(this) }
                            // With no song id or no category_id the tap is ignored and the sheet
                            // stays open.
                            if (idList.isNullOrEmpty() || data == null || data.category_id == null) {
                                return@setActionListener
                            }
                            val musicApi = ApiClient.getDefaultService(MusicApi::class.java)
                            musicApi.songOperation(
                                SongOperationBody().apply {
                                    song_id = idList
                                    // The body needs an Int, while the listener branch passes the
                                    // same id on as a String.
                                    category_id = data.category_id?.toInt()
                                    ope = 1
                                }
                            ).enqueueCall {
                                onResponse { _, _ ->
                                    ToastUtils.showToastCentered("添加成功")
                                    dismissAllowingStateLoss()
                                }
                            }
                        } else {
                            // The sheet closes even when category_id is null and the listener is
                            // not called.
                            data?.category_id?.let { mOnItemClickListener?.invoke(it) }
                            dismissAllowingStateLoss()
                        }
                    }
                } else {
                    mBinding?.recyclerView?.visibility = View.GONE
                    mBinding?.textTitle?.visibility = View.GONE
                    mBinding?.layoutMenu?.visibility = View.VISIBLE
                }
            }

            // Errors and failures hide the list, title and empty layout alike, unlike an empty
            // result, which shows layoutMenu.
            onError { call, result ->
                mBinding?.recyclerView?.visibility = View.GONE
                mBinding?.textTitle?.visibility = View.GONE
                mBinding?.layoutMenu?.visibility = View.GONE
                mBinding?.loadingView?.hide()
            }

            onFailure { call, throwable ->
                mBinding?.recyclerView?.visibility = View.GONE
                mBinding?.textTitle?.visibility = View.GONE
                mBinding?.layoutMenu?.visibility = View.GONE
                mBinding?.loadingView?.hide()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Router2.initialize5(this)
        if (mBinding == null) {
            mBinding = FragmentMyMusicMenuBottomBinding.inflate(inflater, container, false)
            songId = arguments?.getInt(BUNDLE_KEY_SONG_ID)
            mType = arguments?.getInt(BUNDLE_KEY_TYPE)
            initView()
            requestData()
            initListeners()
        }
        return mBinding?.root
    }

    /**
     * The callback lives only in this field, not in the arguments bundle.
     */
    fun setOnItemClickListener(mOnItemClickListener: ((String) -> Unit)?) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    companion object {
        const val BUNDLE_KEY_SONG_ID = "song_id"
        const val BUNDLE_KEY_TYPE = "type"

        /**
         * newInstance(42, 0, cb) returns a sheet that calls cb with the tapped playlist's
         * category_id and then closes.
         */
        fun newInstance(
            songId: Int,
            type: Int,
            onItemClick: ((String) -> Unit)? = null
        ): MyMusicPlayMenuBottomFragment {
            val fragment = MyMusicPlayMenuBottomFragment()
            val bundle = Bundle()
            bundle.putInt(BUNDLE_KEY_SONG_ID, songId)
            bundle.putInt(BUNDLE_KEY_TYPE, type)
            fragment.arguments = bundle
            fragment.setOnItemClickListener(onItemClick)
            return fragment
        }
    }
}
