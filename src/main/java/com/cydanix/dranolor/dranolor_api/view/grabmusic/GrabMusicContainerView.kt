package com.cydanix.dranolor.dranolor_api.view.grabmusic

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import com.quararo.cydanix.dranolor.common.bean.PublicLiveMicStateInfo
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.grab.GrabCate
import com.cydanix.dranolor.dranolor_api.bean.grab.RoomGrabMusicInfo
import com.cydanix.dranolor.dranolor_api.grabmusic.fragment.SingScoreListFragment
import com.cydanix.dranolor.dranolor_api.view.grabmusic.adapter.PopupMenuListAdapter
import com.daltavia.core.common.api.ResponseBaseBean
import lib.core.base.common.task.TaskUtil
import android.text.TextUtils as TextUtil
import app.image2.ImageLoader
import lib.core.base.network.service.ApiService
import lib.core.kit.account.AccountUtil
import app.base2.EventBus as EventBusManager
import lib.core.kit.common.request.RequestCallback
import lib.core.kit.common.request.doRequest
import lib.core.kit.dialog.DialogBuilder
import router.Router
import lib.feature.live.friend.api.GrabMusicApi
import lib.feature.live.friend.grab.event.GrabGameStateEvent
import lib.feature.live.friend.grab.state.GrabGameState
import lib.feature.live.friend.room.FriendLiveRoomManager
import java.io.File
import retrofit2.Call

/**
 * 抢麦抢唱界面组装
 */
abstract class GrabMusicContainerView {

    inner class MenuItemClickListener : PopupMenuListAdapter.MenuItemClickListener {
        override fun onItemClick(
            position: Int,
            menu: GrabCate?
        ) {
            ApiService.create(GrabMusicApi::class.java).selectCategory(
                FriendLiveRoomManager.getCurrentRoom()?.id,
                menu?.id
            ).doRequest {
                onSuccess(CategoryResponseHandler(menu))
            }
        }

        inner class CategoryResponseHandler(private val cate: GrabCate?) :
            (Call<ResponseBaseBean<Any>>, Any?) -> Unit {
            override fun invoke(call: Call<ResponseBaseBean<Any>>, body: Any?) {
                this@GrabMusicContainerView.menuList?.forEach { menu ->
                    menu.isSelected = cate?.id == menu.id
                }
                grabMusicMode = cate?.id
                ImageLoader.load(
                    this@GrabMusicContainerView.mIvGo,
                    cate?.img_url,
                    R.drawable.grab_music_logo,
                    false
                )
            }
        }

    }

    class GrabSuccessfullyClickListener(private val member: DranoLorMember?) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            member?.id?.let {
                Router.build("/member/info")
                    .apply { withParam("", it) }
                    .navigate()
            }
        }
    }

    class HelpSingingOrEndHelpClickListener2(private val info: RoomGrabMusicInfo?) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            info?.help_member?.id?.let {
                Router.build("/member/info")
                    .apply { withParam("", it) }
                    .navigate()
            }
        }
    }

    class HelpSingingOrEndHelpClickListener6(private val info: RoomGrabMusicInfo?) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            info?.help_member?.id?.let {
                Router.build("/member/info")
                    .apply { withParam("", it) }
                    .navigate()
            }
        }
    }

    class HelpSingingOrEndGrabClickListener(private val info: RoomGrabMusicInfo?) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            info?.grab_member?.id?.let {
                Router.build("/member/info")
                    .apply { withParam("", it) }
                    .navigate()
            }
        }
    }

    inner class GrabMusicRequestHandler : (RequestCallback<RoomGrabMusicInfo>) -> Unit {
        override fun invoke(callback: RequestCallback<RoomGrabMusicInfo>) {
            callback.onSuccess(GrabMusicResponseHandler())
        }

        inner class GrabMusicResponseHandler : (Call<ResponseBaseBean<RoomGrabMusicInfo>>, RoomGrabMusicInfo?) -> Unit {
            override fun invoke(
                call: Call<ResponseBaseBean<RoomGrabMusicInfo>>,
                info: RoomGrabMusicInfo?
            ) {
                info ?: return
                songs = info.songs
                mDranoLorManager?.updateSongs(songs)
                GrabGameState.isPlaying =
                    "change_song_category" != info.grabType
                            && "round_waiting" != info.grabType
                            && "round_preparing" != info.grabType
                            && "round_end" != info.grabType
                EventBusManager.post(GrabGameStateEvent(GrabGameState.isPlaying ?: false))
                // 取当前用户最后一条记录的次数
                var liftCount = 0
                info.life_score_info?.forEach {
                    if (it.id == AccountUtil.getMemberId()) {
                        liftCount = it.current_lift_count ?: 0
                    }
                }
                val isMicReady =
                    FriendLiveRoomManager.getCurrentRoom()?.getMemberById(AccountUtil.getMemberId())?.is_mic_ready ?: false
                if (GrabGameState.isPlaying == true && isMicReady) {
                    this@GrabMusicContainerView.notifySmz(liftCount)
                }
                when (info.grabType) {
                    "grab_waiting" -> {
                        val usedTime = info.used_time ?: 0L
                        if (isMicReady && liftCount > 0) {
                            if (1 > usedTime || 2999 < usedTime) {
                                mItemGetRoomListener?.onShowNiuAndGrab(
                                    info
                                )
                            } else {
                                TaskUtil.runDelayed(3000 - usedTime, GrabDelayedShowAction(info))
                            }
                        }
                    }
                    else -> {
                        mItemGetRoomListener?.onShowNiuAndGrab(info)
                    }
                }
            }

            inner class GrabDelayedShowAction(private val info: RoomGrabMusicInfo?) :
                () -> Unit {
                override fun invoke() {
                    info?.used_time = 3000L
                    mItemGetRoomListener?.onShowNiuAndGrab(info)
                }
            }

        }
    }

    private class ScoreListFragmentAction(private val info: RoomGrabMusicInfo) :
        (DialogBuilder) -> Unit {
        override fun invoke(builder: DialogBuilder) {
            val trample = SingScoreListFragment()
            val bundle = Bundle()
            bundle.putString("", this.info.game_ord)
            trample.arguments = bundle
            builder.setFragment(trample)
            builder.setCancelable(false)
        }
    }


    private class AudioRecordingCallback(
        private val recordingFile: () -> String?,
        val info: RoomGrabMusicInfo,
        val view: GrabMusicContainerView
    ) :
        (Int?) -> Unit {


        override fun invoke(code: Int?) {
            if (1 == code) {
                view.mAgoraManager?.stopAudioRecording(object : (Boolean, String) -> Unit {
                    override fun invoke(result: Boolean, filePath: String) {
                        if (!result) {
                            return
                        }
                        val path = if (TextUtil.isEmpty(filePath)) recordingFile.invoke() else filePath
                        view.uploadAac(
                            File(path),
                            info.grab_member?.id
                        )
                    }
                })
            } else {
                view.mAgoraManager?.stopAudioRecording()
            }
        }
    }

    private class CardSlideOutAction(private val info: RoomGrabMusicInfo?,
                                     private val view: GrabMusicContainerView) : () -> Unit {
        override fun invoke() {
            ObjectAnimator.ofFloat(view.mLlCard, "translationY", 0f, -1000f).let {
                it.duration = 300
                it.start()
                it.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        if ("singing_or_listening" != view.grabType) return
                        view.singingOrEnd(info)
                    }
                })
            }
        }
    }

    private class MicNumComparator<T> : Comparator<T> {
        // 升序
        override fun compare(o1: T, o2: T): Int =
            compareValues((o1 as PublicLiveMicStateInfo).mic_num, (o2 as PublicLiveMicStateInfo).mic_num)
    }

}
