/*
 * A bottom-sheet dialog that shows the songs of one song list. The list info is passed in through
 * the arguments bundle by newInstance and read back in onCreate. It then sets the title text and
 * supplies the category id for the music API request. onCreateDialog builds the sheet and keeps
 * its behavior, which onStart uses to set a 428 dp height and expand the sheet. The request's
 * response fills the recycler view with a vertical list.
 */
package com.cydanix.dranolor.dranolor_api.dialog.music

import app.net.request.request

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.service.MusicApi
import app.net.request.enqueueCall
import app.network.ApiClient
import app.util.dpToPx
import app.util.AppInfo.isContextValid
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import res.StyleIds as DranoLorApiStyles
import com.cydanix.dranolor.dranolor_api.bean.music.SongListInfo
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogSharedMusicBinding
import com.cydanix.dranolor.dranolor_api.music.adapter.PublicLiveSharedMusicDetailListAdapter
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment

class SharedMusicDetailDialog : BaseBottomDialogFragment() {

    companion object {
        const val BUNDLE_KEY_SONG_MENU_INFO = "bundle_key_song_menu_info"
        /**
         * A null songMenuInfo is stored as is, so the dialog then requests songs with a null
         * category id and shows an empty title.
         */
        fun newInstance(songMenuInfo: SongListInfo?): SharedMusicDetailDialog {
            return SharedMusicDetailDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_KEY_SONG_MENU_INFO, songMenuInfo)
                }
            }
        }
    }

    private var mSongMenuInfo: SongListInfo? = null
    private var mBinding: PublicLiveDialogSharedMusicBinding? = null
    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null if the key is missing or holds another type.
        mSongMenuInfo = arguments?.getSerializable(BUNDLE_KEY_SONG_MENU_INFO) as? SongListInfo
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = context?.let {
            BottomSheetDialog(it, DranoLorApiStyles.bottomSheetDialogTheme)
        }
        dialog?.setCanceledOnTouchOutside(true)
        // Kept so that onStart and the dismiss listener can change the sheet state later.
        mBehavior = dialog?.behavior
        // Put the sheet back to the collapsed state once the dialog is dismissed
        dialog?.setOnDismissListener { mBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED) }
        return dialog!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is never cleared, so the title and the request run only on the first
        // onCreateView, and later calls return the same root view.
        if (mBinding == null) {
            mBinding = PublicLiveDialogSharedMusicBinding.inflate(
                inflater,
                container,
                false
            )
            initTitle()
            getSongList()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        // The sheet container is looked up by id in the dialog window, and if it is not found the
        // height and state stay unchanged.
        val bottomSheet = (dialog as? BottomSheetDialog)?.window?.findViewById<FrameLayout>(
            DranoLorApiConstants.bottomSheetId
        )
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            val lp = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            // The height is fixed at 428 dp converted to pixels, whatever the number of songs.
            lp.height = dpToPx(428)
            bottomSheet.layoutParams = lp
            mBehavior?.setHideable(true)
            mBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

    }

    private fun getSongList() {
        val api = ApiClient.instance.getDefaultService(MusicApi::class.java)
        val call = api.getCategorySongs(mSongMenuInfo?.category_id)
        call.request {
            onResponse { _, data ->
                if (!isContextValid(context)) return@onResponse
                context?.let {
                    // The layout manager and adapter are set only once data arrives, and a null
                    // data?.list is passed to the adapter unchanged.
                    mBinding?.musicRecyclerView?.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                    mBinding?.musicRecyclerView?.adapter = PublicLiveSharedMusicDetailListAdapter(
                        it,
                        data?.list
                    )
                }
            }
            // Errors and failures are ignored, so the list stays empty.
            onError { _, _ ->

            }
            onFailure { _, _ ->

            }
        }
    }

    private fun initTitle() {
        // Falls back to an empty string when there is no list info or no name.
        mBinding?.emptyText?.text = mSongMenuInfo?.name ?: ""
    }



}
