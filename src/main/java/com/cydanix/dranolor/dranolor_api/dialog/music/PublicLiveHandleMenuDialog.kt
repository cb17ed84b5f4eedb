/*
 * Shows a bottom sheet of actions for one song in a live room. newInstance puts the song and a
 * delete flag into the fragment arguments, onCreate reads them back, and onCreateView inflates the
 * binding and wires the buttons through initView. The flag decides the first button's action:
 * without it, the button asks the server to add the song to the room's list (ope 1); with it, the
 * button opens a playlist picker instead. The third button removes the song (ope 2) and is shown
 * only to the room owner when the flag is set. Every click listener ends with the analytics
 * tracking call.
 */
package com.cydanix.dranolor.dranolor_api.dialog.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.service.MusicApi
import app.base2.EventBus
import app.coroutine2.Globals.ToastUtils
import app.coroutine2.SafeIntParser
import app.dranolor.mic.DranoLorMicManager
import app.live.room.DranoLorState
import app.model.AutoPlayBean
import app.model.TypeBean
import app.net.request.enqueueCall
import app.network.ApiClient
import app.router.Router2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.feature.common.bean.bean.dranolor.SongInfo
import com.cydanix.dranolor.dranolor_api.bean.music.SongOperationBody
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogHandleSongMenuBinding
import com.cydanix.dranolor.dranolor_api.music.MyMusicPlayMenuBottomFragment
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import session.UserSession

class PublicLiveHandleMenuDialog : BaseBottomDialogFragment() {

    private var mSongInfo: SongInfo? = null

    private var mIsShowDel: Boolean = false
    private var binding: PublicLiveDialogHandleSongMenuBinding? = null

    companion object {
        const val BUNDLE_KEY_SONG_INFO: String = "bundle_key_song_info"
        const val BUNDLE_KEY_SONG_IS_SHOW_DEL: String = "bundle_key_song_is_show_del"

        fun newInstance(
            songInfo: SongInfo?,
            isShowDel: Boolean?,
        ): PublicLiveHandleMenuDialog {
            val fragment = PublicLiveHandleMenuDialog()
            val args = Bundle()
            args.putSerializable(BUNDLE_KEY_SONG_INFO, songInfo)
            // A null isShowDel leaves the key out, so getBoolean in onCreate returns false, the
            // same as passing false.
            if (isShowDel != null) args.putBoolean(BUNDLE_KEY_SONG_IS_SHOW_DEL, isShowDel)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null when the argument is missing or not a SongInfo, and then every
        // song-based button click does nothing except dismiss or track.
        mSongInfo = arguments?.get(BUNDLE_KEY_SONG_INFO) as? SongInfo
        mIsShowDel = arguments?.getBoolean(BUNDLE_KEY_SONG_IS_SHOW_DEL) == true
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept after the first inflation, so initView and its listeners run only
        // once for this fragment instance.
        if (binding == null) {
            binding =
                PublicLiveDialogHandleSongMenuBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    private fun initView() {

        // This is null when there is no live room, and the check at the third button treats null
        // as not the owner.
        val isOwner: Boolean? = DranoLorState.instance.liveRoom?.checkIsOwner(UserSession.currentUserId())
        if (!mIsShowDel) {
            binding?.firstButton?.text = "添加到播放列表"
            binding?.firstButton?.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View?) {
                    // When requestUpMic returns true, the click stops here and no request is sent.
                    // Only the tracking call runs.
                    if (DranoLorMicManager.requestUpMic()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                    // The request is sent only when the song and its id are present.
                    mSongInfo?.song_id?.toInt()?.let { songID ->
                        val ids: ArrayList<Int> = arrayListOf()
                        ids.add(songID)
                        // The body carries a one-element id list, the song's category or 0,
                        // operation 1, and the room id parsed from the current live room.
                        ApiClient.instance.getDefaultService<MusicApi>(MusicApi::class.java)
                            .roomSongOperation(SongOperationBody().apply {
                                this.song_id = ids
                                this.category_id = mSongInfo?.category_id ?: 0
                                ope = 1
                                room_id =
                                    SafeIntParser.parseInt(DranoLorState.instance.liveRoom?.id)
                            }).enqueueCall {
                                // The events, the toast and the dismiss all happen inside the
                                // response callback, so the sheet stays open until the server
                                // answers.
                                setOnResponse { _, response ->
                                    EventBus.post(AutoPlayBean())
                                    EventBus.post(TypeBean(2))
                                    ToastUtils.showToastCentered("添加成功")
                                    dismissAllowingStateLoss()
                                }
                            }
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }

            })
        } else {
            binding?.firstButton?.text = "添加到歌单"
            binding?.firstButton?.setOnClickListener {
                // The picker opens only when there is a song id and a fragment manager, and it
                // receives the id together with 1.
                mSongInfo?.song_id?.toInt()?.let { songID ->
                    fragmentManager?.let { manager ->
                        MyMusicPlayMenuBottomFragment.newInstance(songID, 1).show(manager, "MyMusicPlayMenuBottomFragment")

                    }
                }
                // The sheet is dismissed even when the picker was not shown.
                dismissAllowingStateLoss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        // The delete action needs both the owner check and the flag. For example, an owner opening
        // the sheet with isShowDel false sees no delete button.
        if (isOwner == true && mIsShowDel) {
            binding?.divider?.visibility = View.VISIBLE
            binding?.thirdButton?.visibility = View.VISIBLE
            binding?.thirdButton?.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View?) {
                    mSongInfo?.song_id?.toInt()?.let { songID ->
                        val ids: ArrayList<Int> = arrayListOf()
                        ids.add(songID)
                        ApiClient.instance.getDefaultService<MusicApi>(MusicApi::class.java)
                            .roomSongOperation(SongOperationBody().apply {
                                this.song_id = ids
                                this.category_id = mSongInfo?.category_id ?: 0
                                ope = 2
                                room_id =
                                    SafeIntParser.parseInt(DranoLorState.instance.liveRoom?.id)
                            }).enqueueCall {
                                // Here the sheet is dismissed before the event and toast, the
                                // reverse of the add handler's order.
                                setOnResponse { call, response ->
                                    dismissAllowingStateLoss()
                                    EventBus.post(AutoPlayBean())
                                    ToastUtils.showToastCentered("删除成功")
                                }
                            }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }

            })
        } else {
            // The divider is hidden together with the third button so that no separator is left
            // without a button after it.
            binding?.thirdButton?.visibility = View.GONE
            binding?.divider?.visibility = View.GONE
        }
        // The fourth button is hidden. Its listener dismisses the sheet and then opens the report
        // center with the uploader id and the song id as both source and meta id.
        binding?.fourthButton?.visibility = View.GONE
        binding?.fourthButton?.setOnClickListener {
            dismissAllowingStateLoss()
            Router2.build3("/feedback/report_center")
                .addParameter("member_id", mSongInfo?.uploader?.id)
                .addParameter("report_source", "5")
                .addParameter("report_source_id", mSongInfo?.song_id)
                .addParameter("report_content_category", "song")
                .addParameter("report_meta_id", mSongInfo?.song_id)
                .execute()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


        // The second button only closes the sheet.
        binding?.secondButton?.setOnClickListener {

            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
